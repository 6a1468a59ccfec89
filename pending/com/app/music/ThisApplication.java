package com.app.music;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDexApplication;
import androidx.room.Room;

import com.app.music.modules.appdatabase.AppDatabase;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.gson.Gson;

import app.di.AppModule;
import app.remoteconfig.AppConfig;
import ads.AppOpenAdManager;
import ads.InterstitialAdManager;
import ads.NoOpShowCompleteListener;
import ads.RewardEarnedListener;
import ads.RewardedAdManager;
import ads.RewardedContentCallback;
import e.g.a.p;

import i.d_2;
import i.e_2;
import i.m_2;
import i.s.b.a;
import i.s.b.l_2;
import i.s.c.f_2;
import i.s.c.j_2;
import i.s.c.t;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import m.c.c.g.c_2;

/**
 * Sets up the database, dependency injection, ads and the downloader in onCreate. It also records
 * the started activity, which is used for app-open ads.
 */
public final class ThisApplication extends MultiDexApplication implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    public static Context appContext;
    public static ThisApplication instance;
    public static final Companion Companion = new Companion(null);
    public Activity currentActivity;
    public AppOpenAdManager openAdsManager;
    public Gson gson = new Gson();
    public final d_2 adsManagerLazy = e_2.b(AdsManagerProvider.INSTANCE);
    public final d_2 rewardedAdManagerLazy = e_2.b(RewardedAdManagerProvider.INSTANCE);

    public static final class Companion {
        public Companion() {
        }

        public Companion(f_2 f_2Var) {
        }

        /**
         * Calling this before onCreate assigns appContext ends in a throw.
         */
        public final Context getAppContext() {
            Context context = ThisApplication.appContext;
            if (context == null) {
                j_2.l("appContext");
                throw null;
            }
            return context;
        }
    }

    public final InterstitialAdManager getAdsManager() {
        return (InterstitialAdManager) adsManagerLazy.getValue();
    }

    public final RewardedAdManager getRewardedAdManager() {
        return (RewardedAdManager) rewardedAdManagerLazy.getValue();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onMoveToForeground() {
        Activity activity = this.currentActivity;
        if (activity != null) {
            AppOpenAdManager appOpenAdManager = this.openAdsManager;
            if (appOpenAdManager != null) {
                Objects.requireNonNull(appOpenAdManager);
                j_2.d(activity, "activity");
                appOpenAdManager.showAdIfAvailable(activity, new NoOpShowCompleteListener());
                return;
            } else {
                j_2.l("TYOpenAdsManager");
                throw null;
            }
        }
    }

    /**
     * When no rewarded ad is loaded, callBack runs at once. Otherwise it goes to the content
     * callback. The ad reference is cleared after show, so each loaded ad is shown at most once.
     */
    public final void showRewardedAd(Activity activity, a<m_2> aVar) {
        j_2.d(activity, "activity");
        j_2.d(aVar, "callBack");
        RewardedAdManager rewardedAdManager = getRewardedAdManager();
        Objects.requireNonNull(rewardedAdManager);
        j_2.d(activity, "activity");
        j_2.d(aVar, "callBack");
        RewardedAd rewardedAd = rewardedAdManager.rewardedAd;
        if (rewardedAd == null) {
            // No ad ready: run the callback right away and load the next ad.
            aVar.invoke();
            rewardedAdManager.loadAd();
        } else {
            // Reset so that a reward from an earlier ad is not counted for this one.
            rewardedAdManager.rewardEarned = false;
            rewardedAd.setFullScreenContentCallback(new RewardedContentCallback(rewardedAdManager, aVar));
            RewardedAd currentAd = rewardedAdManager.rewardedAd;
            if (currentAd != null) {
                currentAd.show(activity, new RewardEarnedListener(rewardedAdManager));
            }
            rewardedAdManager.rewardedAd = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        j_2.d(activity, "p0");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        j_2.d(activity, "p0");
    }

    @Override
    public void onActivityPaused(Activity activity) {
        j_2.d(activity, "p0");
    }

    @Override
    public void onActivityResumed(Activity activity) {
        j_2.d(activity, "p0");
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        j_2.d(activity, "p0");
        j_2.d(bundle, "p1");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        j_2.d(activity, "p0");
        AppOpenAdManager appOpenAdManager = this.openAdsManager;
        if (appOpenAdManager == null) {
            j_2.l("TYOpenAdsManager");
            throw null;
        } else if (!appOpenAdManager.isShowingAd) {
            this.currentActivity = activity;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        j_2.d(activity, "p0");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registered before openAdsManager is set. onActivityStarted throws if that field is still
        // null.
        registerActivityLifecycleCallbacks(this);

        Objects.requireNonNull(AppDatabase.Companion);
        j_2.d(this, "context");
        // The class lock makes the null check and the build happen only once for concurrent
        // callers.
        synchronized (t.a(AppDatabase.class)) {
            if (AppDatabase.instance == null) {
                AppDatabase.instance = (AppDatabase) Room.databaseBuilder(getApplicationContext(), AppDatabase.class, "MyDB")
                        .build();
            }
        }

        // Dependency injection setup: logger, Android context and modules.
        final class AppDeclaration extends i.s.c.k_2 implements l_2 {
            @Override
            public Object invoke(Object o) {
                m.c.c.b koinApplication = (m.c.c.b) o;
                j_2.d(koinApplication, "$this$startKoin");
                m.c.c.g.b noneLevel = m.c.c.g.b.NONE;
                j_2.d(koinApplication, "$this$androidLogger");
                j_2.d(noneLevel, "level");
                m.c.c.a koin = koinApplication.a_4;
                m.c.a.c.a androidLogger = new m.c.a.c.a(noneLevel);
                Objects.requireNonNull(koin);
                j_2.d(androidLogger, "logger");
                koin.b_3 = androidLogger;
                ThisApplication application = ThisApplication.this;
                j_2.d(koinApplication, "$this$androidContext");
                j_2.d(application, "androidContext");
                c_2 logger = koinApplication.a_4.c;
                m.c.c.g.b infoLevel = m.c.c.g.b.INFO;
                if (logger.c(infoLevel)) {
                    c_2 infoLogger = koinApplication.a_4.c;
                    Objects.requireNonNull(infoLogger);
                    j_2.d("[init] declare Android Context", "msg");
                    infoLogger.b(infoLevel, "[init] declare Android Context");
                }
                koinApplication.a_4.b(i.o.m_2.b(e.f.b.b.b4.e_2.a1(false, false, new m.c.a.b.a.b(application), 3)));
                koinApplication.a_4.b(i.o.m_2.b(AppModule.module));
                return m_2.a;
            }

            public AppDeclaration() {
                super(1);
            }
        }
        l_2<m.c.c.b, m_2> appDeclaration = new AppDeclaration();
        m.c.c.d.a globalContext = m.c.c.d.a.b;
        j_2.d(globalContext, "koinContext");
        j_2.d(appDeclaration, "appDeclaration");
        j_2.d(globalContext, "koinContext");
        j_2.d(appDeclaration, "appDeclaration");
        // Under the global context lock, the new application is registered, then the declaration
        // is applied, then a() is called, in that order.
        synchronized (globalContext) {
            m.c.c.b koinApplication = m.c.c.b.b_3.a();
            globalContext.a(koinApplication);
            appDeclaration.invoke(koinApplication);
            koinApplication.a();
        }

        Companion companion = ThisApplication.Companion;
        // From here on, getAppContext stops throwing.
        instance = this;
        Objects.requireNonNull(companion);
        j_2.d(this, "<set-?>");
        appContext = this;
    MobileAds.initialize(this);
    List<String> testDeviceIds = Arrays.asList("23284B55E7E704F781C3570E8DC08172","61483881C030AE09B1FEA6729DB9D369","519536BF3A923B007DFEE30D5ECDECFC","4DF2E247FE4A81947A2E3E113CE069BF","51055D983AD03FC6C63BD4C9B8D1835F");
        // Ad requests from the listed devices are served as test ads.
        RequestConfiguration configuration = new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);
    // Ads play muted and at volume zero.
    MobileAds.setAppMuted(true);
    MobileAds.setAppVolume(0.0f);
    ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    this.openAdsManager = new AppOpenAdManager();

        // Download component setup.
        Object downloaderState = p.c;
        e.g.a.k0.c_2.a_4 = getApplicationContext();
        e.g.a.i0.c_2.a initMaker = new e.g.a.i0.c_2.a();
        e.g.a.d0.c_2 componentHolder = e.g.a.d0.c_2.a.a;
        // Under its lock, the holder gets the new component in a_4, and its other fields are
        // cleared.
        synchronized (componentHolder) {
            componentHolder.a_4 = new e.g.a.i0.c_2(initMaker);
            componentHolder.c = null;
            componentHolder.d = null;
            componentHolder.e_4 = null;
            componentHolder.f = null;
        }
        initMaker.a = 5;
        e.f.d.h_2.e(this);
        Objects.requireNonNull(AppConfig.Companion);
        // The config fetch is given a callback that does nothing.
        AppConfig.instance.fetchConfig(EmptyCallback.INSTANCE);
        // Both ad types start loading at launch, which also creates their managers.
        getAdsManager().loadAd();
        getRewardedAdManager().loadAd();
    }
}
