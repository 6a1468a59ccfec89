package app.ads;

import com.applovin.mediation.ads.MaxInterstitialAd;

import kotlin.jvm.internal.Intrinsics;

/**
 * Posted after an interstitial load failure to retry loading on the manager's ad.
 */
public final class InterstitialReloadTask implements Runnable {
    public final InterstitialAdManager manager;

    public InterstitialReloadTask(InterstitialAdManager interstitialAd) {
        this.manager = interstitialAd;
    }

    @Override // java.lang.Runnable
    public final void run() {
        InterstitialAdManager m = this.manager;
        InterstitialAdManager.Companion companion = InterstitialAdManager.companion;
        Intrinsics.checkNotNullParameter(m, "this$0");
        MaxInterstitialAd lAd = m.interstitialAd;
        // The ad may not be set yet, in which case the retry does nothing.
        if (lAd != null) {
            lAd.loadAd();
        }
    }
}
