/*
 * Posts TRUE to the host view model's loadingState, which PlayerCloseObserver turns into removal
 * of the player bar.
 */
package app.ui.player;

public final class ClosePlayerRunnable implements Runnable {

    public final BasePlayerActivity<?> host;

    public ClosePlayerRunnable(BasePlayerActivity<?> host) {
        this.host = host;
    }

    @Override
    public final void run() {
        host.getViewModel().loadingState.postValue(Boolean.TRUE);
    }
}
