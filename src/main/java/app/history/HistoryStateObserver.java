/*
 * Drives the history screen from observed Resource updates. It switches between a skeleton
 * placeholder and the song list, and shows the song count in the title.
 */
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

public final class HistoryStateObserver implements Observer {
    public final LVHistoryActivity activity;
    public final RecyclerViewSkeletonScreen skeleton;

    @Override
    public final void onChanged(Object obj) {
        Resource resource = (Resource) obj;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        List list = (List) resource.data;
        // Null data is treated as an empty list, so the title then shows a count of 0.
        if (list == null) {
            list = new ArrayList<>();
        }
        // Branching on ordinal ties this code to the declaration order of the status enum. Ordinal
        // 0 clears the list and shows the skeleton, 1 fills the list and sets the title, 2 only
        // hides the skeleton, and any other value is ignored.
        int ordinal = resource.status.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    return;
                }
                skeleton.hide();
                return;
            }
            skeleton.hide();
            activity.getSongAdapter().replaceItems(list);
            ((ActivityHistoryBinding) activity.getBinding()).titleView.setText(activity.getString(R.string.title_screen_history) + " (" + list.size() + ')');
            return;
        }
        activity.getSongAdapter().clear();
        skeleton.show();
    }

    public HistoryStateObserver(LVHistoryActivity activity, RecyclerViewSkeletonScreen skeleton) {
        this.activity = activity;
        this.skeleton = skeleton;
    }
}
