/*
 * Adds gesture detection to a song list fragment's RecyclerView without taking touch events away
 * from it. observeData builds a GestureDetector around the subclass's RecyclerView and registers
 * the fragment as an item touch listener, so each event the RecyclerView sees then passes through
 * onInterceptTouchEvent into that detector.
 */
package app.alarm;

import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.ui.songfragment.SongListFragment;
import kotlin.jvm.internal.Intrinsics;

public abstract class BaseSongListFragment<Binding extends ViewBinding> extends SongListFragment<Binding> implements RecyclerView.OnItemTouchListener {
    public GestureDetector gestureDetector;

    public abstract RecyclerView getRecyclerView();

    @CallSuper
    @Override
    public void observeData() {
        // A subclass may return null here; then neither the detector nor the touch listener is set
        // up.
        RecyclerView recyclerView = getRecyclerView();
        if (recyclerView != null) {
            gestureDetector = new GestureDetector(getActivity(), new RecyclerGestureListener(recyclerView));
            recyclerView.addOnItemTouchListener(this);
        }
        super.observeData();
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        Intrinsics.checkNotNullParameter(rv, "rv");
        Intrinsics.checkNotNullParameter(e, "e");
        GestureDetector gestureDetector = this.gestureDetector;
        if(gestureDetector!=null){
            gestureDetector.onTouchEvent(e);
        }
        // Returning false leaves every event to the RecyclerView and its children; the detector
        // only observes.
        return false;
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        Intrinsics.checkNotNullParameter(rv, "rv");
        Intrinsics.checkNotNullParameter(e, "e");
    }
}
