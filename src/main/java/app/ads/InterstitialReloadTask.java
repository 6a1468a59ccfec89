/*
 * Runnable posted after a failed interstitial load. When it runs, it asks the manager's current
 * interstitialAd to load again, and does nothing if that field is null.
 */
package app.ads;

import com.applovin.mediation.ads.MaxInterstitialAd;

import kotlin.jvm.internal.Intrinsics;

public final class InterstitialReloadTask implements Runnable {
    public final InterstitialAdManager manager;

    public InterstitialReloadTask(InterstitialAdManager manager) {
        this.manager = manager;
    }

    @Override // java.lang.Runnable
    public final void run() {
        InterstitialAdManager manager = this.manager;
        Intrinsics.checkNotNullParameter(manager, "this$0");
        MaxInterstitialAd interstitialAd = manager.interstitialAd;
        if (interstitialAd != null) {
            interstitialAd.loadAd();
        }
    }
}
