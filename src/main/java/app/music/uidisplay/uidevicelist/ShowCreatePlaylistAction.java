/*
 * Callback for the playlist chooser's create option. It closes the chooser, opens a name dialog
 * bound to the activity, and wires the submitted name to AddSongToNamedPlaylistAction, so the
 * stored song goes into the new playlist.
 */
package app.music.uidisplay.uidevicelist;

import app.music.media.library.Song;
import app.playlist.dialog.AddToPlaylistDialog;
import app.playlist.dialog.CreatePlaylistDialog;
import com.app.music.uidisplay.uidevicelist.LVDeviceSongListActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ShowCreatePlaylistAction extends Lambda implements Function0 {

  public final AddToPlaylistDialog dialog;

  public final LVDeviceSongListActivity activity;

  public final Song song;

  @Override
  public Object invoke() {
    // State loss is allowed, so closing the chooser does not throw after the activity has saved
    // its state.
    this.dialog.dismissAllowingStateLoss();

    CreatePlaylistDialog createDialog = new CreatePlaylistDialog(this.activity);
    LVDeviceSongListActivity activity = this.activity;
    Song song = this.song;
    createDialog.onNameSubmitted = new AddSongToNamedPlaylistAction(activity, song);

    createDialog.showWithWidth();
    return Unit.INSTANCE;
  }

  public ShowCreatePlaylistAction(AddToPlaylistDialog dialog,LVDeviceSongListActivity activity,Song song) {

    super(0);
    this.dialog = dialog;
    this.activity = activity;
    this.song = song;
  }
}
