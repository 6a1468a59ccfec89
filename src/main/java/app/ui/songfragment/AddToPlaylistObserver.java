/*
 * Shows a short success toast whenever the playlist-saved state emits a resource that carries
 * data; a resource with null data shows nothing, whatever its status.
 */
package app.ui.songfragment;

import androidx.lifecycle.Observer;

import app.music.core.data.resource.Resource;
import app.music.utils.extensions.ToastDuration;
import app.music.utils.extensions.ToastHelper;

import nemxinh.music.R;

public final class AddToPlaylistObserver implements Observer {

  public final SongListFragment<?> fragment;


  public AddToPlaylistObserver(SongListFragment<?> songListFragment) {
    this.fragment = songListFragment;
  }

  @Override
  public final void onChanged(Object value) {
    Resource resource = (Resource) value;

    // Only the presence of data is checked, not the status.
    if(resource.data != null) {
      ToastHelper.Companion.showText(fragment.getContext(),fragment.getString(R.string.add_to_playlist_success),ToastDuration.SHORT);
    }

  }

}
