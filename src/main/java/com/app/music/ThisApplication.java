/*
 * Application class that sets up process-wide services and handles ad display. onCreate builds the
 * Room database singleton, starts the dependency-injection container and publishes instance and
 * appContext. It then configures the mobile ads SDK, creates the app-open ad manager, configures
 * the file downloader and a connectivity receiver, initialises Firebase and remote config, and
 * begins loading interstitial and rewarded ads. As an activity lifecycle callback, this class
 * records the most recently started activity. onMoveToForeground uses that activity to show an
 * app-open ad when the process returns to the foreground.
 */
package com.app.music;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDexApplication;
import androidx.room.Room;

import com.app.music.modules.appdatabase.AppDatabase;
import com.app.music.modules.networkconnectivity.NetworkChangeReceiver;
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
import com.liulishuo.filedownloader.download.CustomComponentHolder;
import com.liulishuo.filedownloader.services.DownloadMgrInitialParams;
import com.liulishuo.filedownloader.util.FileDownloadHelper;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.koin.core.logger.Logger;

public final class ThisApplication extends MultiDexApplication implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    /**
     * Set in onCreate. Companion.getAppContext throws if this is read before onCreate sets it.
     */
    public static Context appContext;
    /**
     * Null until onCreate assigns it, so both self() and getInstance() return null before then.
     */
    public static ThisApplication instance;
    public static final Companion Companion = new Companion(null);
    /**
     * Holds a strong reference to the activity recorded by onActivityStarted. It is null until an
     * activity has started.
     */
    public Activity currentActivity;
    /**
     * Null until onCreate creates it. onActivityStarted and onMoveToForeground throw while it is
     * null.
     */
    public AppOpenAdManager openAdsManager;
    public Gson gson = new Gson();
    /**
     * LazyKt.lazy with only an initializer is synchronized, so the provider runs at most once per
     * Lazy. The first getAdsManager call triggers it.
     */
    public final Lazy adsManagerLazy = LazyKt.lazy(AdsManagerProvider.INSTANCE);
    public final Lazy rewardedAdManagerLazy = LazyKt.lazy(RewardedAdManagerProvider.INSTANCE);

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
        }

        public final Context getAppContext() {
            Context context = ThisApplication.appContext;
            if (context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appContext");
                throw null;
            }
            return context;
        }

        public final ThisApplication getInstance() {
            return ThisApplication.instance;
        }
    }

    public static ThisApplication self() {
        return instance;
    }

    public final InterstitialAdManager getAdsManager() {
        return (InterstitialAdManager) adsManagerLazy.getValue();
    }

    public final RewardedAdManager getRewardedAdManager() {
        return (RewardedAdManager) rewardedAdManagerLazy.getValue();
    }

    /**
     * For ProcessLifecycleOwner, ON_START fires when the first activity starts after all of the
     * app's activities had stopped, and also on first launch.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onMoveToForeground() {
        Activity activity = this.currentActivity;
        // If no activity has been recorded yet, nothing is shown.
        if (activity != null) {
            AppOpenAdManager appOpenAdManager = this.openAdsManager;
            if (appOpenAdManager != null) {
                Objects.requireNonNull(appOpenAdManager);
                Intrinsics.checkNotNullParameter(activity, "activity");
                appOpenAdManager.showAdIfAvailable(activity, new NoOpShowCompleteListener());
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("TYOpenAdsManager");
                throw null;
            }
        }
    }

    /**
     * If a rewarded ad is loaded, it is shown on the given activity and handed callBack through
     * its content callback. If no ad is loaded, callBack runs immediately and a new load starts.
     */
    public final void showRewardedAd(Activity activity, Function0<Unit> callBack) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(callBack, "callBack");
        RewardedAdManager rewardedAdManager = getRewardedAdManager();
        Objects.requireNonNull(rewardedAdManager);
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(callBack, "callBack");
        RewardedAd rewardedAd = rewardedAdManager.rewardedAd;
        if (rewardedAd == null) {
            // No ad ready: run the callback right away and load the next ad.
            callBack.invoke();
            rewardedAdManager.loadAd();
        } else {
            // The flag is cleared before each showing so that it reflects only the ad about to be
            // shown.
            rewardedAdManager.rewardEarned = false;
            rewardedAd.setFullScreenContentCallback(new RewardedContentCallback(rewardedAdManager, callBack));
            RewardedAd currentAd = rewardedAdManager.rewardedAd;
            if (currentAd != null) {
                currentAd.show(activity, new RewardEarnedListener(rewardedAdManager));
            }
            // The manager's reference is cleared after showing, so the ad is shown once. The next
            // call takes the null branch unless rewardedAd has been set again.
            rewardedAdManager.rewardedAd = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "p0");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "p0");
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "p0");
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "p0");
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "p0");
        Intrinsics.checkNotNullParameter(bundle, "p1");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "p0");
        AppOpenAdManager appOpenAdManager = this.openAdsManager;
        if (appOpenAdManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("TYOpenAdsManager");
            throw null;
        } else if (!appOpenAdManager.isShowing) {
            this.currentActivity = activity;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "p0");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registered first so that later activity starts reach onActivityStarted.
        registerActivityLifecycleCallbacks(this);

        Objects.requireNonNull(AppDatabase.Companion);
        Intrinsics.checkNotNullParameter(this, "context");
        // Locks on the Kotlin class object so that concurrent first callers build only one
        // database. The database file is named "MyDB".
        synchronized (Reflection.getOrCreateKotlinClass(AppDatabase.class)) {
            if (AppDatabase.instance == null) {
                AppDatabase.instance = (AppDatabase) Room.databaseBuilder(getApplicationContext(), AppDatabase.class, "MyDB")
                        .build();
            }
        }

        // Dependency injection setup: logger, Android context and modules.
        final class AppDeclaration extends kotlin.jvm.internal.Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                org.koin.core.KoinApplication koinApplication = (org.koin.core.KoinApplication) o;
                Intrinsics.checkNotNullParameter(koinApplication, "$this$startKoin");
                // The container's Android logger is created at level NONE.
                org.koin.core.logger.Level noneLevel = org.koin.core.logger.Level.NONE;
                Intrinsics.checkNotNullParameter(koinApplication, "$this$androidLogger");
                Intrinsics.checkNotNullParameter(noneLevel, "level");
                org.koin.core.Koin koin = koinApplication.getKoin();
                org.koin.android.logger.AndroidLogger androidLogger = new org.koin.android.logger.AndroidLogger(noneLevel);
                Objects.requireNonNull(koin);
                Intrinsics.checkNotNullParameter(androidLogger, "logger");
                koin.setupLogger(androidLogger);
                ThisApplication application = ThisApplication.this;
                Intrinsics.checkNotNullParameter(koinApplication, "$this$androidContext");
                Intrinsics.checkNotNullParameter(application, "androidContext");
                Logger logger = koinApplication.getKoin().getLogger();
                org.koin.core.logger.Level infoLevel = org.koin.core.logger.Level.INFO;
                if (logger.isAt(infoLevel)) {
                    Logger infoLogger = koinApplication.getKoin().getLogger();
                    Objects.requireNonNull(infoLogger);
                    Intrinsics.checkNotNullParameter("[init] declare Android Context", "msg");
                    infoLogger.log(infoLevel, "[init] declare Android Context");
                }
                org.koin.android.ext.koin.KoinExtKt.androidContext(koinApplication, application);
                koinApplication.getKoin().loadModules(kotlin.collections.CollectionsKt.listOf(AppModule.appModule), false);
                return Unit.INSTANCE;
            }

            public AppDeclaration() {
                super(1);
            }
        }
        Function1<org.koin.core.KoinApplication, Unit> appDeclaration = new AppDeclaration();
        org.koin.core.context.GlobalContext globalContext = org.koin.core.context.GlobalContext.INSTANCE;
        Intrinsics.checkNotNullParameter(globalContext, "koinContext");
        Intrinsics.checkNotNullParameter(appDeclaration, "appDeclaration");
        Intrinsics.checkNotNullParameter(globalContext, "koinContext");
        Intrinsics.checkNotNullParameter(appDeclaration, "appDeclaration");
        // Under the global context lock, the new application is registered, then the declaration
        // is applied, then createEagerInstances() is called, in that order.
        synchronized (globalContext) {
            org.koin.core.KoinApplication koinApplication = org.koin.core.KoinApplication.Companion.init();
            globalContext.register(koinApplication);
            appDeclaration.invoke(koinApplication);
            koinApplication.createEagerInstances();
        }

        Companion companion = ThisApplication.Companion;
        // instance and appContext are assigned only after the container has started. Code that
        // runs while the container starts and calls Companion.getAppContext would therefore throw.
        instance = this;
        Objects.requireNonNull(companion);
        Intrinsics.checkNotNullParameter(this, "<set-?>");
        appContext = this;
    MobileAds.initialize(this);
    // The ads SDK serves test ads to devices whose IDs appear in this list.
    List<String> testDeviceIds = Arrays.asList("23C822F690E5FA0362E43272FBFDB694","61A4F8B1EAA001E95F704A7F728EFE67","5134602A85C034FB50DA3E4B242AC9DA","4DF05D173D42CAFA831A84A19471F46F","5175044CDE357674774BCD7EF61B2763");
        RequestConfiguration configuration = new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);
    // Ads are set to play muted, at volume 0.
    MobileAds.setAppMuted(true);
    MobileAds.setAppVolume(0.0f);
    // This registration is what makes the process lifecycle call onMoveToForeground.
    ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    // This must exist before the first activity starts, because onActivityStarted throws when it
    // is null. Application.onCreate runs before any activity is created, which satisfies that.
    this.openAdsManager = new AppOpenAdManager();

        // Download component setup.
        FileDownloadHelper.holdContext(getApplicationContext());
        DownloadMgrInitialParams.InitCustomMaker initMaker = new DownloadMgrInitialParams.InitCustomMaker();
        CustomComponentHolder componentHolder = CustomComponentHolder.getImpl();
        // Under its lock, the holder gets the new component, and its other fields are
        // cleared.
        synchronized (componentHolder) {
            componentHolder.setInitCustomMaker(initMaker);
        }
        // The thread count is set after the maker has been handed to the holder. Because it is the
        // same object, the holder still sees the limit of 5 network threads.
        initMaker.maxNetworkThreadCount(5);
        // Connectivity changes are posted as NetworkStatusEvent for the app's whole life.
        registerReceiver(new NetworkChangeReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        com.google.firebase.FirebaseApp.initializeApp(this);
        Objects.requireNonNull(AppConfig.Companion);
        // The config fetch is given a callback that does nothing, so its completion is ignored
        // here.
        AppConfig.instance.fetchConfig(EmptyCallback.INSTANCE);
        // The first calls to these getters create the managers through the lazies, then each
        // starts loading its first ad.
        getAdsManager().loadAd();
        getRewardedAdManager().loadAd();
    }
}
