/*
 * Handles the actions of the song options sheet on the playlist detail screen, each receiving the
 * chosen song. Some actions call the view model directly and some delegate to ViewUtils. Others
 * open further dialogs whose buttons run the small action classes in this package:
 * DownloadSongAction behind a permission check, DeleteSongAction behind a confirmation, and
 * ChoosePlaylistAction from the add-to-playlist dialog.
 */
package app.playlist.detail;

import app.util.ViewUtils;
import app.music.media.library.Song;
import app.playlist.dialog.AddToPlaylistDialog;
import app.ui.dialog.ConfirmDialog;
import brivatro.dialog.BrivaTroDialog;

import com.app.music.uidisplay.uiplaylist.LVDetailPlaylistActivity;

import nemxinh.music.R;

public final class SongActionListener implements BrivaTroDialog.ActionListener {
    public final LVDetailPlaylistActivity activity;
    /**
     * The sheet these actions came from; the remove and add-to-playlist actions dismiss it.
     */
    public final BrivaTroDialog songSheet;

    public SongActionListener(LVDetailPlaylistActivity activity, BrivaTroDialog brivaTroDialog) {
        this.activity = activity;
        this.songSheet = brivaTroDialog;
    }

    @Override
    public void onDownload(Song song) {
        LVDetailPlaylistActivity activity = this.activity;
        activity.runWithPermission(new DownloadSongAction(activity, song));
    }

    @Override
    public void onRemoveFromPlaylist(Song song) {
        // The sheet closes before the confirmation appears; the song title becomes the dialog
        // title, the delete button runs DeleteSongAction and the cancel button runs NoOpAction.
        this.songSheet.dismissAllowingStateLoss();
        ConfirmDialog confirmDialog = new ConfirmDialog(this.activity, true);
        String title = song.title;
        String message = this.activity.getString(R.string.message_remove_song_from_playlist);
        String deleteText = this.activity.getString(R.string.common_delete);
        String cancelText = this.activity.getString(R.string.common_cancel);
        confirmDialog.showConfirm(new DeleteSongAction(this.activity, song), NoOpAction.INSTANCE, title, message, cancelText, deleteText);
    }

    @Override
    public void onDelete(Song song) {
        ViewUtils.onSongChange(this, song);
    }

    @Override
    public void onShare(Song song) {
        ViewUtils.shareAudioFile(this.activity, song.source);
    }

    @Override
    public void onAddToPlaylist(Song song) {
        // The chooser is shown before the sheet is dismissed, the reverse of the remove action,
        // which dismisses first.
        AddToPlaylistDialog dialog = AddToPlaylistDialog.Companion.newInstance(song);
        LVDetailPlaylistActivity activity = this.activity;
        dialog.onCreatePlaylistClick = new ChoosePlaylistAction(dialog, activity, song);
        dialog.show(this.activity.getSupportFragmentManager(), "ChoosePlaylist");
        this.songSheet.dismissAllowingStateLoss();
    }

    @Override
    public void onAddToPlayingList(Song song) {
        LVDetailPlaylistActivity activity = this.activity;
        // Queue changes go straight to the view model with no dialog or confirmation, and the
        // sheet is left open.
        activity.getPlaylistViewModel().addSongToQueue(song);
    }

    @Override
    public void onAddNextPlay(Song song) {
        LVDetailPlaylistActivity activity = this.activity;
        activity.getPlaylistViewModel().addSongToPlayNext(song);
    }
}
