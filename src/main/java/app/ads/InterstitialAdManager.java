/*
 * Tracks an interstitial ad from the AppLovin MAX SDK and reacts to its listener callbacks. The
 * constructor reads a minimum gap between showings from PrefsStore, and isAdAvailable combines
 * that gap with the ad's readiness. Failed loads are retried after a growing delay through
 * InterstitialReloadTask. A hidden ad or a failed display notifies closeListener and starts
 * loading the next ad.
 */
package app.ads;

import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;

import app.prefs.PrefsStore;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.TimeUnit;

public final class InterstitialAdManager implements MaxAdListener {
    public static final Companion companion = new Companion(null);

    public MaxInterstitialAd interstitialAd;
    public double retryAttempt;
    public AdCloseListener closeListener;
    public long lastShownTime = 0L;
    public long intervalMillis;

    public InterstitialAdManager() {
        Long interval = PrefsStore.Companion.getInstance().get("interval_app_lovin", long.class);
        this.intervalMillis = interval == null ? 300000L : interval;
    }

    public final boolean isAdAvailable() {
        return interstitialAd != null && interstitialAd.isReady() && System.currentTimeMillis() - lastShownTime >= intervalMillis;
    }

    @Override
    public void onAdLoaded(MaxAd maxAd) {
        // Resetting the counter makes the next failure start the backoff again at 2 seconds.
        this.retryAttempt = 0.0d;
    }

    @Override // com.applovin.mediation.MaxAdListener
    public void onAdLoadFailed(String adUnitId, MaxError maxError) {
        // retry with exponential backoff, capped at 2^6 seconds
        double attempt = this.retryAttempt + 1.0;
        this.retryAttempt = attempt;
        // The delay is 2^min(attempt, 6) seconds: the first failure waits 2 s, the third 8 s, and
        // the sixth and later 64 s.
        double pow = Math.pow(2.0d, 6.0d > attempt ? attempt : 6.0d);
        Looper looper = Looper.myLooper();
        // The callback thread needs a Looper; otherwise this check throws before the retry is
        // scheduled.
        Intrinsics.checkNotNull(looper);
        new Handler(looper).postDelayed(new InterstitialReloadTask(this), TimeUnit.SECONDS.toMillis((long) pow));
    }

    @Override // com.applovin.mediation.MaxAdListener
    public void onAdHidden(MaxAd maxAd) {
        AdCloseListener closeListener = this.closeListener;
        if (closeListener != null) {
            closeListener.onClose();
        }
        MaxInterstitialAd currentAd = this.interstitialAd;
        if (currentAd != null) {
            currentAd.loadAd(); // Chủ động tải quảng cáo mới
        }
    }

    @Override
    public void onAdClicked(MaxAd maxAd) {
    }

    @Override
    public void onAdDisplayed(MaxAd maxAd) {
    }

    @Override
    public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
        // Routing a failed display through onAdHidden means the close listener still runs and a
        // fresh load starts.
        onAdHidden(maxAd);
    }


    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }
    }
}
