/*
 * Loads a single interstitial ad with the application context and keeps it in interstitialAd,
 * replacing it on success and clearing it on failure. InterstitialContentCallback drives the cycle
 * by clearing the field once the ad is shown and calling loadAd again after dismissal.
 */
package ads;

import com.app.music.ThisApplication;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class InterstitialAdManager {

    public static InterstitialAdManager instance;
    public InterstitialAd interstitialAd;

    public static final class Companion {
        public Companion() {
        }
    }

    public interface OnCloseListener {
        void onClose();
    }

    public static final Companion Companion = new Companion();

    public final void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        // The context comes from ThisApplication.Companion.getAppContext(), so no activity is
        // needed to call this.
        InterstitialAd.load(ThisApplication.Companion.getAppContext(), "YOUR_INTERSTITIAL_AD_UNIT_ID", adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // A failed load leaves the field null, so callers checking for null know nothing
                // can be shown.
                InterstitialAdManager.this.interstitialAd = null;
            }

            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                InterstitialAdManager.this.interstitialAd = interstitialAd;
            }
        });
    }
}
