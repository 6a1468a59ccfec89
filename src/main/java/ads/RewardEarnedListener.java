/*
 * Marks on RewardedAdManager that the user earned the reward; RewardedContentCallback reads the
 * flag on dismissal to decide whether to run its callback.
 */
package ads;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

// Callback for when a user earns a reward.
public final class RewardEarnedListener implements OnUserEarnedRewardListener {
    public final RewardedAdManager manager;

    public RewardEarnedListener(RewardedAdManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onUserEarnedReward(RewardItem item) {
        // The reward item is ignored; only the fact that a reward was earned is kept.
        this.manager.rewardEarned = true;
    }
}
