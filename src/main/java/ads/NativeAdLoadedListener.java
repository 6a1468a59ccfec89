/*
 * Stores each newly loaded native ad in NativeAdManager, destroying the ad it replaces, and then
 * hands the new ad to an optional callback.
 */
package ads;

import com.google.android.gms.ads.nativead.NativeAd;

import kotlin.jvm.functions.Function1;

// Callback for when a native ad is loaded.
public final class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final NativeAdManager manager;
    public final Function1 onLoaded;

    public NativeAdLoadedListener(NativeAdManager manager, Function1 onLoaded) {
        this.manager = manager;
        this.onLoaded = onLoaded;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd ad) {
        NativeAdManager manager = this.manager;
        Function1 onLoaded = this.onLoaded;
        NativeAd nativeAd = manager.nativeAd;
        // The previous ad is destroyed before it is overwritten, so the manager holds only one
        // native ad at a time.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        manager.nativeAd = ad;
        // The callback is optional; when it is null, notification is skipped.
        if (onLoaded != null) {
            onLoaded.invoke(ad);
        }
    }
}
