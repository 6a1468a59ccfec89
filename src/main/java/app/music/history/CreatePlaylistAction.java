/*
 * Runs when the user picks the create option in the add-to-playlist chooser. It closes the
 * chooser, then opens a create-playlist dialog whose submitted name goes to AddToPlaylistCallback
 * for the same fragment and song.
 */
package app.music.history;

import android.content.Context;

import app.music.media.library.Song;
import app.playlist.dialog.AddToPlaylistDialog;
import app.playlist.dialog.CreatePlaylistDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CreatePlaylistAction extends Lambda implements Function0 {
    public final AddToPlaylistDialog playlistChooser;
    public final LVHistoryFragment historyFragment;
    public final Song song;

    public CreatePlaylistAction(AddToPlaylistDialog playlistChooser, LVHistoryFragment historyFragment, Song song) {
        super(0);
        this.playlistChooser = playlistChooser;
        this.historyFragment = historyFragment;
        this.song = song;
    }

    @Override
    public final Object invoke() {
        // Allowing state loss lets the chooser close without an exception even if the fragment's
        // state has already been saved.
        this.playlistChooser.dismissAllowingStateLoss();
        Context context = this.historyFragment.getContext();
        // A detached fragment has no context. In that case no dialog opens and the chooser simply
        // stays closed.
        if (context != null) {
            LVHistoryFragment fragment = this.historyFragment;
            Song song = this.song;

            CreatePlaylistDialog createPlaylistDialog = new CreatePlaylistDialog(context);
            createPlaylistDialog.onNameSubmitted = new AddToPlaylistCallback(fragment, song);
            createPlaylistDialog.showWithWidth();
        }
        return Unit.INSTANCE;
    }
}
