package app.ads;

/**
 * Notified by the ad managers when a full-screen ad is closed.
 */
public interface AdCloseListener {
    /**
     * Called after the ad is hidden.
     */
    void onClose();
}
