package app.ads;

import com.applovin.mediation.ads.MaxRewardedAd;

import kotlin.jvm.internal.Intrinsics;

/**
 * Posted after a rewarded load failure to retry loading on the manager's ad.
 */
public final class RewardedReloadTask implements Runnable {
    public final RewardedAdManager manager;

    public RewardedReloadTask(RewardedAdManager rewardedAd) {
        this.manager = rewardedAd;
    }

    @Override // java.lang.Runnable
    public final void run() {
        RewardedAdManager m = this.manager;
        Intrinsics.checkNotNullParameter(m, "this$0");
        MaxRewardedAd rewardedAd = m.rewardedAd;
        // Skips the retry when no rewarded ad is set.
        if (rewardedAd != null) {
            rewardedAd.loadAd();
        }
    }
}
