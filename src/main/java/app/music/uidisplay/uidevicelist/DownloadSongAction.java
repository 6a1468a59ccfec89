/*
 * Argument-less callback that asks the activity to download the stored song when invoked; it is
 * the body passed to the permission wrapper.
 */
package app.music.uidisplay.uidevicelist;

import app.music.media.library.Song;
import com.app.music.uidisplay.uidevicelist.LVDeviceSongListActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DownloadSongAction extends Lambda implements Function0 {

  public final LVDeviceSongListActivity activity;

  public final Song song;

  public DownloadSongAction(LVDeviceSongListActivity activity, Song song) {

    // Arity 0: invoke takes no arguments.
    super(0);
    this.activity = activity;
    this.song = song;
  }

  @Override
  public Object invoke() {
    this.activity.downloadSong(this.song);
    return Unit.INSTANCE;
  }
}
