/*
 * Backs the create-playlist entry of the add-to-playlist chooser. It closes the chooser, then
 * opens a create-playlist dialog whose name callback adds the captured song to the playlist with
 * the submitted name.
 */
package app.search2;

import com.app.music.uidisplay.uisuggestion.TYSearchActivity;

import app.music.media.library.Song;
import app.playlist.dialog.AddToPlaylistDialog;
import app.playlist.dialog.CreatePlaylistDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OpenNewPlaylistAction extends Lambda implements Function0 {
    public final AddToPlaylistDialog dialog;
    public final TYSearchActivity activity;
    public final Song song;

    public OpenNewPlaylistAction(
            final AddToPlaylistDialog dialog,
            final TYSearchActivity activity,
            final Song song) {
        super(0);
        this.dialog = dialog;
        this.activity = activity;
        this.song = song;
    }

    @Override
    public Object invoke() {
        // The state-loss-tolerant dismissal lets the chooser close without throwing even if the
        // activity's state has already been saved.
        dialog.dismissAllowingStateLoss();
        final CreatePlaylistDialog createDialog = new CreatePlaylistDialog(activity);
        // The callback is attached before the dialog is shown, so it is already in place when the
        // user submits a name.
        createDialog.onNameSubmitted = new PlaylistNameCallback(activity, song);
        createDialog.showWithWidth();
        return Unit.INSTANCE;
    }
}
