/*
 * Two-argument callback that ignores its request code and data. If the captured delete result
 * holds a song, it starts DeleteSongTask for that song on the fragment's view model through
 * launchIO.
 */
package app.ui.songfragment;

import app.music.core.data.resource.Resource;
import app.music.media.library.Song;
import app.search.DeleteSongTask;
import app.music.utils.extensions.CoroutineExtensionKt;
import com.app.music.uidisplay.TYBasePlayerViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class RetryDeleteAction extends Lambda implements Function2 {

  public final Resource<Song> result;

  public final SongListFragment fragment;

  @Override
  public Object invoke(Object requestCode, Object data) {
    Song song = this.result.data;
    if(song != null) {
      // The view model is read before launching, so the task receives it directly instead of going
      // back through the fragment.
      TYBasePlayerViewModel viewModel = this.fragment.getViewModel();
      CoroutineExtensionKt.launchIO((scope, continuation) -> new DeleteSongTask(viewModel, song).execute(continuation));
    }
    return Unit.INSTANCE;
  }

  public RetryDeleteAction(Resource result, SongListFragment fragment) {

    super(2);
    this.result = result;
    this.fragment = fragment;
  }
}
