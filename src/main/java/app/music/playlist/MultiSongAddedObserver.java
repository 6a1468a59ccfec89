/*
 * Shows a message giving the number of songs added to the queue: the number, a space, then the
 * localized text.
 */
package app.music.playlist;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

import nemxinh.music.R;

public final class MultiSongAddedObserver implements Observer {
    public final PlaylistFragment playlistFragment;

    @Override
    public final void onChanged(Object object) {
        PlaylistFragment fragment = this.playlistFragment;
        Integer songCount = (Integer) object;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // For example, a count of 3 yields "3 " followed by the resource text, and a null count
        // prints as "null".
        fragment.showMessage(songCount + " " + fragment.getString(R.string.multi_song_added_to_queue));
    }

    public MultiSongAddedObserver(PlaylistFragment playlistFragment) {
        this.playlistFragment = playlistFragment;
    }
}
