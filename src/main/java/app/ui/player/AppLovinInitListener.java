/*
 * Runs once the AppLovin SDK finishes initializing and starts the first load for each ad type that
 * the host reports as enabled. For interstitials it creates the ad on the manager held in
 * host.interstitialLiveData; for rewarded ads it takes the shared instance for the unit and stores
 * it on host.rewardedAdManager. In both cases the manager is set as the ad's listener before
 * loadAd, so the first load's callbacks reach it.
 */
package app.ui.player;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

import app.ads.InterstitialAdManager;
import app.ads.RewardedAdManager;

public final class AppLovinInitListener implements AppLovinSdk.SdkInitializationListener {

    public final BaseActivity host;

    public AppLovinInitListener(BaseActivity host) {
        this.host = host;
    }

    @Override
    public final void onSdkInitialized(AppLovinSdkConfiguration sdkConfiguration) {
        if (host.isInterstitialEnabled()) {
            // Requires the LiveData to already hold an InterstitialAdManager; the cast and the
            // field writes that follow depend on it.
            InterstitialAdManager interstitialAdManager = (InterstitialAdManager) host.interstitialLiveData.getValue();
            interstitialAdManager.interstitialAd = new MaxInterstitialAd("YOUR_INTERSTITIAL_AD_UNIT_ID", host);
            interstitialAdManager.interstitialAd.setListener(interstitialAdManager);
            MaxInterstitialAd interstitialAd = interstitialAdManager.interstitialAd;
            if (interstitialAd != null) {
                interstitialAd.loadAd();
            }
        }
        if (host.isRewardedEnabled()) {
            RewardedAdManager rewardedAdManager = host.rewardedAdManager;
            MaxRewardedAd instance = MaxRewardedAd.getInstance("YOUR_REWARDED_AD_UNIT_ID", host);
            rewardedAdManager.rewardedAd = instance;
            // The listener is attached only when getInstance returned an ad, and loadAd below is
            // skipped the same way.
            if (instance != null) {
                instance.setListener(rewardedAdManager);
            }
            MaxRewardedAd rewardedAd = rewardedAdManager.rewardedAd;
            if (rewardedAd != null) {
                rewardedAd.loadAd();
            }
        }
    }
}
