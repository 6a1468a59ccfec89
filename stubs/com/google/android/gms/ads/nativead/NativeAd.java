// Stands in for Google Mobile Ads' NativeAd: no native ad ever loads, so none is handed to a listener.
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    public abstract void destroy();
}
