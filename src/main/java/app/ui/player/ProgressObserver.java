/*
 * Converts each playback position from milliseconds to whole seconds and sets it as the bar's
 * progress, but only while the bar is attached.
 */
package app.ui.player;

import androidx.lifecycle.Observer;

import app.ui.dialog.PlayerView;

public final class ProgressObserver implements Observer {

    public final BasePlayerActivity<?> host;

    public ProgressObserver(BasePlayerActivity<?> host) {
        this.host = host;
    }

    @Override
    public final void onChanged(Object o) {
        // A position of 61500 ms becomes progress 61 after integer division.
        long position = (Long) o;
        if (host.getPlayerContainer().indexOfChild(host.getPlayerView()) != -1) {
            ((PlayerView) host.getPlayerView()).binding.progressPlayer.setProgress((int) (position / 1000));
        }
    }
}
