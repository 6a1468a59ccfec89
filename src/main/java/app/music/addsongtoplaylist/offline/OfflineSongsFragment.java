/*
 * Shows the songs stored on the device in a list where each row can be added to or removed from a
 * playlist. It gets its OfflineViewModel through Koin and the activity's
 * AddSongToPlaylistViewModel through ViewModelProvider. It then wires three callbacks: view model
 * results fill the adapter, activity search queries filter the songs, and row clicks go to
 * SongToggleClick. refreshData starts the device song load through launchIO.
 */
package app.music.addsongtoplaylist.offline;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.app.music.uidisplay.uiaddsongtoplaylist.AddSongToPlaylistViewModel;
import com.app.music.uidisplay.uiaddsongtoplaylist.offline.OfflineViewModel;

import ui.binding.FragmentOfflineBinding;
import app.ui.songfragment.BaseBindingFragment;
import app.music.uidisplay.uiaddsongtoplaylist.pages.AddSongAdapter;
import app.music.utils.extensions.CoroutineExtensionKt;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.Objects;

public final class OfflineSongsFragment extends BaseBindingFragment {
    public static final Companion companion = new Companion(null);
    /**
     * Default lazy mode, so the adapter is built once even if first read from two threads;
     * setupRecyclerView and observeData share that one instance.
     */
    public final Lazy adapterLazy = LazyKt.lazy((Function0) OfflineAdapterFactory.INSTANCE);
    /**
     * Unsynchronized lazy: the first getOfflineViewModel call runs OfflineViewModelProvider and
     * later calls reuse its result, so reads should stay on one thread.
     */
    public final Lazy offlineViewModelLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE,
            new OfflineViewModelProvider(this, null, null, new FragmentOwnerProducer(this), null));
    /**
     * Set by initViewModel; observeData throws if it runs before that.
     */
    public AddSongToPlaylistViewModel mActivityViewModel;

    @Override
    public ViewBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        FragmentOfflineBinding inflate = FragmentOfflineBinding.inflate(getLayoutInflater(), container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater, container, false)");
        return inflate;
    }

    @Override
    public void setupRecyclerView() {
        ((FragmentOfflineBinding) getBinding()).rcvSongs.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        ((FragmentOfflineBinding) getBinding()).rcvSongs.setAdapter(getAdapter());
    }

    @Override
    public void initViewModel() {
        // Scoped to the activity, so fragments of the same activity get this same instance and
        // share its search query.
        ViewModel model = new ViewModelProvider(requireActivity()).get(AddSongToPlaylistViewModel.class);
        Intrinsics.checkNotNullExpressionValue(model, "ViewModelProvider(requir\u2026istViewModel::class.java)");
        mActivityViewModel = (AddSongToPlaylistViewModel) model;
    }

    @Override
    public void observeData() {
        OfflineViewModel offlineViewModel = getOfflineViewModel();
        Bundle arguments = getArguments();
        // A missing arguments bundle and a missing ARG_PLAYLIST_ID key both leave selectedIndex at
        // -1.
        offlineViewModel.selectedIndex = arguments != null ? arguments.getInt("ARG_PLAYLIST_ID", -1) : -1;
        // The observers take this fragment as lifecycle owner, so they stop receiving updates once
        // it is destroyed.
        getOfflineViewModel().result.observe(this, new OfflineSongsObserver(this));
        AddSongToPlaylistViewModel addSongToPlaylistViewModel = mActivityViewModel;
        if (addSongToPlaylistViewModel != null) {
            addSongToPlaylistViewModel.searchQuery.observe(this, new OfflineQueryObserver(this));
            // Row toggles go to SongToggleClick, which updates the
            // playlist.
            getAdapter().onChildClick = new SongToggleClick(this);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mActivityViewModel");
        throw null;
    }

    @Override
    public void refreshData() {
        OfflineViewModel offlineViewModel = getOfflineViewModel();
        Objects.requireNonNull(offlineViewModel);
        CoroutineExtensionKt.launchIO((scope, continuation) -> new LoadAllSongInDeviceCoroutine(offlineViewModel).run(continuation));
    }

    public final AddSongAdapter getAdapter() {
        return (AddSongAdapter) this.adapterLazy.getValue();
    }

    public final OfflineViewModel getOfflineViewModel() {
        return (OfflineViewModel) this.offlineViewModelLazy.getValue();
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
