/*
 * Decides whether a RecyclerView or its parent handles a touch. Every press first blocks the
 * parent from intercepting; then each scroll step hands mostly horizontal movement to the parent
 * and keeps clearly vertical movement in the list.
 */
package app.alarm;

import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class RecyclerGestureListener extends GestureDetector.SimpleOnGestureListener {
    public RecyclerView recyclerView;
    public final int slopThreshold;

    public RecyclerGestureListener(RecyclerView recyclerView) {
        super();
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        this.recyclerView = recyclerView;
        this.slopThreshold = 10;
    }

    @Override
    public boolean onDown(MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(motionEvent, "e");
        Log.d("vp", "true1");
        ViewParent parent = this.recyclerView.getParent();
        if (parent != null) {
            // Blocking on down means the parent cannot take the gesture before onScroll has seen
            // which way it moves.
            parent.requestDisallowInterceptTouchEvent(true);
        }
        return super.onDown(motionEvent);
    }

    @Override
    public boolean onScroll(MotionEvent downEvent, MotionEvent moveEvent, float distanceX, float distanceY) {
        Intrinsics.checkNotNullParameter(downEvent, "e1");
        Intrinsics.checkNotNullParameter(moveEvent, "e2");
        // distanceX and distanceY are the movement since the previous scroll callback, so
        // direction is judged step by step. For example, -15 and 4 releases the parent; 2 and 12
        // blocks it, since 12 > 10; and 2 and 5 leaves the last choice in place.
        if (Math.abs(distanceX) > Math.abs(distanceY)) {
            Log.d("vp2", "true");
            ViewParent parent = this.recyclerView.getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(false);
            }
        } else if (Math.abs(distanceY) > this.slopThreshold) {
            Log.d("vp3", "false");
            ViewParent parent = this.recyclerView.getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
        }
        return super.onScroll(downEvent, moveEvent, distanceX, distanceY);
    }
}
