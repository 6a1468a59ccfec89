/*
 * Reacts to an interstitial's full-screen events for InterstitialAdManager. Once the ad appears,
 * the manager's reference is cleared. When the ad closes or cannot be shown, the optional
 * OnCloseListener runs. Only dismissal starts the next load.
 */
package ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

// Full Screen Content Callback for the Interstitial Ad.
public final class InterstitialContentCallback extends FullScreenContentCallback {
    /**
     * May be null; both callbacks check it before calling.
     */
    public final InterstitialAdManager.OnCloseListener listener;
    public final InterstitialAdManager manager;

    public InterstitialContentCallback(InterstitialAdManager.OnCloseListener listener, InterstitialAdManager manager) {
        this.listener = listener;
        this.manager = manager;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();
        InterstitialAdManager.OnCloseListener onCloseListener = this.listener;
        if (onCloseListener != null) {
            onCloseListener.onClose();
        }
        // The reload comes after the listener, so the caller resumes first while a new ad is
        // fetched for the next show.
        this.manager.loadAd();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);
        InterstitialAdManager.OnCloseListener onCloseListener = this.listener;
        if (onCloseListener != null) {
            onCloseListener.onClose();
        }
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Clearing the reference on show means the same ad is never shown twice.
        this.manager.interstitialAd = null;
    }
}
