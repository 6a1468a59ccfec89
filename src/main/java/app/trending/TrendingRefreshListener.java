/*
 * Swipe-to-refresh handler for the trending screen that asks its view model to reload all songs.
 */
package app.trending;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.music.uidisplay.uitrending.TYTrendingActivity;

import kotlin.jvm.internal.Intrinsics;

public final class TrendingRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final TYTrendingActivity activity;

    public TrendingRefreshListener(TYTrendingActivity activity) {
        this.activity = activity;
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        TYTrendingActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The spinner is not stopped here; TrendingStateObserver calls setRefreshing(false) on
        // each state it receives.
        activity.getViewModel().loadAllSongs();
    }
}
