/*
 * Keeps at most one app-open ad in memory, loads it on demand and shows it full screen over an
 * activity. loadAd fills appOpenAd and stamps loadTime, and isAdAvailable checks both before
 * showAdIfAvailable uses them. Each dismissal or show failure clears the ad and starts the next
 * load, so showing and loading alternate. The isLoading and isShowing flags stop overlapping
 * requests and repeated shows.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

public final class AppOpenAdManager {
    /**
     * Null until a load succeeds, and set back to null once the ad is dismissed or fails to show,
     * so each ad is shown at most once.
     */
    public AppOpenAd appOpenAd;
    public boolean isLoading;
    public boolean isShowing;
    /**
     * Milliseconds since the epoch at the last successful load, compared against the current clock
     * in isAdAvailable.
     */
    public long loadTime;

    public interface OnShowCompleteListener {
        void onComplete();
    }

    // A loaded ad counts as available for four hours.
    public final boolean isAdAvailable() {
        // With loadTime 1000 and the clock at 14401000, the difference is exactly 14400000, which
        // is not below the limit, so the ad already counts as stale.
        return this.appOpenAd != null && new Date().getTime() - this.loadTime < 14400000L;
    }

    public final void loadAd(final Context context) {
        // Skips the request while one is in flight or a fresh ad is held, so repeated calls never
        // stack loads.
        if (!this.isLoading && !isAdAvailable()) {
            this.isLoading = true;
            AdRequest request = new AdRequest.Builder().build();
            AppOpenAd.load(context, "YOUR_APP_OPEN_AD_UNIT_ID", request, 1, new AppOpenAd.AppOpenAdLoadCallback() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    // Resetting the flag lets the next call retry.
                    AppOpenAdManager.this.isLoading = false;
                }

                @Override
                public void onAdLoaded(AppOpenAd ad) {
                    // The ad and its load time are recorded together, so isAdAvailable sees a
                    // consistent pair.
                    AppOpenAdManager.this.appOpenAd = ad;
                    AppOpenAdManager.this.isLoading = false;
                    AppOpenAdManager.this.loadTime = new Date().getTime();
                }
            });
        }
    }

    public final void showAdIfAvailable(final Activity activity, final OnShowCompleteListener listener) {
        // While an ad is on screen the call does nothing, and the listener is not called.
        if (this.isShowing) {
        } else if (!isAdAvailable()) {
            // With no fresh ad the caller continues at once, and a load starts for the next
            // attempt.
            listener.onComplete();
            loadAd(activity);
        } else {
            AppOpenAd ad = this.appOpenAd;
            if (ad != null) {
                // The callback is attached before show so that dismissal and failure reach this
                // manager.
                ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        AppOpenAdManager.this.appOpenAd = null;
                        AppOpenAdManager.this.isShowing = false;
                        listener.onComplete();
                        AppOpenAdManager.this.loadAd(activity);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        AppOpenAdManager.this.appOpenAd = null;
                        AppOpenAdManager.this.isShowing = false;
                        Toast.makeText(activity, "onAdFailedToShowFullScreenContent", Toast.LENGTH_SHORT).show();
                        listener.onComplete();
                        AppOpenAdManager.this.loadAd(activity);
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                    }
                });
            }
            // Set before show so that a second call made during the show returns early.
            this.isShowing = true;
            AppOpenAd adToShow = this.appOpenAd;
            if (adToShow != null) {
                adToShow.show(activity);
            }
        }
    }
}
