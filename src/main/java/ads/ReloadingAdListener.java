/*
 * Follows a native ad's lifecycle through the manager's AdLoader. Closing the ad sends a fresh
 * request through that loader. A failed load clears the stored native ad and runs the optional
 * onFailure callback.
 */
package ads;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// AdListener that reloads the ad on close.
public final class ReloadingAdListener extends AdListener {
    public final NativeAdManager manager;
    public final Function0<Unit> onFailure;

    public ReloadingAdListener(NativeAdManager manager, Function0<Unit> onFailure) {
        this.manager = manager;
        this.onFailure = onFailure;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        final AdRequest adRequest = new AdRequest.Builder().build();
        AdLoader adLoader = this.manager.adLoader;
        // If no AdLoader has been stored yet, closing the ad triggers no reload.
        if (adLoader != null) {
            adLoader.loadAd(adRequest);
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        // The ad is cleared first, so onFailure never sees a stale ad in the manager.
        this.manager.nativeAd = null;
        Function0<Unit> onFailure = this.onFailure;
        if (onFailure != null) {
            onFailure.invoke();
        }
    }
}
