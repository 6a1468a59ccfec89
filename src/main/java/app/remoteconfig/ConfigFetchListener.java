/*
 * Handles the end of a remote config fetch started by AppConfig.fetchConfig. A successful fetch
 * activates the fetched values and reads them. When the remote version code is positive, it copies
 * them into both the preferences store and the AppConfig instance before running the callback. A
 * failed task, a version code of 0 or below, or an exception sends control to
 * AppConfig.retryOrFinish.
 */
package app.remoteconfig;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.prefs.PrefsStore;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ConfigFetchListener implements OnCompleteListener<Void> {

        public final AppConfig appConfig;

        public final Function0<Unit> onFetched;

        public ConfigFetchListener(AppConfig appConfig, Function0<Unit> onFetched) {
            this.appConfig = appConfig;
            this.onFetched = onFetched;
        }

        @Override
        public void onComplete(Task<Void> task) {
            if (task.isSuccessful()) {

                // activate the fetched values
                FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
                remoteConfig.activate();
                // getLong returns 0 for an absent key, so a missing version_code falls into the
                // retry branch below.
                long cloudVersionCode = FirebaseRemoteConfig.getInstance().getLong("version_code");
                long mRewardIntervalMin = FirebaseRemoteConfig.getInstance().getLong("interval_reward_ad_min");
                long mInterAdIntervalSec = FirebaseRemoteConfig.getInstance().getLong("interval_inter_ad_sec");

                // active value first, then the default one, else empty
                // A value in the active set is used first, then the default set; with neither the
                // schedule string is empty and parses to no hours.
                String mHourShowNotification = FirebaseRemoteConfig.getInstance().getString("hour_show_notification");

                long mForceUpdateApp = FirebaseRemoteConfig.getInstance().getLong("force_update_app");
                long mKeyRateOfItem = FirebaseRemoteConfig.getInstance().getLong("key_rate_of_item");
                boolean mActiveOnlineMode = FirebaseRemoteConfig.getInstance().getBoolean("active_active_online_34");
                // Only a stored value of exactly 1 enables the top chart; 0, 2 or an absent key
                // give false.
                boolean mShowTopChart = FirebaseRemoteConfig.getInstance().getLong("active_top_chart_34") == 1;
                FirebaseRemoteConfig.getInstance().getBoolean("active_applovin");
                long interApplovin = FirebaseRemoteConfig.getInstance().getLong("interval_app_lovin");
                long rewardApplovin = FirebaseRemoteConfig.getInstance().getLong("reward_app_lovin");
                PrefsStore.Companion configStore = PrefsStore.Companion;
                // These two are stored before the version check, so they persist even when the
                // fetch is later retried.
                configStore.getInstance().put("interval_app_lovin", interApplovin);
                configStore.getInstance().put("reward_app_lovin", rewardApplovin);


                if (cloudVersionCode > 0) {
                    try {

                        // The long values are narrowed to int, keeping only the low 32 bits.
                        configStore.getInstance().put("version_code", (int) cloudVersionCode);

                        appConfig.mCloudVersionCode = (int) cloudVersionCode;

                        configStore.getInstance().put("force_update_app", (int) mForceUpdateApp);

                        // Adds the remote hours to the existing set; a schedule that parses to
                        // nothing leaves the set as it was.
                        appConfig.parseHourSchedule(mHourShowNotification);

                        // Floors the rate at 3: a remote 1 or an absent key (0) becomes 3, while 7
                        // stays 7.
                        final int mKeyRate = Math.max(3, (int) mKeyRateOfItem);
                        configStore.getInstance().put("key_rate_of_item", mKeyRate);
                        appConfig.keyRateOfItem = mKeyRate;
                        configStore.getInstance().put("active_active_online", mActiveOnlineMode);
                        appConfig.isActiveOnlineMode = mActiveOnlineMode;
                        configStore.getInstance().put("active_top_chart", mShowTopChart);

                        // Clears failures counted by earlier retries, so a later fetch gets the
                        // full retry budget.
                        appConfig.retryCount = 0; // reset

                        Intrinsics.stringPlus("mHourShowNotification = ", mHourShowNotification);
                        Intrinsics.stringPlus("cloudVersionCode = ", cloudVersionCode);
                        Intrinsics.stringPlus("mCloudVersionCode = ", appConfig.mCloudVersionCode);
                        Intrinsics.stringPlus("mRewardIntervalMin = ", mRewardIntervalMin);
                        Intrinsics.stringPlus("mInterAdIntervalSec = ", mInterAdIntervalSec);
                        Intrinsics.stringPlus("interApplovin = ", interApplovin);
                        Intrinsics.stringPlus("rewardApplovin = ", rewardApplovin);
                        Intrinsics.stringPlus("isActiveOnlineMode = ", appConfig.isActiveOnlineMode);

                        // The callback runs inside the try, so an exception it throws is also
                        // caught and routed to retryOrFinish, which may start another fetch.
                        // Earlier puts in this block are not undone.
                        if (onFetched != null) onFetched.invoke();

                    } catch (Exception e) {
                        appConfig.retryOrFinish(onFetched);
                    }
                } else {
                    appConfig.retryOrFinish(onFetched);
                }

            } else {
                appConfig.retryOrFinish(onFetched);
            }
        }
    }
