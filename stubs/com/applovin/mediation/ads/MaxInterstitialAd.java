// Stands in for AppLovin MAX's MaxInterstitialAd: never ready, every load ends in onAdLoadFailed on the main thread.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.impl.mediation.MaxErrorImpl;
import com.applovin.mediation.MaxAdListener;

public class MaxInterstitialAd {
    private final String adUnitId;
    private MaxAdListener listener;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        final MaxAdListener adListener = listener;
        if (adListener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    adListener.onAdLoadFailed(adUnitId, MaxErrorImpl.noFill());
                }
            });
        }
    }

    public boolean isReady() {
        return false;
    }

    /**
     * Empty in this stub, where AppLovin MAX displays the loaded ad.
     */
    public void showAd() {
    }
}
