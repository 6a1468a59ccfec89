/*
 * Passes each Boolean loading value straight to the player bar's loading indicator.
 */
package app.ui.player;

import androidx.lifecycle.Observer;

public final class LoadingObserver implements Observer {

    public final BasePlayerActivity<?> host;

    public LoadingObserver(BasePlayerActivity<?> host) {
        this.host = host;
    }

    @Override
    public final void onChanged(Object o) {
        Boolean loading = (Boolean) o;
        host.getPlayerView().setIsLoading(loading);
    }
}
