/*
 * Runs when the user picks the create-new-playlist option in the add-to-playlist dialog. It closes
 * that dialog and opens a CreatePlaylistDialog, then wires that dialog's name submission to
 * AddSongToNewPlaylistAction so the same song goes into the new playlist.
 */
package app.playlist.detail;

import app.music.media.library.Song;
import app.playlist.dialog.AddToPlaylistDialog;
import app.playlist.dialog.CreatePlaylistDialog;

import com.app.music.uidisplay.uiplaylist.LVDetailPlaylistActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ChoosePlaylistAction extends Lambda implements Function0 {
    public final AddToPlaylistDialog dialog;

    public final LVDetailPlaylistActivity activity;

    public final Song song;

    public ChoosePlaylistAction(AddToPlaylistDialog addToPlaylistDialog,
                                LVDetailPlaylistActivity activity, Song song) {
        super(0);
        this.dialog = addToPlaylistDialog;
        this.activity = activity;
        this.song = song;
    }

    @Override
    public Object invoke() {
        // Dismissing with state loss allowed avoids an exception if the activity has already saved
        // its state; the chooser closes first so only the create dialog remains.
        this.dialog.dismissAllowingStateLoss();
        CreatePlaylistDialog dialog = new CreatePlaylistDialog(this.activity);
        LVDetailPlaylistActivity activity = this.activity;
        Song song = this.song;
        // Set before the dialog is shown, so the handler is in place as soon as the user can
        // submit a name.
        dialog.onNameSubmitted = new AddSongToNewPlaylistAction(activity, song);
        dialog.showWithWidth();
        return Unit.INSTANCE;
    }
}
