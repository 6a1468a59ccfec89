/*
 * Shows a short toast with the one-song-added-to-queue message for every currentSongState value
 * and ignores the value itself.
 */
package app.ui.player;

import androidx.lifecycle.Observer;

import app.music.utils.extensions.ToastDuration;
import app.music.utils.extensions.ToastHelper;

import nemxinh.music.R;

public final class QueueAddedObserver implements Observer {

    public final BasePlayerActivity<?> host;

    public QueueAddedObserver(BasePlayerActivity<?> host) {
        this.host = host;
    }

    @Override
    public final void onChanged(Object o) {
        ToastHelper.INSTANCE.showToast(host, R.string.one_song_added_to_queue, ToastDuration.SHORT);
    }
}
