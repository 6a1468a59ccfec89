/*
 * Shows a short toast saying one song was added to the queue on every emission it observes,
 * ignoring the emitted value; the fragment registers it on the current song state.
 */
package app.ui.songfragment;

import androidx.lifecycle.Observer;

import app.music.utils.extensions.ToastDuration;
import app.music.utils.extensions.ToastHelper;

import nemxinh.music.R;

public final class AddedToQueueObserver implements Observer {

  public final SongListFragment<?> fragment;


  public AddedToQueueObserver(final SongListFragment<?> songListFragment) {
    this.fragment = songListFragment;
  }

  @Override
  public final void onChanged(Object value) {

    ToastHelper.Companion.show(fragment.getContext(), R.string.one_song_added_to_queue, ToastDuration.SHORT);
  }
}
