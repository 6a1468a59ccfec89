package app.history;

import androidx.lifecycle.Observer;

import app.music.core.data.resource.Resource;
import ui.binding.ActivityHistoryBinding;
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;
import com.app.music.uidisplay.uihistory.LVHistoryActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import nemxinh.music.R;

/**
 * Maps a history list Resource onto the screen. Ordinal 0 clears and shows loading, 1 fills the
 * list and title count, 2 only hides loading, any other status is ignored.
 */
public final class HistoryStateObserver implements Observer {
    public final LVHistoryActivity activity;
    public final RecyclerViewSkeletonScreen callbacks;

    @Override
    public final void onChanged(Object obj) {
        Resource resource = (Resource) obj;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        List list = (List) resource.data;
        // A null payload becomes an empty list, so a success with no data shows "(0)" instead of
        // failing.
        if (list == null) {
            list = new ArrayList<>();
        }
        int i2 = resource.status.ordinal();
        if (i2 != 0) {
            if (i2 != 1) {
                if (i2 != 2) {
                    return;
                }
                callbacks.hide();
                return;
            }
            callbacks.hide();
            activity.getSongAdapter().replaceItems(list);
            ((ActivityHistoryBinding) activity.getBinding()).titleView.setText(activity.getString(R.string.title_screen_history) + " (" + list.size() + ')');
            return;
        }
        // Clears old rows first, so stale items never show behind the loading indicator.
        activity.getSongAdapter().clear();
        callbacks.show();
    }

    public HistoryStateObserver(LVHistoryActivity activity, RecyclerViewSkeletonScreen loadCallback) {
        this.activity = activity;
        this.callbacks = loadCallback;
    }
}
