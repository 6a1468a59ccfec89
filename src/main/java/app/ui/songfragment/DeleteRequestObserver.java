/*
 * Registered on the view model's song list state. On error with a RecoverableSecurityException on
 * API 26 or later, it launches the system consent request under request code 10 and records retry
 * and completion callbacks for that code in the fragment's result callbacks.
 */
package app.ui.songfragment;

import android.app.RecoverableSecurityException;
import android.content.IntentSender;
import android.os.Build;

import androidx.lifecycle.Observer;

import app.music.core.data.resource.Resource;
import app.music.media.library.Song;
import kotlin.Triple;

/**
 * Reacts to delete results: a success reports the deleted song, an error may ask the user
 * for permission through the system dialog.
 */
public final class DeleteRequestObserver implements Observer {

  public final SongListFragment<?> fragment;

  public DeleteRequestObserver(final SongListFragment<?> songListFragment) {
    this.fragment = songListFragment;
  }

  @Override
  public final void onChanged(Object value) {
    Resource resource = (Resource) value;

    switch(resource.status) {
    case STATE_SUCCESS:
      // A success with a null song payload does nothing.
      Song song = (Song) resource.data;
      if(song != null) {
        fragment.onDeleteSuccess(song);
      }
      break;

    case STATE_ERROR:
      Throwable error = resource.throwable;
      if(error instanceof RecoverableSecurityException) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
          IntentSender intentSender = ((RecoverableSecurityException) error).getUserAction().getActionIntent().getIntentSender();
          RetryDeleteAction retryDelete = new RetryDeleteAction(resource, fragment);
          OnSongDeletedAction onDeleted = new OnSongDeletedAction(resource, fragment);
          try {
            // The same code 10 is stored in the Triple below, tying this request to its retry and
            // delete callbacks.
            fragment.startIntentSenderForResult(intentSender, 10, null, 0, 0, 0, null);
          } catch (IntentSender.SendIntentException e) {
            // A failed launch is rethrown unchanged and unchecked, so the callbacks below are not
            // registered.
            throw DeleteRequestObserver.<RuntimeException>rethrow(e);
          }
          fragment.getResultCallbacks().add(new Triple(Integer.valueOf(10), retryDelete, onDeleted));
        }
      }
    }

  }

  // Rethrows the checked exception unchanged.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast to T is unchecked and erased, so the checked exception leaves without being
    // wrapped.
    throw (T) thrown;
  }
}
