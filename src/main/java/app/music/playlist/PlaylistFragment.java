/*
 * PlaylistFragment lists playlists in a vertical RecyclerView and passes user actions to a view
 * model scoped to this fragment. Adapter clicks open a create dialog, the playlist detail screen,
 * or an options sheet whose choices come back here through PlaylistOptionListener. Reordering and
 * renaming run as IO coroutines, while add-to-queue and delete go straight to the view model. List
 * changes arrive through three LiveData observers and a PlaylistChangedEvent subscription, which
 * reloads the list.
 */
package app.music.playlist;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.music.media.events.PlaylistChangedEvent;
import app.music.utils.extensions.CoroutineExtensionKt;
import app.playlist.dialog.PlaylistAdapter;
import app.playlist.model.PlaylistUI;
import app.ui.dialog.PlaylistOptionsSheet;
import app.ui.songfragment.BaseBindingFragment;
import com.app.music.uidisplay.uimain.playlist.LVPlayerInsideMainViewModel;
import com.app.music.uidisplay.uiplaylist.LVDetailPlaylistActivity;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.internal.Reflection;
import ui.binding.FragmentPlaylistBinding;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.koin.androidx.viewmodel.ViewModelOwner;
import org.koin.androidx.viewmodel.ext.android.FragmentExtKt;

public final class PlaylistFragment extends BaseBindingFragment<FragmentPlaylistBinding> implements PlaylistOptionsSheet.PlaylistOptionListener {

    /**
     * This lazy value has no synchronization, so it must not be first read from two threads at
     * once. Its Koin owner is this fragment, which ties the view model to the fragment's lifetime
     * rather than the activity's.
     */
    public final Lazy<LVPlayerInsideMainViewModel> mainViewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE,
            () -> (LVPlayerInsideMainViewModel) FragmentExtKt.getViewModel(this, null, null, () -> ViewModelOwner.Companion.from(this, this), Reflection.getOrCreateKotlinClass(LVPlayerInsideMainViewModel.class), null));
    public final Lazy<PlaylistAdapter> adapter = LazyKt.lazy(() -> new PlaylistAdapter(true));

    public final LVPlayerInsideMainViewModel getMainViewModel() {
        return mainViewModel.getValue();
    }

    public final PlaylistAdapter getAdapter() {
        return adapter.getValue();
    }

    @Override
    public FragmentPlaylistBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentPlaylistBinding.inflate(inflater, container, false);
    }

    @Override
    public void setupRecyclerView() {
        RecyclerView recyclerView = getBinding().recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(getAdapter());
    }

    @Override
    public void setupViews() {
        // The name entered in the dialog is handed to a PlaylistCreator that holds this fragment.
        getAdapter().onAddPlaylistClick = () -> {
            app.playlist.dialog.CreatePlaylistDialog dialog = new app.playlist.dialog.CreatePlaylistDialog(requireContext());
            dialog.onNameSubmitted = new PlaylistCreator(this);
            dialog.showWithWidth();
            return Unit.INSTANCE;
        };
        getAdapter().onPlaylistClick = playlist -> {
            Intent intent = new Intent(getHostContext(), LVDetailPlaylistActivity.class);
            // The playlist id travels under the key EXTRA_PLAYLIST_ID, and the receiving screen
            // must read the same key.
            intent.putExtra("EXTRA_PLAYLIST_ID", playlist.id);
            startActivity(intent);
            return Unit.INSTANCE;
        };
        // The sheet gets the playlist as a Parcelable argument and this fragment as its listener,
        // so its choices reach the PlaylistOptionListener methods below.
        getAdapter().onChildClick = (view, position, playlist) -> {
            PlaylistOptionsSheet sheet = new PlaylistOptionsSheet();
            Bundle arguments = new Bundle();
            arguments.putParcelable("arg_playlist_info", (PlaylistUI) playlist);
            sheet.setArguments(arguments);
            sheet.listener = this;
            sheet.show(getChildFragmentManager(), "PlaylistOption");
            return Unit.INSTANCE;
        };
    }

    @Override
    public void observeData() {
        // The observers use this fragment as lifecycle owner, so they only receive updates while
        // it is started.
        getMainViewModel().getPlaylistLiveData().observe(this, new PlaylistSongsObserver(this));
        getMainViewModel().getPositionLiveData().observe(this, new MultiSongAddedObserver(this));
        getMainViewModel().isAnOpenAddItem().observe(this, new PlaylistDeletedObserver(this));
    }

    @Override
    public void refreshData() {
        getMainViewModel().loadPlaylist();
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, so loadPlaylist runs there whichever
     * thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onPlaylistChanged(PlaylistChangedEvent event) {
        getMainViewModel().loadPlaylist();
    }

    @Override
    public void onRename(PlaylistUI playlist) {
        RenamePlaylistDialog dialog = new RenamePlaylistDialog(requireContext());
        dialog.onNameConfirmed = name -> {
            // The rename starts on an IO coroutine only after the dialog confirms a name, not when
            // the dialog opens.
            CoroutineExtensionKt.launchIO((scope, continuation) -> RenamePlaylistCoroutineKt.renamePlaylist(getMainViewModel(), playlist, name, continuation));
            return Unit.INSTANCE;
        };
        dialog.show();
    }

    @Override
    public void onAddToQueue(PlaylistUI playlist) {
        getMainViewModel().addPlaylistToQueue(playlist);
    }

    @Override
    public void onMoveUp(PlaylistUI playlist) {
        CoroutineExtensionKt.launchIO((scope, continuation) -> MoveUpCoroutineKt.moveUp(getMainViewModel(), playlist, continuation));
    }

    @Override
    public void onMoveDown(PlaylistUI playlist) {
        // moveDown is a suspend function, so it needs a coroutine; both moves use the same
        // launchIO path.
        CoroutineExtensionKt.launchIO((scope, continuation) -> MoveDownCoroutineKt.moveDown(getMainViewModel(), playlist, continuation));
    }

    @Override
    public void onRemove(PlaylistUI playlist) {
        getMainViewModel().deletePlaylist(playlist);
    }
}
