/*
 * Passes each Boolean shuffle value to the player bar's shuffle button state.
 */
package app.ui.player;

import androidx.lifecycle.Observer;

public final class ShuffleObserver implements Observer {

    public final BasePlayerActivity<?> host;

    public ShuffleObserver(BasePlayerActivity<?> host) {
        this.host = host;
    }

    @Override
    public final void onChanged(Object o) {
        Boolean enabled = (Boolean) o;
        host.getPlayerView().setShuffleEnable(enabled);
    }
}
