/*
 * A device-songs tab built on BaseSongListFragment: it lists songs found on the device, plays a
 * tapped song through playAfterInterstitial, and opens an option dialog whose actions go to
 * LVDeviceListInsideViewModel. observeData wires the list, the result observer and the three
 * adapter callbacks. initData loads through runWithPermission, while refreshData reloads without
 * asking whenever the storage permissions are already held.
 */
package com.app.music.ui.main.device;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.alarm.BaseSongListFragment;
import app.alarm.SongAdapter;
import app.devicelist.LoadDeviceSongsCoroutineKt;
import app.music.media.library.Song;
import app.music.utils.extensions.CoroutineExtensionKt;
import app.playlist.dialog.AddToPlaylistDialog;
import app.playlist.dialog.CreatePlaylistDialog;
import app.ui.player.BaseActivity;
import app.ui.player.ThemedBindingActivity;
import app.util.ViewUtils;
import brivatro.dialog.BrivaTroDialog;
import com.app.music.uidisplay.TYBasePlayerViewModel;
import com.app.music.uidisplay.uidevicelist.LVDeviceSongListActivity;
import com.app.music.uidisplay.uimain.devicelist.LVDeviceListInsideViewModel;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.internal.Reflection;
import ui.binding.FragmentDeviceListBinding;

import java.util.ArrayList;
import java.util.List;

import org.koin.androidx.viewmodel.ViewModelOwner;
import org.koin.androidx.viewmodel.ext.android.FragmentExtKt;

public final class DeviceListFragment extends BaseSongListFragment<FragmentDeviceListBinding> {

    /**
     * Koin resolves the view model with this fragment as owner; NONE skips locking, so the first
     * read must come from the main thread.
     */
    public final Lazy<LVDeviceListInsideViewModel> viewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE,
            () -> (LVDeviceListInsideViewModel) FragmentExtKt.getViewModel(this, null, null, () -> ViewModelOwner.Companion.from(this, this), Reflection.getOrCreateKotlinClass(LVDeviceListInsideViewModel.class), null));
    public final Lazy<SongAdapter> adapter = LazyKt.lazy(SongAdapter::new);

    public final LVDeviceListInsideViewModel getDeviceViewModel() {
        return viewModel.getValue();
    }

    public final SongAdapter getAdapter() {
        return adapter.getValue();
    }

    @Override
    public TYBasePlayerViewModel getViewModel() {
        return getDeviceViewModel();
    }

    @Override
    public FragmentDeviceListBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentDeviceListBinding.inflate(inflater, container, false);
    }

    @Override
    public RecyclerView getRecyclerView() {
        return getBinding().recyclerView;
    }

    @Override
    public void observeData() {
        super.observeData();
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        getBinding().recyclerView.setAdapter(getAdapter());
        getDeviceViewModel().songsResult.observe(this, result -> {
            List<Song> songs = result.data;
            // Each result replaces every row; null data shows an empty list rather than keeping
            // the old rows.
            getAdapter().replaceItems(songs == null ? new ArrayList<Song>() : songs);
        });
        getAdapter().onItemClick = (position, song) -> {
            playAfterInterstitial((Song) song);
            return Unit.INSTANCE;
        };
        getAdapter().onItemLongClick = (position, song) -> {
            // A long press opens the device song list screen with no extras, whichever row was
            // pressed.
            startActivity(new Intent(getHostContext(), LVDeviceSongListActivity.class));
            return Unit.INSTANCE;
        };
        getAdapter().onChildClick = (view, position, song) -> {
            // FROM_DEVICE_LIST names the source for the dialog, the same tag the device song list
            // activity passes.
            BrivaTroDialog dialog = BrivaTroDialog.factory.newInstance((Song) song, "FROM_DEVICE_LIST");
            dialog.listener = new BrivaTroDialog.ActionListener() {
                @Override
                public void onAddNextPlay(Song item) {
                    getDeviceViewModel().addSongToPlayNext(item);
                }

                @Override
                public void onAddToPlayingList(Song item) {
                    getDeviceViewModel().addSongToQueue(item);
                }

                @Override
                public void onAddToPlaylist(Song item) {
                    AddToPlaylistDialog chooser = AddToPlaylistDialog.Companion.newInstance(item);
                    // The chooser's "create playlist" row asks for a name and makes a playlist holding this song.
                    chooser.onCreatePlaylistClick = () -> {
                        // The chooser closes before the name dialog opens; createNewPlaylist then
                        // receives both the song and the typed name.
                        chooser.dismissAllowingStateLoss();
                        CreatePlaylistDialog create = new CreatePlaylistDialog(requireContext());
                        create.onNameSubmitted = name -> {
                            getDeviceViewModel().createNewPlaylist(item, name);
                            return Unit.INSTANCE;
                        };
                        create.showWithWidth();
                        return Unit.INSTANCE;
                    };
                    // The chooser goes on the child fragment manager before the option dialog
                    // closes; dismissAllowingStateLoss lets both close even after state has been
                    // saved.
                    chooser.show(getChildFragmentManager(), "ChoosePlaylist");
                    dialog.dismissAllowingStateLoss();
                }

                @Override
                public void onDelete(Song item) {
                }

                @Override
                public void onDownload(Song item) {
                    // The download runs only once runWithPermission lets it through, and the host
                    // must be a ThemedBindingActivity for the cast.
                    runWithPermission(() -> {
                        ((ThemedBindingActivity<?>) requireActivity()).downloadSong(item);
                        return Unit.INSTANCE;
                    });
                }

                @Override
                public void onRemoveFromPlaylist(Song item) {
                }

                @Override
                public void onShare(Song item) {
                    // Shares the song's source through the host, which must be a BaseActivity.
                    ViewUtils.shareAudioFile((BaseActivity) requireActivity(), item.source);
                }
            };
            dialog.show(getChildFragmentManager(), "Option");
            return Unit.INSTANCE;
        };
    }

    @Override
    public void initData() {
        // Loading goes through the host BaseActivity's runWithPermission, while refreshData only
        // checks the permissions already held.
        runWithPermission(() -> {
            loadSongs();
            return Unit.INSTANCE;
        });
    }

    @Override
    public void refreshData() {
        // Storage allowed later (drawer -> Songs) fills the tab when the main screen comes back.
        if (ViewUtils.hasAllPermissions((AppCompatActivity) requireActivity(), BaseActivity.STORAGE_PERMISSIONS)) {
            loadSongs();
        }
    }

    private void loadSongs() {
        // The coroutine is handed the same view model instance whose songsResult observeData
        // watches.
        CoroutineExtensionKt.launchIO((scope, continuation) -> LoadDeviceSongsCoroutineKt.loadAllSongInDevice(getDeviceViewModel(), continuation));
    }

    @Override
    public void onDeleteSuccess(Song song) {
        // Only the adapter row goes; the view model is not told.
        getAdapter().removeSong(song);
    }
}
