package app.ui.player;

/**
 * Posts TRUE to loadingState, which PlayerCloseObserver treats as a request to close the player.
 */
public final class ShowPlayerRunnable implements Runnable {

    public final BasePlayerFragment<?> host;

    public ShowPlayerRunnable(BasePlayerFragment<?> host) {
        this.host = host;
    }

    @Override
    public final void run() {
        host.getViewModel().loadingState.postValue(Boolean.TRUE);
    }
}
