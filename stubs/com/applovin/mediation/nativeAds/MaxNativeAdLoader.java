// Stands in for AppLovin MAX's MaxNativeAdLoader: every load ends in onNativeAdLoadFailed on the main thread.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.impl.mediation.MaxErrorImpl;
import com.applovin.mediation.MaxAd;

public class MaxNativeAdLoader {
    private final String adUnitId;
    private MaxNativeAdListener listener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        final MaxNativeAdListener adListener = listener;
        if (adListener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    adListener.onNativeAdLoadFailed(adUnitId, MaxErrorImpl.noFill());
                }
            });
        }
    }

    /**
     * Empty in this stub, where AppLovin MAX releases the given native ad.
     */
    public void destroy(MaxAd ad) {
    }
}
