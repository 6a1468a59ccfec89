/*
 * Handles a rewarded ad's full-screen events. On show it clears the manager's stored ad so that ad
 * is not reused. On dismissal it runs onDismissed only if the reward was earned, then loads the
 * next ad.
 */
package ads;

import com.google.android.gms.ads.FullScreenContentCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RewardedContentCallback extends FullScreenContentCallback {
    public final RewardedAdManager manager;
    public final Function0<Unit> onDismissed;

    public RewardedContentCallback(RewardedAdManager manager, Function0<Unit> onDismissed) {
        this.manager = manager;
        this.onDismissed = onDismissed;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();
        System.currentTimeMillis();
        if (this.manager.rewardEarned) {
            // onDismissed is called without a null check, so it must be non-null whenever a reward
            // is earned.
            this.onDismissed.invoke();
        }
        // The reload happens whether or not the reward was earned.
        this.manager.loadAd();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent();
        this.manager.rewardedAd = null;
    }
}
