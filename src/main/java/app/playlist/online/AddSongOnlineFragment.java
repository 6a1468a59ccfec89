/*
 * Fragment listing online songs to add to a playlist, fed by two view models: an activity-scoped
 * AddSongToPlaylistViewModel supplies search queries, and a fragment-scoped OnlineViewModel from
 * Koin runs searches, loads the top list and adds or removes songs. setupViews needs initViewModel
 * to have run first, because it reads activityViewModel and throws if that is still null. Results
 * flow from OnlineViewModel's results data into SongListObserver, which drives the skeleton, the
 * adapter and the error panel, while clicks flow back through RetryClick and SongClick.
 */
package app.playlist.online;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.music.media.library.Song;
import app.music.uidisplay.uiaddsongtoplaylist.pages.AddSongAdapter;
import app.music.utils.extensions.CoroutineExtensionKt;
import app.ui.skeleton.LoadCallback;
import app.ui.songfragment.BaseBindingFragment;
import app.util.ViewUtils;

import com.app.music.uidisplay.uiaddsongtoplaylist.AddSongToPlaylistViewModel;
import com.app.music.uidisplay.uiaddsongtoplaylist.online.OnlineViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Objects;

import nemxinh.music.R;

import ui.binding.AddPlaylistOnlineBinding;

public final class AddSongOnlineFragment extends BaseBindingFragment<AddPlaylistOnlineBinding> {
    public static final Companion Companion = new Companion(null);
    /**
     * Set only by initViewModel; if it is left null, setupViews ends in an uninitialized property
     * exception.
     */
    public AddSongToPlaylistViewModel activityViewModel;
    /**
     * Built on first access and then shared by the skeleton loader, the RecyclerView and the
     * results observer.
     */
    public final Lazy adapterLazy = LazyKt.lazy(AdapterFactory.INSTANCE);
    /**
     * Resolved through Koin on first use, with this fragment as owner; NONE mode does no locking
     * around that first creation.
     */
    public final Lazy onlineViewModelLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new OnlineViewModelFactory(this, null, null, new FragmentProvider(this), null));

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public final OnlineViewModel getOnlineViewModel() {
        return (OnlineViewModel) this.onlineViewModelLazy.getValue();
    }

    public final AddPlaylistOnlineBinding getViewBinding() {
        return getBinding();
    }

    public final AddSongAdapter getAdapter() {
        return (AddSongAdapter) this.adapterLazy.getValue();
    }

    @Override
    public void setupViews() {
        // Skeleton rows use item_skeleton_search over the same adapter that later holds the
        // results.
        LoadCallback.SkeletonBuilder skeletonBuilder = new LoadCallback.SkeletonBuilder(((AddPlaylistOnlineBinding) getViewBinding()).rcvSongs);
        skeletonBuilder.adapter = getAdapter();
        skeletonBuilder.layoutRes = R.layout.item_skeleton_search;
        LoadCallback skeletonLoader = skeletonBuilder.build();
        OnlineViewModel onlineViewModel = getOnlineViewModel();
        Bundle arguments = getArguments();
        // Missing arguments and a missing ARG_PLAYLIST_ID both give -1, which then goes to
        // setSelectedPosition and loadTop alike.
        int playlistId = arguments == null ? -1 : arguments.getInt("ARG_PLAYLIST_ID", -1);
        onlineViewModel.setSelectedPosition(playlistId);
        // The top list loads on an IO coroutine, and its result reaches the UI through the results
        // data observed next.
        CoroutineExtensionKt.launchIO((scope, continuation) -> LoadTopCoroutineKt.loadTop(onlineViewModel, playlistId, continuation));
        getOnlineViewModel().getResultsLiveData().observe(this, new SongListObserver(this, skeletonLoader));
        AddSongToPlaylistViewModel activityViewModel = this.activityViewModel;
        if (activityViewModel != null) {
            // Each query posted by the activity's view model starts a search here.
            activityViewModel.searchQuery.observe(this, new SearchQueryObserver(this));
            TextView textView = ((AddPlaylistOnlineBinding) getViewBinding()).tvRetry;
            Intrinsics.checkNotNullExpressionValue(textView, "mViewBinding.tvRetry");

            // Repeats the last search.
            final class RetryClick extends Lambda implements Function1 {
                public RetryClick() {
                    super(1);
                }

                @Override
                public Object invoke(Object it) {
                    Intrinsics.checkNotNullParameter((View) it, "it");
                    OnlineViewModel viewModel = getOnlineViewModel();
                    // Retry searches again with whatever getCurrentQuery returns on
                    // OnlineViewModel.
                    viewModel.search(viewModel.getCurrentQuery());
                    return Unit.INSTANCE;
                }
            }
            ViewUtils.setOnClick(textView, new RetryClick());

            // Adds the clicked song to the playlist.
            final class SongClick extends Lambda implements Function3 {
                public SongClick() {
                    super(3);
                }

                @Override
                public Object invoke(Object clickedView, Object position, Object item) {
                    View view = (View) clickedView;
                    ((Number) position).intValue();
                    Song song = (Song) item;
                    Intrinsics.checkNotNullParameter(view, "view");
                    Intrinsics.checkNotNullParameter(song, "item");
                    OnlineViewModel viewModel = getOnlineViewModel();
                    Objects.requireNonNull(viewModel);
                    Intrinsics.checkNotNullParameter(song, "song");
                    // Each tap starts its own IO coroutine, so quick repeated taps run
                    // addOrRemoveSong once per tap.
                    CoroutineExtensionKt.launchIO((scope, continuation) -> AddOrRemoveSongCoroutineKt.addOrRemoveSong(viewModel, song, continuation));
                    return Unit.INSTANCE;
                }
            }
            // Assigning onChildClick replaces any handler set earlier, so the adapter holds one
            // handler at a time.
            getAdapter().onChildClick = new SongClick();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mActivityViewModel");
        throw null;
    }

    /**
     * Vertical, non-reversed list wired to the shared adapter.
     */
    @Override
    public void setupRecyclerView() {
        ((AddPlaylistOnlineBinding) getViewBinding()).rcvSongs.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        ((AddPlaylistOnlineBinding) getViewBinding()).rcvSongs.setAdapter(getAdapter());
    }

    @Override
    public void initViewModel() {
        // Scoped to the activity, so this is the same instance other fragments of that activity
        // get from the same provider.
        ViewModel viewModel = new ViewModelProvider(requireActivity()).get(AddSongToPlaylistViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(requir…istViewModel::class.java)");
        this.activityViewModel = (AddSongToPlaylistViewModel) viewModel;
    }

    @Override
    public AddPlaylistOnlineBinding inflateBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // The view is not attached to the container here; attaching is left to the fragment
        // framework.
        AddPlaylistOnlineBinding inflate = AddPlaylistOnlineBinding.inflate(getLayoutInflater(), viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater, container, false)");
        return inflate;
    }
}
