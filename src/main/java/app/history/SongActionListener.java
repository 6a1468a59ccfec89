/*
 * Handles the song options dialog on the history screen. Each callback acts on a song through the
 * history activity, its view model, its adapter or shared helpers, and the remove and
 * add-to-playlist actions also dismiss the dialog. Playlist creation chains AddToPlaylistDialog
 * and CreatePlaylistDialog before the chosen name reaches PlaylistNameAction.
 */
package app.history;

import app.util.ViewUtils;
import app.music.media.library.Song;
import app.playlist.dialog.AddToPlaylistDialog;
import app.playlist.dialog.CreatePlaylistDialog;
import brivatro.dialog.BrivaTroDialog;
import app.music.utils.extensions.CoroutineExtensionKt;
import com.app.music.uidisplay.uihistory.LVHistoryActivity;
import com.app.music.uidisplay.uihistory.LVHistoryViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

import nemxinh.music.R;

public final class SongActionListener implements BrivaTroDialog.ActionListener {
    public final LVHistoryActivity activity;
    public final BrivaTroDialog dialog;
    /**
     * The song the dialog was opened for. Only onRemoveFromPlaylist reads it, to drop that row
     * from the adapter; every other use goes through the callback's own song argument.
     */
    public final Song song;

    public SongActionListener(LVHistoryActivity activity, BrivaTroDialog dialog, Song song) {
        this.activity = activity;
        this.dialog = dialog;
        this.song = song;
    }

    @Override
    public void onDownload(Song song) {
        Intrinsics.checkNotNullParameter(song, "song");
        LVHistoryActivity activity = this.activity;
        // The download is wrapped in runWithPermission, so whether and when downloadSong runs
        // depends on that activity method.
        activity.runWithPermission(new Function0() {
            @Override
            public final Object invoke() {
                activity.downloadSong(song);
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public void onRemoveFromPlaylist(Song song) {
        Intrinsics.checkNotNullParameter(song, "song");
        LVHistoryActivity activity = this.activity;
        LVHistoryViewModel model = activity.getHistoryViewModel();
        Objects.requireNonNull(model);
        // The history removal runs on an IO coroutine and is not awaited. The adapter row, the
        // message and the dismissal below proceed without waiting for it.
        CoroutineExtensionKt.launchIO((scope, continuation) -> RemoveHistoryCoroutineKt.removeHistory(model, song, continuation));
        this.activity.getSongAdapter().removeSong(this.song);
        this.activity.showMessage(R.string.removed);
        // dismissAllowingStateLoss avoids the IllegalStateException that dismiss would throw once
        // the activity's state has been saved.
        this.dialog.dismissAllowingStateLoss();
    }

    @Override
    public void onDelete(Song song) {
        ViewUtils.onSongChange(this, song);
    }

    @Override
    public void onShare(Song song) {
        Intrinsics.checkNotNullParameter(song, "song");
        ViewUtils.shareAudioFile(this.activity, song.source);
    }

    @Override
    public void onAddToPlaylist(Song song) {
        Intrinsics.checkNotNullParameter(song, "song");
        final AddToPlaylistDialog playlistDialog = AddToPlaylistDialog.Companion.newInstance(song);
        LVHistoryActivity activity = this.activity;
        // The chooser's create-playlist row opens a create-playlist dialog for the same song. The new name
        // then goes to PlaylistNameAction.
        playlistDialog.onCreatePlaylistClick = new Function0() {
            @Override
            public final Object invoke() {
                playlistDialog.dismissAllowingStateLoss();
                CreatePlaylistDialog createDialog = new CreatePlaylistDialog(activity);
                LVHistoryActivity host = activity;
                Song target = song;
                createDialog.onNameSubmitted = new PlaylistNameAction(host, target);
                createDialog.showWithWidth();
                return Unit.INSTANCE;
            }
        };
        // The chooser is shown first and the options dialog is dismissed after it. The
        // create-playlist handler above closes the chooser itself before opening its own dialog.
        playlistDialog.show(this.activity.getSupportFragmentManager(), "ChoosePlaylist");
        this.dialog.dismissAllowingStateLoss();
    }

    @Override
    public void onAddToPlayingList(Song song) {
        Intrinsics.checkNotNullParameter(song, "song");
        LVHistoryActivity activity = this.activity;
        // Queue additions leave the options dialog open.
        activity.getHistoryViewModel().addSongToQueue(song);
    }

    @Override
    public void onAddNextPlay(Song song) {
        Intrinsics.checkNotNullParameter(song, "song");
        LVHistoryActivity activity = this.activity;
        activity.getHistoryViewModel().addSongToPlayNext(song);
    }
}
