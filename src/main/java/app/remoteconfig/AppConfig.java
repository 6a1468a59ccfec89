/*
 * Holds app settings. They are first loaded from a preferences store when the shared instance is
 * built, then overwritten by remote config results. fetchConfig starts a remote fetch whose
 * completion ConfigFetchListener handles, writing values into this object and the store. On
 * failure the listener calls retryOrFinish, which refetches until the limit and then runs the
 * caller's callback.
 */
package app.remoteconfig;

import app.prefs.PrefsStore;

import app.util.ViewUtils;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AppConfig {

    public static final class HourSet {
        public ArrayList<Integer> hours;
        public HourSet(ArrayList<Integer> hours) {
            this.hours = hours;
        }

        /**
         * Bit 0 of mask picks a new empty list over list: mask 1 always gives an empty list, and
         * mask 0 keeps list as passed, even null.
         */
        public HourSet(ArrayList list, int mask, DefaultConstructorMarker marker) {
            this((mask & 1) != 0 ? new ArrayList() : list);
        }

        public HourSet() {
            this(null, 1, null);
        }
    }

    public int retryCount = 0;
    private static final int MAX_RETRY = 5;
    public boolean isActiveOnlineMode = true;

    public int mCloudVersionCode = 34;

    public HourSet hourSet = new HourSet(null, 1, null);

    {
        // default
        final ArrayList<Integer> hourList = hourSet.hours;
        // Instance initializers run before the constructor body, so this 20 goes into a list that
        // the constructor then replaces with the stored hourSet.
        ViewUtils.addUnlessExists(hourList, 20, new InitialHourMatcher(20));
    }

    public int keyRateOfItem = 5;

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion() {

        }
        public Companion(DefaultConstructorMarker marker) {
        }
    }

    public void fetchConfig(Function0<Unit> onFetched) {
        FirebaseRemoteConfig.getInstance()
                .fetch(900L)
                .addOnCompleteListener(
                        new ConfigFetchListener(this, onFetched));
    }

    public static AppConfig instance = new AppConfig();

    /**
     * Splits on '-' and keeps the pieces that parse as integers: "8-12-x-20" gives 8, 12, 20,
     * while " 12" with a space or an empty string gives nothing, and no range is checked. All
     * parsing ends before any hour is added, so an exception there leaves hourSet unchanged; any
     * Exception is swallowed.
     */
    public void parseHourSchedule(String schedule) {
        try {
            final ArrayList<Integer> hours = new ArrayList<>();
            final List<String> parts = StringsKt.split(schedule, new String[]{"-"}, false, 0);
            for (final String h : parts) {
                final Integer hour = StringsKt.toIntOrNull(h);
                if (hour == null) {
                    continue;
                }
                hours.add(hour);
            }

            HourSet hourSet = this.hourSet;
            for (final int hour : hours) {
                final ArrayList<Integer> hourList = hourSet.hours;
                final HourMatcher predicate = new HourMatcher(hour);
                ViewUtils.addUnlessExists(hourList, hour, predicate);
            }

        } catch (Exception e) {
        }
    }

    /**
     * Counts one failed fetch per call. With a limit of 5 and a count starting at 0, calls one to
     * four refetch and the fifth resets the count to 0 and invokes onFetched, so one fetchConfig
     * call makes at most five fetches.
     */
    public void retryOrFinish(Function0<Unit> onFetched) {
        retryCount++;
        if (retryCount < maxRetryCount) {
            fetchConfig(onFetched);
        } else {
            retryCount = 0;
            if (onFetched != null) onFetched.invoke();
        }
    }

    public final int maxRetryCount = MAX_RETRY;

    /**
     * Runs during static initialisation through instance, so PrefsStore must already work when
     * AppConfig loads. Each key is read with a default and put back; only the version code, hour
     * set and key rate are kept on this object.
     */
    public AppConfig() {
        PrefsStore.Companion configStore = PrefsStore.Companion;
        boolean adActiveVersion = configStore.getInstance().get("ad_active_version", boolean.class, false);
        configStore.getInstance().put("ad_active_version", adActiveVersion);
        final int versionCode = configStore.getInstance().get("version_code", int.class, 34);
        configStore.getInstance().put("version_code", versionCode);
        mCloudVersionCode = versionCode;
        long intervalOpenAdSec = configStore.getInstance().get("interval_open_ad_sec", long.class, 300L);
        configStore.getInstance().put("interval_open_ad_sec", intervalOpenAdSec);
        configStore.getInstance().get("interval_inter_ad_fail_sec", long.class, 150L);
        long intervalOpenAdFailSec = configStore.getInstance().get("interval_open_ad_fail_sec", long.class, 150L);
        configStore.getInstance().put("interval_open_ad_fail_sec", intervalOpenAdFailSec);
        final int forceUpdateApp = configStore.getInstance().get(
                "force_update_app",
                int.class,
                34);
        configStore.getInstance().put("force_update_app", forceUpdateApp);

        final HourSet hourSet = configStore.getInstance().get(
                "hour_show_notification", HourSet.class,
                new HourSet(CollectionsKt.arrayListOf(new Integer[]{20})));

        configStore.getInstance().put("hour_show_notification", hourSet);

        this.hourSet = hourSet;

        final int mMaxClickPerDay = configStore.getInstance().get("max_click_per_day", int.class, 5);
        configStore.getInstance().put("max_click_per_day", mMaxClickPerDay);

        final int keyRate = configStore.getInstance().get(
                "key_rate_of_item",
                int.class,
                5);
        configStore.getInstance().put("key_rate_of_item", keyRate);
        keyRateOfItem = keyRate;

        final boolean mShowTopChart = configStore.getInstance().get(
                "active_top_chart",
                boolean.class,
                false);
        configStore.getInstance().put("active_top_chart", mShowTopChart);
    }
}
