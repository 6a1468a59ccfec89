/*
 * Callback that receives the playlist name the user submitted and asks the activity's device view
 * model to create a new playlist holding the stored song.
 */
package app.music.uidisplay.uidevicelist;

import app.music.media.library.Song;
import com.app.music.uidisplay.uidevicelist.LVDeviceSongListActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AddSongToNamedPlaylistAction extends Lambda implements Function1 {

  public final LVDeviceSongListActivity activity;

  public final Song song;

  public AddSongToNamedPlaylistAction(LVDeviceSongListActivity activity, Song song) {

    // Arity 1 tells Kotlin's Lambda base that invoke takes one argument.
    super(1);
    this.activity = activity;
    this.song = song;
  }

  @Override
  public Object invoke(Object name) {
    String playlistName = (String)name;

    LVDeviceSongListActivity
        activity = this.activity;
    activity.getDeviceViewModel().createNewPlaylist(this.song, playlistName);

    return Unit.INSTANCE;
  }
}
