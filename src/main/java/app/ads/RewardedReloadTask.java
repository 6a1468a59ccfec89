/*
 * Runnable that the rewarded manager posts after a failed load. Running it reloads the manager's
 * rewardedAd, or does nothing when that field is null.
 */
package app.ads;

import com.applovin.mediation.ads.MaxRewardedAd;

import kotlin.jvm.internal.Intrinsics;

public final class RewardedReloadTask implements Runnable {
    public final RewardedAdManager manager;

    public RewardedReloadTask(RewardedAdManager manager) {
        this.manager = manager;
    }

    @Override // java.lang.Runnable
    public final void run() {
        RewardedAdManager manager = this.manager;
        Intrinsics.checkNotNullParameter(manager, "this$0");
        MaxRewardedAd rewardedAd = manager.rewardedAd;
        if (rewardedAd != null) {
            rewardedAd.loadAd();
        }
    }
}
