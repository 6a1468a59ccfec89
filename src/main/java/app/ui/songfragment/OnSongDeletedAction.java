/*
 * One-argument callback that ignores its request code and passes the song from the captured delete
 * result to the fragment's onSongDeleted; a null song does nothing.
 */
package app.ui.songfragment;

import app.music.core.data.resource.Resource;
import app.music.media.library.Song;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class OnSongDeletedAction extends Lambda implements Function1 {

  public final Resource<Song> result;

  public final SongListFragment fragment;

  @Override
  public Object invoke(Object requestCode) {
    Song item = this.result.data;
    if(item != null) {
      fragment.onSongDeleted(item);
    }
    return Unit.INSTANCE;
  }

  public OnSongDeletedAction(Resource result, SongListFragment fragment) {

    super(1);
    this.result = result;
    this.fragment = fragment;
  }

}
