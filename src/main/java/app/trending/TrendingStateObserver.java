/*
 * Applies each song-list state from the trending screen's view model to its views: a skeleton
 * placeholder while loading, the adapter contents once loaded, and an error panel whose text
 * depends on network state when the list is empty. Every update first stops the swipe-refresh
 * spinner.
 */
package app.trending;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.music.uidisplay.uitrending.TYTrendingActivity;
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;

import app.music.core.data.resource.Resource;
import app.media.model.ItemDetail;
import app.util.ViewUtils;
import app.music.player.databinding.ActivityTrendingBinding;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import nemxinh.music.R;

public final class TrendingStateObserver implements Observer {
    public final TYTrendingActivity activity;
    public final RecyclerViewSkeletonScreen skeleton;

    public TrendingStateObserver(TYTrendingActivity activity, RecyclerViewSkeletonScreen skeleton) {
        this.activity = activity;
        this.skeleton = skeleton;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        TYTrendingActivity activity = this.activity;
        RecyclerViewSkeletonScreen skeleton = this.skeleton;
        Resource resource = (Resource) obj;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // ItemDetail is assigned to an ArrayList, so it is a list type; the data is null-checked
        // only in the loaded branch.
        ArrayList songs = (ItemDetail) resource.data;
        SwipeRefreshLayout refreshLayout = ((ActivityTrendingBinding) activity.getBinding()).refreshLayout;
        refreshLayout.setRefreshing(false);
        // 0: loading, 1: loaded, 2: failed
        int ordinal = resource.status.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal == 2) {
                    // A failure only hides the skeleton; the adapter and the error panel are left
                    // as they were.
                    skeleton.hide();
                }
            } else {
                // A null list leaves the skeleton showing and the adapter untouched, while the
                // check below still shows the error panel.
                if (songs != null) {
                    skeleton.hide();
                    activity.getAdapter().clear();
                    activity.getAdapter().replaceItems(songs);
                }
                // For example, a loaded empty list hides the skeleton, clears the adapter, fills
                // it with nothing and shows the error panel.
                if (songs == null || songs.isEmpty()) {
                    LinearLayoutCompat lnError = ((ActivityTrendingBinding) activity.getBinding()).lnError;
                    Intrinsics.checkNotNullExpressionValue(lnError, "mViewBinding.lnError");
                    ViewUtils.visible(lnError);
                    // Offline shows the disconnect message; online with no songs shows the empty
                    // top music message.
                    if (!ViewUtils.isOnlineNetwork(activity)) {
                        ((ActivityTrendingBinding) activity.getBinding()).tvError.setText(R.string.internet_disconnect);
                    } else {
                        ((ActivityTrendingBinding) activity.getBinding()).tvError.setText(R.string.empty_top_music);
                    }
                }
            }
        } else {
            // Loading clears old rows and hides the error panel so only the skeleton shows.
            activity.getAdapter().clear();
            skeleton.show();
            LinearLayoutCompat lnError = ((ActivityTrendingBinding) activity.getBinding()).lnError;
            Intrinsics.checkNotNullExpressionValue(lnError, "mViewBinding.lnError");
            ViewUtils.gone(lnError);
        }
    }
}
