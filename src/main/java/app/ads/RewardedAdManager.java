/*
 * Tracks a rewarded ad from the AppLovin MAX SDK, gating it by readiness and a cooldown read from
 * PrefsStore. Failed loads are retried through RewardedReloadTask on the main looper with a
 * growing delay. Closing an ad reloads it before notifying closeListener. A failed display only
 * reloads, without notifying the listener. The reward and video callbacks do nothing.
 */
package app.ads;

import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;

import app.prefs.PrefsStore;

import java.util.concurrent.TimeUnit;

public final class RewardedAdManager implements MaxRewardedAdListener {

    public MaxRewardedAd rewardedAd;
    public double retryAttempt;

    public long lastShownTime = 0L;
    public long cooldownMillis;
    public AdCloseListener closeListener;

    public RewardedAdManager() {
        Long cooldown = PrefsStore.Companion.getInstance().get("reward_app_lovin", long.class);
        // Without a stored value the cooldown is 300000 ms (five minutes).
        this.cooldownMillis = cooldown == null ? 300000L : cooldown;
    }

    public final boolean isAvailable() {
        // lastShownTime starts at 0, so the cooldown test passes at once until something sets it.
        return rewardedAd != null && rewardedAd.isReady() && (System.currentTimeMillis() - lastShownTime >= cooldownMillis);
    }
    @Override // com.applovin.mediation.MaxAdListener
    public void onAdLoaded(MaxAd maxAd) {
        this.retryAttempt = 0.0d;
    }

    @Override // com.applovin.mediation.MaxAdListener
    public void onAdLoadFailed(String adUnitId, MaxError maxError) {

        // retry with exponential backoff, capped at 2^6 seconds
        double attempt = this.retryAttempt + 1.0d;
        this.retryAttempt = attempt;
        // Capping the exponent at 6 bounds the wait: attempt 1 gives 2 s, attempt 4 gives 16 s,
        // and attempt 9 still gives 64 s.
        double min = Math.min(6.0d, attempt);
        long toMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2.0d, min));

        // The retry is posted to the main looper, so it is scheduled even if this callback arrives
        // on a thread without its own Looper.
        new Handler(Looper.getMainLooper()).postDelayed(new RewardedReloadTask(this), toMillis);
    }

    @Override // com.applovin.mediation.MaxAdListener
    public void onAdDisplayed(MaxAd maxAd) {
    }

    @Override // com.applovin.mediation.MaxAdListener
    public void onAdHidden(MaxAd maxAd) {
        MaxRewardedAd currentAd = this.rewardedAd;
        if (currentAd != null) {
            currentAd.loadAd(); // Chủ động tải quảng cáo mới
        }
        AdCloseListener closeListener = this.closeListener;
        if (closeListener != null) {
            closeListener.onClose();
        }
    }

    @Override // com.applovin.mediation.MaxAdListener
    public void onAdClicked(MaxAd maxAd) {
    }

    @Override // com.applovin.mediation.MaxAdListener
    public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
        MaxRewardedAd currentAd = this.rewardedAd;
        if (currentAd != null) {
            currentAd.loadAd(); // Chủ động tải quảng cáo mới sau lỗi
        }
    }

    @Override // com.applovin.mediation.MaxRewardedAdListener
    public void onUserRewarded(MaxAd maxAd, MaxReward maxReward) {
    }

    @Override // com.applovin.mediation.MaxRewardedAdListener
    public void onRewardedVideoStarted(MaxAd maxAd) {
    }

    @Override // com.applovin.mediation.MaxRewardedAdListener
    public void onRewardedVideoCompleted(MaxAd maxAd) {
    }


}
