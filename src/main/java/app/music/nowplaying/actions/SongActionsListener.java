/*
 * Handles the per-song actions raised by a BrivaTroDialog on the detail playing activity, turning
 * each into a view-model queue or playlist call, a download guarded by the activity's permission
 * check, a share of the song's source, or the playlist chooser. It holds the activity and the
 * dialog that raised the actions, and onAddToPlaylist dismisses that dialog right after opening
 * the chooser. Delete and remove-from-playlist pass this listener itself to ViewUtils helpers,
 * which gives them both fields.
 */
package app.music.nowplaying.actions;

import com.app.music.uidisplay.uinowplaying.LVDetailPlayingActivity;

import app.util.ViewUtils;
import app.music.media.library.Song;
import app.playlist.dialog.AddToPlaylistDialog;
import app.playlist.dialog.CreatePlaylistDialog;
import brivatro.dialog.BrivaTroDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SongActionsListener implements BrivaTroDialog.ActionListener {
    public final LVDetailPlayingActivity activity;
    /**
     * Kept so that an action can close the dialog that raised it.
     */
    public final BrivaTroDialog dialog;

    public SongActionsListener(LVDetailPlayingActivity activity, BrivaTroDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onDownload(Song song) {
        Intrinsics.checkNotNullParameter(song, "song");
        // The download runs only when runWithPermission invokes this lambda.
        this.activity.runWithPermission(() -> {
            this.activity.downloadSong(song);
            return Unit.INSTANCE;
        });
    }

    @Override
    public void onDelete(Song song) {
        // The whole listener is passed, so the helper can reach both the activity and the dialog.
        ViewUtils.onSongChange(this, song);
    }

    @Override
    public void onRemoveFromPlaylist(Song song) {
        ViewUtils.onSongStart(this, song);
    }

    @Override
    public void onShare(Song song) {
        Intrinsics.checkNotNullParameter(song, "song");
        // The song's source string is what gets shared.
        ViewUtils.shareAudioFile(this.activity, song.source);
    }

    @Override
    public void onAddToPlaylist(Song song) {
        Intrinsics.checkNotNullParameter(song, "song");
        // The chooser is built from this single song through newInstance, rather than from a
        // bundle of songs.
        AddToPlaylistDialog playlistDialog = AddToPlaylistDialog.Companion.newInstance(song);
        playlistDialog.onCreatePlaylistClick = () -> {
            playlistDialog.dismissAllowingStateLoss();
            CreatePlaylistDialog createPlaylistDialog = new CreatePlaylistDialog(activity);
            createPlaylistDialog.onNameSubmitted = new Function1<String, Unit>() {
                @Override
                public Unit invoke(String name) {
                    Intrinsics.checkNotNullParameter(name, "playlistName");
                    // The new playlist is created with this one song and the submitted name.
                    activity.getViewModel().createNewPlaylist(song, name);
                    return Unit.INSTANCE;
                }
            };
            createPlaylistDialog.showWithWidth();
            return Unit.INSTANCE;
        };
        playlistDialog.show(this.activity.getSupportFragmentManager(), "ChoosePlaylist");
        // The action dialog is dismissed, with state loss allowed, after the chooser has been
        // shown.
        this.dialog.dismissAllowingStateLoss();
    }

    @Override
    public void onAddToPlayingList(Song song) {
        Intrinsics.checkNotNullParameter(song, "song");
        // Appends the song to the end of the queue, whereas onAddNextPlay uses addSongToPlayNext.
        activity.getViewModel().addSongToQueue(song);
    }

    @Override
    public void onAddNextPlay(Song song) {
        Intrinsics.checkNotNullParameter(song, "song");
        activity.getViewModel().addSongToPlayNext(song);
    }
}
