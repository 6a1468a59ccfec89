/*
 * Removes the player bar whenever loadingState delivers true; false leaves the bar where it is.
 */
package app.ui.player;

import androidx.lifecycle.Observer;

public final class PlayerCloseObserver implements Observer {

    public final BasePlayerActivity<?> host;

    public PlayerCloseObserver(BasePlayerActivity<?> host) {
        this.host = host;
    }

    @Override
    public final void onChanged(Object o) {
        Boolean close = (Boolean) o;
        if (close) {
            host.removePlayerView();
        }
    }
}
