/*
 * Shows a list of recommended songs on a player screen that has a mini player and a banner ad. The
 * list's adapter and view model are created lazily on first access, and every handler shares them.
 * observeData wires the back, retry, play-all and pull-to-refresh controls, shows a skeleton
 * placeholder over the list, and attaches the adapter. It then observes the trending state,
 * passing the observer the skeleton handle, and starts the first load. Tapping an item queues it
 * as a Song, and a long press opens an option dialog for it.
 */
package com.app.music.uidisplay.uitrending;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.util.ViewUtils;
import app.music.media.library.Song;
import app.media.model.RecommendSong;
import app.music.player.databinding.ActivityTrendingBinding;
import brivatro.dialog.BrivaTroDialog;
import app.search.TopResultAdapter;
import app.ui.player.BasePlayerActivity;
import app.trending.SongActionListener;
import app.trending.TrendingRefreshListener;
import app.trending.TrendingStateObserver;

import com.app.music.uidisplay.TYBasePlayerViewModel;
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

import nemxinh.music.R;

public final class TYTrendingActivity extends BasePlayerActivity<ActivityTrendingBinding> {
    public static final Companion companion = new Companion();
    /**
     * The adapter is built once, on the first getValue, by TrendingAdapterFactory, and the same
     * instance is returned afterwards.
     */
    public final Lazy adapterLazy$delegate = LazyKt.lazy(TrendingAdapterFactory.INSTANCE);
    /**
     * NONE mode skips locking, so the initializer should be first reached from one thread; it
     * resolves TYTrendingViewModel through Koin with this activity as owner.
     */
    public final Lazy viewModelLazy$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE,
            new ViewModelInitializer(this, null, null, new OwnerProvider(this), null));

    public final TopResultAdapter getAdapter() {
        return (TopResultAdapter) this.adapterLazy$delegate.getValue();
    }

    /**
     * Takes one argument, the clicked view, ignores it, and just closes the screen.
     */
    private final class OnBackClick extends Lambda implements Function1 {
        @Override
        public Object invoke(Object o) {
            TYTrendingActivity.this.finish();
            return Unit.INSTANCE;
        }

        OnBackClick() {
            super(1);
        }
    }

    /**
     * Reloads the full song list; results reach the UI through the observer registered in
     * observeData, not through this call.
     */
    private final class OnRetryClick extends Lambda implements Function1 {
        @Override
        public Object invoke(Object obj) {
            TYTrendingActivity.this.getViewModel().loadAllSongs();
            return Unit.INSTANCE;
        }

        OnRetryClick() {
            super(1);
        }
    }

    private final class OnItemClick extends Lambda implements Function2 {
        OnItemClick() {
            super(2);
        }

        @Override
        public Object invoke(Object position, Object item) {
            RecommendSong recommendSong = (RecommendSong) item;
            addSongToQueue(ViewUtils.toSong(recommendSong));
            return Unit.INSTANCE;
        }
    }

    private final class OnItemLongClick extends Lambda implements Function3 {
        OnItemLongClick() {
            super(3);
        }

        @Override
        public Object invoke(Object view, Object position, Object obj) {
            RecommendSong item = (RecommendSong) obj;
            TYTrendingActivity activity = TYTrendingActivity.this;
            Song song = ViewUtils.toSong(item);
            // Opens the song option sheet for the long-pressed item.
            BrivaTroDialog dialog = BrivaTroDialog.factory.newInstance(song, "FROM_SEARCH_ONLINE");
            // The listener is attached before show so that actions picked in the dialog are
            // handled with this activity.
            dialog.listener = new SongActionListener(activity, dialog);
            dialog.show(activity.getSupportFragmentManager(), "Option");
            return Unit.INSTANCE;
        }
    }

    private final class OnPlayAllClick extends Lambda implements Function1 {
        @Override
        public Object invoke(Object obj) {
            TYTrendingViewModel model = TYTrendingActivity.this.getViewModel();
            // With no loaded songs, nothing is converted and playAllSong is not called.
            if (!model.getAllSongs().isEmpty()) {
                Iterable<RecommendSong> songs = model.getAllSongs();
                // The initial capacity is the collection's size, or 10 if songs is not a
                // Collection; for example, 25 loaded songs gives capacity 25.
                ArrayList<Song> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(songs, 10));
                for (RecommendSong recommendSong : songs) {
                    list.add(ViewUtils.toSong(recommendSong));
                }
                model.playAllSong(list);
            }
            return Unit.INSTANCE;
        }

        OnPlayAllClick() {
            super(1);
        }
    }

    /**
     * Hands the base player class the same view model that drives the trending list.
     */
    public TYBasePlayerViewModel getPlayerViewModel() {
        return getViewModel();
    }

    @Override
    public FrameLayout getPlayerContainer() {
        return getBinding().framePlayer;
    }

    // Hides the ad container and its spacer.
    @Override
    public void onAdsToggled() {
        FrameLayout frameLayout = getBinding().frameAds;
        ViewUtils.hide(frameLayout);
        View view = getBinding().spaceAds;
        ViewUtils.hide(view);
    }

    public final TYTrendingViewModel getViewModel() {
        return (TYTrendingViewModel) this.viewModelLazy$delegate.getValue();
    }

    @Override
    public void observeData() {
        // The base class sets up its observers first; the trending-specific wiring follows.
        super.observeData();
        final ActivityTrendingBinding activityTrendingBinding = getBinding();
        AppCompatImageView backButton = activityTrendingBinding.ivBack;
        ViewUtils.setOnClick(backButton, new OnBackClick());
        RecyclerView recyclerView = activityTrendingBinding.rcvSongs;
        // Skeleton placeholder shown over the song list while loading.
        RecyclerViewSkeletonScreen.Builder skeletonBuilder = new RecyclerViewSkeletonScreen.Builder(recyclerView);
        skeletonBuilder.adapter(getAdapter());
        skeletonBuilder.load(R.layout.item_skeleton_search);
        // show() returns the skeleton handle, which is passed to TrendingStateObserver so state
        // changes can act on the placeholder.
        final RecyclerViewSkeletonScreen loadCallback = skeletonBuilder.show();
        activityTrendingBinding.rcvSongs.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        activityTrendingBinding.rcvSongs.setAdapter(getAdapter());
        getViewModel().getTrendingState().observe(this, new TrendingStateObserver(this, loadCallback));
        TextView retryButton = activityTrendingBinding.tvRetry;
        ViewUtils.setOnClick(retryButton, new OnRetryClick());
        TopResultAdapter adapter = getAdapter();
        adapter.onItemClick = new OnItemClick();
        // The three-argument long-press handler goes into onChildClick, next to the two-argument
        // tap handler.
        adapter.onChildClick = new OnItemLongClick();
        // The first load runs only after the state observer and click handlers are in place.
        getViewModel().loadAllSongs();
        // Pull-to-refresh is delegated to TrendingRefreshListener, which is given this activity.
        activityTrendingBinding.refreshLayout.setOnRefreshListener(new TrendingRefreshListener(this));
        TextView playAllButton = activityTrendingBinding.tvPlayAll;
        ViewUtils.setOnClick(playAllButton, new OnPlayAllClick());
    }

    @Override
    public ActivityTrendingBinding inflateBinding(LayoutInflater layoutInflater) {
        return ActivityTrendingBinding.inflate(layoutInflater);
    }

    @Override
    public AppCompatImageView getBackgroundView() {
        return getBinding().ivBackground;
    }

    @Override
    public AppCompatImageView getOverlayView() {
        return getBinding().ivBackgroundForeground;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_detail_playlist;
    }

    @Override
    public void init() {
    }

    @Override
    public boolean hasMiniPlayer() {
        // Returning true tells the base player activity that this screen shows a mini player.
        return true;
    }

    @Override
    public boolean hasBannerAd() {
        return true;
    }

    /**
     * Has no members; it only provides the static companion instance.
     */
    public static final class Companion {
        public Companion() {
        }
    }
}
