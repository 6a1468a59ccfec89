/*
 * Loads one rewarded ad with the application context and keeps it in rewardedAd, clearing it on
 * failure. RewardEarnedListener sets the rewardEarned flag and RewardedContentCallback reads it.
 * RewardedContentCallback also clears rewardedAd on show and reloads after dismissal.
 */
package ads;

import com.app.music.ThisApplication;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public final class RewardedAdManager {
    public static RewardedAdManager instance;
    public RewardedAd rewardedAd;
    public boolean rewardEarned;

    public static final class Companion {
        public Companion() {
        }
    }

    public static final Companion Companion = new Companion();

    /**
     * Delegates to loadAd, so both names start the same request.
     */
    public final void loadRewardedAd() {
        loadAd();
    }

    public final void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load(ThisApplication.Companion.getAppContext(), "YOUR_REWARDED_AD_UNIT_ID", adRequest, new RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // After a failure rewardedAd is null, which signals that no ad is ready to show.
                RewardedAdManager.this.rewardedAd = null;
            }

            @Override
            public void onAdLoaded(RewardedAd ad) {
                super.onAdLoaded(ad);
                RewardedAdManager.this.rewardedAd = ad;
            }
        });
    }
}
