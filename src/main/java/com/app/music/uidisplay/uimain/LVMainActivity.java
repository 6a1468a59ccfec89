/*
 * inflateBinding builds the MainViewBinding that every other method reads through getBinding().
 * initView routes the launch intent and wires the drawer, its menu rows and the notification
 * switch. observeData starts native ad loading, may show the update dialog, wires the header
 * shortcuts, fills the three-tab pager and chooses CountryConfig.country. The storage-gated
 * shortcuts share pendingAction with onRequestPermissionsResult, which opens the deferred screen
 * after the user answers the permission dialog. onBackPressed and ResetFlagRunnable share
 * exitPressed for the double-press exit.
 */
package com.app.music.uidisplay.uimain;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import ads.NativeAdLoadedListener;
import ads.NativeAdManager;
import ads.ReloadingAdListener;
import app.remoteconfig.AppConfig;
import com.app.music.core.country.CountryConfig;
import app.music.media.events.AlarmStateEvent;
import app.prefs.AppPrefs;
import ui.binding.MainViewBinding;
import app.ui.dialog.ConfirmDialog;
import com.app.music.modules.ads.TYNativeAdMediumView;
import app.ui.player.BasePlayerActivity;
import app.alarm.AppBarOffsetListener;
import app.alarm.DrawerCloseListener;
import app.alarm.MainPagerAdapter;
import app.alarm.NotificationSwitchListener;
import app.alarm.OpenThemeAction;
import app.alarm.ResetFlagRunnable;
import app.alarm.ShareAppAction;
import app.alarm.ShowAlarmDialogAction;
import app.alarm.ShowRateDialogAction;
import app.alarm.TabConfigStrategy;
import com.app.music.ui.main.device.DeviceListFragment;
import app.music.history.LVHistoryFragment;
import app.music.playlist.PlaylistFragment;
import com.app.music.uidisplay.TYBasePlayerViewModel;
import com.app.music.uidisplay.uidevicelist.LVDeviceSongListActivity;
import com.app.music.uidisplay.uidownload.LVDownloadActivity;
import com.app.music.uidisplay.uigrantpermission.GrantPermissionActivity;
import com.app.music.uidisplay.uihistory.LVHistoryActivity;
import com.app.music.uidisplay.uisuggestion.TYSearchActivity;
import com.app.music.uidisplay.uitrending.TYTrendingActivity;
import app.util.ViewUtils;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import jp.wasabeef.glide.transformations.BlurTransformation;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.math.MathKt;
import kotlin.text.StringsKt;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;
import java.util.NoSuchElementException;

import nemxinh.music.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Main screen built on BasePlayerActivity. It sets up the navigation drawer, the three content
 * tabs, the native and banner ads, the update prompt and the search, recent, download and song
 * entry points. It also routes launch intents that carry an "extra_status" extra.
 */
public final class LVMainActivity extends BasePlayerActivity {

    /**
     * Created on first use with LazyThreadSafetyMode.NONE, which adds no synchronization, so read
     * it from the main thread only. The three nulls fill the qualifier, stateProducer and
     * parameters slots. ActivityScopeProvider fills the ownerProducer slot.
     */
    public final Lazy viewModel$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new MainViewModelFactory(this, null, null, new ActivityScopeProvider(this), null));

    /**
     * Singleton ad manager fetched on the first getValue() through AdManagerFactory. This
     * one-argument lazy uses the default synchronized mode, unlike the two NONE delegates in this
     * class. observeData replaces its adLoader field with a newly built loader.
     */
    public final Lazy adManager$delegate;

    /**
     * Koin-resolved app.ads.NativeAdManager, a different type from the ads.NativeAdManager in
     * adManager$delegate. It is created on first use without synchronization, so it must be read
     * on the main thread. Only the ad-request callback in observeData reads it.
     */
    public final Lazy nativeAdHelper$delegate;
    /**
     * Both storage permissions are requested together, and hasAllPermissions gates the songs and
     * download rows on the whole array. onRequestPermissionsResult inspects only the first result,
     * which is the read permission at index 0.
     */
    public final String[] storagePermissions;
    /**
     * Matched in onRequestPermissionsResult. Results that arrive with any other code go to super
     * and are otherwise ignored here.
     */
    public final int permissionRequestCode;
    /**
     * Screen to open once permission is granted: -1 means none and is the initial value, 1 means
     * the device song list, 2 means downloads. It is set before each permission request and is not
     * reset after use, so it keeps the last value until the next row click overwrites it.
     */
    public int pendingAction;
    /**
     * Assigned in observeData and null before that. Each observeData call replaces it with a new
     * adapter.
     */
    public MainPagerAdapter mainFragmentAdapter;
    /**
     * True during the two-second window after a first back press. A second press inside that
     * window goes to super.onBackPressed() and exits.
     */
    public boolean exitPressed;

    static {
        new Companion(null);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker $constructor_marker) {
        }

        public Companion() {
        }

    }

    /**
     * Builds the two ad delegates and the fixed permission state. Nothing is resolved here,
     * because both Lazy values defer their initializers until the first getValue().
     */
    public LVMainActivity() {
        AdManagerFactory adManagerFactory = AdManagerFactory.INSTANCE;
        this.adManager$delegate = LazyKt.lazy(adManagerFactory);
        this.nativeAdHelper$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ComponentDependencyResolver(this, null, null));
        this.storagePermissions = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
        this.permissionRequestCode = 1;
        this.pendingAction = -1;
    }

    /**
     * Registers a new DrawerCloseListener that carries action and this activity. Each menu-row
     * handler calls this just before closeDrawers(), so the listener is already attached when the
     * drawer starts closing. Every call adds one more listener, and this class removes none of
     * them.
     */
    public static final void attachDrawerCloser(LVMainActivity activity, Function0 action) {
        DrawerCloseListener listener = new DrawerCloseListener(action, activity);
        ((MainViewBinding) activity.getBinding()).drawerLayout.addDrawerListener(listener);
    }

    /**
     * Loads the navigation background in priority order: a drawable resource named
     * theme.drawableName, then the file at theme.filePath if it exists, then the bundled theme_0,
     * which also forces light mode through MODE_NIGHT_NO. In each branch a positive theme.size
     * becomes the blur radius with sampling 3, for example size 10 gives BlurTransformation(10,
     * 3); zero or less loads the image unblurred. The navigation foreground alpha is theme.alpha
     * plus 0.1, capped at 1, so 0.5 gives 0.6 and 0.95 gives 1.0.
     */
    @Override
    public void onThemeApplied(AppPrefs.Theme theme) {
        Integer currentThemeResId = ViewUtils.getDrawableResourceId(this, theme.drawableName);
        if (currentThemeResId == null) {
            // Reached only when no drawable resource matches the name, so a resource takes
            // precedence over a file.
            File themeFile = new File(theme.filePath);
            if (themeFile.exists()) {
                RequestBuilder<Drawable> fileRequest = Glide.with(this).load(theme.filePath);
                if (theme.size > 0) {
                    fileRequest.apply(RequestOptions.bitmapTransform(new BlurTransformation(theme.size, 3)));
                }
                fileRequest.into(((MainViewBinding) getBinding()).ivBackgroundNavigation);
            } else {
                RequestBuilder<Drawable> defaultRequest = Glide.with(this).load(R.drawable.theme_0);
                if (theme.size > 0) {
                    defaultRequest.apply(RequestOptions.bitmapTransform(new BlurTransformation(theme.size, 3)));
                }
                defaultRequest.into(((MainViewBinding) getBinding()).ivBackgroundNavigation);
                // Only the missing-file fallback changes the night mode; the resource and file
                // branches leave it as it is.
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            }
        } else {
            RequestBuilder<Drawable> resourceRequest = Glide.with(this).load(currentThemeResId);
            if (theme.size > 0) {
                resourceRequest.apply(RequestOptions.bitmapTransform(new BlurTransformation(theme.size, 3)));
            }
            resourceRequest.into(((MainViewBinding) getBinding()).ivBackgroundNavigation);
        }
        ((MainViewBinding) getBinding()).ivForegroundNavigation.setAlpha(Math.min(theme.alpha + 0.1f, 1.0f));
    }

    @Override
    public TYBasePlayerViewModel getViewModel() {
        // The first call runs MainViewModelFactory, which asks Koin for LVMainViewModel with
        // ActivityScopeProvider as the owner producer. Later calls return the cached instance.
        return (LVMainViewModel) this.viewModel$delegate.getValue();
    }

    @Override
    public FrameLayout getPlayerContainer() {
        return ((MainViewBinding) getBinding()).framePlayer;
    }

    /**
     * Hides the medium native ad view. Only the onAdLoaded callback in observeData makes it
     * visible again.
     */
    @Override
    public void onAdsToggled() {
        TYNativeAdMediumView tYNativeAdMediumView = ((MainViewBinding) getBinding()).nativeAd;
        ViewUtils.hideView(tYNativeAdMediumView);
    }

    @Override
    public FrameLayout getAdContainer() {
        return ((MainViewBinding) getBinding()).frameAds;
    }

    /**
     * Routes the launch intent's extra_status first: STATUS_TOP_MUSIC opens trending and
     * STATUS_DOWNLOADED opens downloads, and any other value leaves the user on this screen. The
     * main screen still finishes setting up underneath the started activity. After routing, it
     * wires the drawer's open handler, the timer, review, share and theme rows, and the
     * notification switch.
     */
    @Override
    public void initView() {
        String status;
        Intent intent = getIntent();
        // A null intent and a missing extra both become an empty status, which matches neither
        // branch.
        if (intent == null || (status = intent.getStringExtra("extra_status")) == null) {
            status = "";
        }
        if (status.equals("STATUS_TOP_MUSIC")) {
            Intent trendingIntent = new Intent(getContext(), TYTrendingActivity.class);
            startActivity(trendingIntent);
        } else if (status.equals("STATUS_DOWNLOADED")) {
            Intent downloadIntent = new Intent(getContext(), LVDownloadActivity.class);
            startActivity(downloadIntent);
        }
        // Removing the extra means that a later read of getIntent() in this activity no longer
        // finds a status to route.
        getIntent().removeExtra("extra_status");
        ((MainViewBinding) getBinding()).drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerStateChanged(int newState) {
            }

            // Recomputes the sleep-timer label each time the drawer opens, from the stored pause
            // time minus the current time. When title ends up empty, the label shows
            // turn_off_timer instead.
            @Override
            public void onDrawerOpened(View drawerView) {
                AppPrefs appPrefs = AppPrefs.instance;
                // Converts milliseconds to minutes and rounds to the nearest whole minute, so 95.4
                // minutes ahead gives 95. A pause time at or before now gives zero or less, and
                // title then stays empty.
                int remainTime = MathKt.roundToInt((appPrefs.getAlarmPauseMusic() - System.currentTimeMillis()) / 1000.0f / 60.0f);
                String hourStr = LVMainActivity.this.getString(R.string.alarm_hour);
                String minuteStr = LVMainActivity.this.getString(R.string.alarm_minute);
                String title = "";
                int hour = remainTime / 60;
                int minute = remainTime % 60;
                // Worked cases: remainTime 95 splits into hour 1 and minute 35 and gives "(1 hour
                // 35 minute)" after the remaining text. 120 gives hour 2 and minute 0 and drops
                // the minutes, as "(2 hour)". 45 gives hour 0 and shows only "(45 minute)".
                if (remainTime > 0) {
                    title = ((title + " ") + LVMainActivity.this.getString(R.string.alarm_remaining_1));
                    if (hour > 0) {
                        String hourTitle = title + "(" + hour + " " + hourStr;
                        if (minute > 0) {
                            title = hourTitle + " " + minute + " " + minuteStr + ")";
                        } else {
                            title = hourTitle + ")";
                        }
                    } else {
                        title = title + "(" + minute + " " + minuteStr + ")";
                    }
                }
                ((MainViewBinding) LVMainActivity.this.getBinding()).tvRemainingTime.setText(title.length() == 0 ? LVMainActivity.this.getString(R.string.turn_off_timer) : title);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }
        });
        ((MainViewBinding) getBinding()).tvVersion.setText("3.0.1");
        // The timer, review, share and theme rows follow one pattern. Each hands its action to
        // attachDrawerCloser and then closes the drawer, so the action goes to the close listener
        // instead of being called directly in the click handler.
        LinearLayoutCompat lnTimer = ((MainViewBinding) getBinding()).lnTimer;
        ViewUtils.setOnClickAction(lnTimer, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View it) {
                LVMainActivity.attachDrawerCloser(LVMainActivity.this, new ShowAlarmDialogAction(LVMainActivity.this));
                ((MainViewBinding) LVMainActivity.this.getBinding()).drawerLayout.closeDrawers();
                return Unit.INSTANCE;
            }
        });
        LinearLayoutCompat lnReview = ((MainViewBinding) getBinding()).lnReview;
        ViewUtils.setOnClickAction(lnReview, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View it) {
                LVMainActivity.attachDrawerCloser(LVMainActivity.this, new ShowRateDialogAction(LVMainActivity.this));
                ((MainViewBinding) LVMainActivity.this.getBinding()).drawerLayout.closeDrawers();
                return Unit.INSTANCE;
            }
        });
        LinearLayoutCompat lnShare = ((MainViewBinding) getBinding()).lnShare;
        ViewUtils.setOnClickAction(lnShare, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View it) {
                LVMainActivity.attachDrawerCloser(LVMainActivity.this, new ShareAppAction(LVMainActivity.this));
                ((MainViewBinding) LVMainActivity.this.getBinding()).drawerLayout.closeDrawers();
                return Unit.INSTANCE;
            }
        });
        LinearLayoutCompat lnTheme = ((MainViewBinding) getBinding()).lnTheme;
        ViewUtils.setOnClickAction(lnTheme, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View it) {
                LVMainActivity.attachDrawerCloser(LVMainActivity.this, new OpenThemeAction(LVMainActivity.this));
                ((MainViewBinding) LVMainActivity.this.getBinding()).drawerLayout.closeDrawers();
                return Unit.INSTANCE;
            }
        });
        SwitchCompat switchCompat = ((MainViewBinding) getBinding()).switchNotification;
        AppPrefs appPrefs = AppPrefs.instance;
        // The checked state is loaded from AppPrefs before NotificationSwitchListener is attached,
        // so this initial setChecked does not reach that listener.
        switchCompat.setChecked(appPrefs.isEnableAutoNotification());
        ((MainViewBinding) getBinding()).switchNotification.setOnCheckedChangeListener(new NotificationSwitchListener(this));
    }

    /**
     * Calls super first, then schedules the daily alarms, follows app-bar offsets, starts the
     * native ad load, may show the update dialog, wires the header and drawer shortcuts, fills the
     * pager and sets CountryConfig.country. Listeners and the adapter are added again on each
     * call.
     */
    @Override
    public void observeData() {
        super.observeData();
        ViewUtils.scheduleDailyAlarms(this);
        ((MainViewBinding) getBinding()).appbarLayout.addOnOffsetChangedListener(new AppBarOffsetListener(this));
        // Forces the ad manager's lazy initialization. Its adLoader field is overwritten a few
        // lines below.
        NativeAdManager adManager = (NativeAdManager) this.adManager$delegate.getValue();
        // Passed to NativeAdLoadedListener. It binds a delivered NativeAd to the medium native
        // view and then makes that view visible.
        Function1<NativeAd, Unit> onAdLoaded = new Function1<NativeAd, Unit>() {
            @Override
            public Unit invoke(NativeAd nativeAd) {
                ((MainViewBinding) LVMainActivity.this.getBinding()).nativeAd.setNativeAd(nativeAd);
                TYNativeAdMediumView tYNativeAdMediumView = ((MainViewBinding) LVMainActivity.this.getBinding()).nativeAd;
                ViewUtils.showView(tYNativeAdMediumView);
                return Unit.INSTANCE;
            }
        };
        // Passed to ReloadingAdListener. It asks the Koin-resolved helper to load an ad into
        // frameAds for this activity, with null as the last argument, and hides the medium native
        // view.
        Function0<Unit> onAdRequest = new Function0<Unit>() {
            @Override
            public Unit invoke() {
                app.ads.NativeAdManager adHelper = (app.ads.NativeAdManager) LVMainActivity.this.nativeAdHelper$delegate.getValue();
                adHelper.loadNativeAd(((MainViewBinding) LVMainActivity.this.getBinding()).frameAds, LVMainActivity.this, "YOUR_AD_UNIT_ID", null);
                TYNativeAdMediumView tYNativeAdMediumView = ((MainViewBinding) LVMainActivity.this.getBinding()).nativeAd;
                ViewUtils.hideView(tYNativeAdMediumView);
                return Unit.INSTANCE;
            }
        };
        new VideoOptions.Builder().setStartMuted(false).build();
        // The loader pairs the two callbacks above. Native ads go to NativeAdLoadedListener and
        // AdListener events go to ReloadingAdListener, and both share adManager.
        adManager.adLoader = new AdLoader.Builder(this, "ca-app-pub-0000000000000000/0000000000")
                .forNativeAd(new NativeAdLoadedListener(adManager, onAdLoaded))
                .withAdListener(new ReloadingAdListener(adManager, onAdRequest)).build();
        AdRequest request = new AdRequest.Builder().build();
        AdLoader adLoader = adManager.adLoader;
        if (adLoader != null) {
            adLoader.loadAd(request);
        }
        // The update dialog appears only when the remote config's cloud version code is above 34.
        // It is made non-cancelable, so back and outside taps cannot dismiss it. onYesAction is
        // the only action supplied, and it opens the market page.
        if (AppConfig.instance.mCloudVersionCode > 34) {
            ConfirmDialog updateDialog = new ConfirmDialog(this, false, 2, null);
            updateDialog.setCancelable(false);
            String title = getString(R.string.update_title);
            String message = getString(R.string.update_body);
            String positive = getString(R.string.update_confirm);
            String negative = getString(R.string.update_later);
            Function0<Unit> onYesAction = new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    ViewUtils.openMarketPage(LVMainActivity.this);
                    return Unit.INSTANCE;
                }
            };
            ConfirmDialog.showConfirm$default(updateDialog, onYesAction, null, title, message, negative, positive, 2);
        }
        // The search and recent rows open their screens directly. The download and songs rows
        // below first require both storage permissions.
        AppCompatTextView textView = ((MainViewBinding) getBinding()).tvSearch;
        ViewUtils.setOnClickAction(textView, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View it) {
                Activity activity = LVMainActivity.this;
                Intent intent = new Intent(activity, TYSearchActivity.class);
                activity.startActivity(intent);
                return Unit.INSTANCE;
            }
        });
        LinearLayoutCompat lnRecent = ((MainViewBinding) getBinding()).lnRecent;
        ViewUtils.setOnClickAction(lnRecent, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View it) {
                Activity activity = LVMainActivity.this;
                Intent intent = new Intent(activity, LVHistoryActivity.class);
                activity.startActivity(intent);
                return Unit.INSTANCE;
            }
        });
        LinearLayoutCompat lnDownload = ((MainViewBinding) getBinding()).lnDownload;
        ViewUtils.setOnClickAction(lnDownload, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View it) {
                // If both permissions are held, the download screen opens immediately. Otherwise
                // pendingAction 2 records the target and the system dialog is requested, and
                // onRequestPermissionsResult opens the screen if the read permission is granted.
                if (ViewUtils.hasAllPermissions(LVMainActivity.this, LVMainActivity.this.storagePermissions)) {
                    Activity activity = LVMainActivity.this;
                    Intent intent = new Intent(activity, LVDownloadActivity.class);
                    activity.startActivity(intent);
                } else {
                    LVMainActivity.this.pendingAction = 2;
                    LVMainActivity lVMainActivity = LVMainActivity.this;
                    // requestPermissions returns at once. The answer arrives later in
                    // onRequestPermissionsResult under permissionRequestCode.
                    ActivityCompat.requestPermissions(lVMainActivity, lVMainActivity.storagePermissions, LVMainActivity.this.permissionRequestCode);
                }
                return Unit.INSTANCE;
            }
        });
        LinearLayoutCompat lnSongs = ((MainViewBinding) getBinding()).lnSongs;
        ViewUtils.setOnClickAction(lnSongs, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View it) {
                // Same gate as the download row, except that pendingAction 1 makes a later grant
                // open the device song list.
                if (ViewUtils.hasAllPermissions(LVMainActivity.this, LVMainActivity.this.storagePermissions)) {
                    Activity activity = LVMainActivity.this;
                    Intent intent = new Intent(activity, LVDeviceSongListActivity.class);
                    activity.startActivity(intent);
                } else {
                    LVMainActivity.this.pendingAction = 1;
                    LVMainActivity lVMainActivity = LVMainActivity.this;
                    ActivityCompat.requestPermissions(lVMainActivity, lVMainActivity.storagePermissions, LVMainActivity.this.permissionRequestCode);
                }
                return Unit.INSTANCE;
            }
        });
        // lnTheme2 and lnFeedBack share one handler, handleFileDownloadCount with true.
        // onBackPressed calls the one-argument form.
        LinearLayoutCompat lnTheme2 = ((MainViewBinding) getBinding()).lnTheme2;
        ViewUtils.setOnClickAction(lnTheme2, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View it) {
                ViewUtils.handleFileDownloadCount(LVMainActivity.this, true);
                return Unit.INSTANCE;
            }
        });
        LinearLayoutCompat lnFeedBack = ((MainViewBinding) getBinding()).lnFeedBack;
        ViewUtils.setOnClickAction(lnFeedBack, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View it) {
                ViewUtils.handleFileDownloadCount(LVMainActivity.this, true);
                return Unit.INSTANCE;
            }
        });
        // Opens the drawer from the start edge, which runs the remaining-time refresh in
        // initView's onDrawerOpened.
        AppCompatImageView appCompatImageView = ((MainViewBinding) getBinding()).ivSetting;
        ViewUtils.setOnClickAction(appCompatImageView, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View it) {
                ((MainViewBinding) LVMainActivity.this.getBinding()).drawerLayout.openDrawer(GravityCompat.START);
                return Unit.INSTANCE;
            }
        });
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Lifecycle lifecycle = getLifecycle();
        // The adapter is set on vpMain before TabLayoutMediator.attach(), because the mediator
        // requires a ViewPager2 that already has an adapter. Each observeData call replaces the
        // adapter and attaches a new mediator.
        this.mainFragmentAdapter = new MainPagerAdapter(supportFragmentManager, lifecycle);
        ViewPager2 mainPager = ((MainViewBinding) getBinding()).vpMain;
        mainPager.setAdapter(this.mainFragmentAdapter);
        MainPagerAdapter adapter = this.mainFragmentAdapter;
        // Fragment order fixes tab order: 0 is device, 1 is playlist, 2 is recent.
        // TabConfigStrategy receives the title list below, which is built in the same order, so
        // the two lists must be changed together.
        ArrayList fragments = new ArrayList();
        fragments.add(new DeviceListFragment());
        fragments.add(new PlaylistFragment());
        fragments.add(new LVHistoryFragment());
        adapter.setFragments(fragments);
        ArrayList listOf = new ArrayList();
        listOf.add(getString(R.string.tab_device));
        listOf.add(getString(R.string.tab_playlist));
        listOf.add(getString(R.string.tab_recent));
        TabLayout tabLayout = ((MainViewBinding) getBinding()).tabLayout;
        ViewPager2 tabPager = ((MainViewBinding) getBinding()).vpMain;
        TabConfigStrategy strategy = new TabConfigStrategy(listOf, this);
        new TabLayoutMediator(tabLayout, tabPager, strategy).attach();
        Configuration configuration = getResources().getConfiguration();
        // API 24 and later take the first entry of the configuration's locale list; older releases
        // read the single locale field.
        Locale currentLocale = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? configuration.getLocales().get(0) : configuration.locale;
        String deviceCountry;
        // A missing locale or country becomes an empty string before matching.
        if (currentLocale == null || (deviceCountry = currentLocale.getCountry()) == null) {
            deviceCountry = "";
        }
        // Pick the first supported country that contains, or is contained in, the device country; GB otherwise.
        String country = null;
        // Matching is a case-insensitive substring test in both directions, with both sides
        // lowercased in the default locale. The loop stops at the first hit, so list order decides
        // between several matches. Example: device country "de" against the entry "DE" lowercases
        // both to "de", and the first test matches.
        String[] countries = CountryConfig.countries;
        int length = countries.length;
        int index = 0;
        while (true) {
            if (index >= length) {
                break;
            }
            String source = countries[index];
            boolean matched;
            Locale sourceLocale = Locale.getDefault();
            String lowerSource = source.toLowerCase(sourceLocale);
            Locale countryLocale = Locale.getDefault();
            String lowerCountry = deviceCountry.toLowerCase(countryLocale);
            if (StringsKt.contains(lowerSource, lowerCountry, false)) {
                matched = true;
            } else {
                Locale reverseCountryLocale = Locale.getDefault();
                String reverseLowerCountry = deviceCountry.toLowerCase(reverseCountryLocale);
                Locale reverseSourceLocale = Locale.getDefault();
                String reverseLowerSource = source.toLowerCase(reverseSourceLocale);
                matched = StringsKt.contains(reverseLowerCountry, reverseLowerSource, false);
            }
            if (matched) {
                country = source;
                break;
            }
            index++;
        }
        String chosenCountry = country;
        if (chosenCountry == null) {
            chosenCountry = "GB";
        }
        // Stored in a static field, so readers of CountryConfig.country see this choice after
        // observeData runs. It is recomputed on every call.
        CountryConfig.country = chosenCountry;
    }

    /**
     * Checked in order. An open start drawer is closed and nothing else happens. Otherwise, if the
     * download count exceeds the remote keyRateOfItem and auto rate is on, handleFileDownloadCount
     * runs instead of exiting; with keyRateOfItem 5 and 6 downloads, back keeps going there while
     * both conditions hold. Otherwise the double-press exit applies.
     */
    @Override
    public void onBackPressed() {
        if (((MainViewBinding) getBinding()).drawerLayout.isDrawerOpen(GravityCompat.START)) {
            ((MainViewBinding) getBinding()).drawerLayout.closeDrawers();
            return;
        }
        AppPrefs appPrefs = AppPrefs.instance;
        int downloadCount = appPrefs.getFileDownloadCount();
        if ((downloadCount > AppConfig.instance.keyRateOfItem) && appPrefs.isAutoShowRate()) {
            ViewUtils.handleFileDownloadCount(this);
            return;
        }
        if (this.exitPressed) {
            super.onBackPressed();
            return;
        }
        // First press only warns; the flag is cleared again after two seconds.
        this.exitPressed = true;
        showMessage(R.string.exit_app_message);
        ResetFlagRunnable resetFlagRunnable = new ResetFlagRunnable(this);
        // A main-looper Handler makes ResetFlagRunnable run on the UI thread, the same thread that
        // reads exitPressed.
        new Handler(Looper.getMainLooper()).postDelayed(resetFlagRunnable, 2000L);
    }

    /**
     * Applies the same routing as initView to intents delivered to the running activity. setIntent
     * is not called, so getIntent() still returns the launch intent. Only the new intent's extra
     * is removed.
     */
    @Override
    public void onNewIntent(Intent intent) {
        String status;
        super.onNewIntent(intent);
        if (intent == null || (status = intent.getStringExtra("extra_status")) == null) {
            status = "";
        }
        if (status.equals("STATUS_TOP_MUSIC")) {
            Intent trendingIntent = new Intent(getContext(), TYTrendingActivity.class);
            startActivity(trendingIntent);
        } else if (status.equals("STATUS_DOWNLOADED")) {
            Intent downloadIntent = new Intent(getContext(), LVDownloadActivity.class);
            startActivity(downloadIntent);
        }
        if (intent != null) {
            intent.removeExtra("extra_status");
        }
    }

    /**
     * Only the first grant result is read, which is the read permission. On a grant it opens the
     * screen saved in pendingAction and does nothing for -1. On a denial where no rationale should
     * be shown, as after the user blocks further prompts, it opens GrantPermissionActivity. On a
     * denial where a rationale applies, it shows a short toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == this.permissionRequestCode && grantResults.length != 0) {
            if (grantResults.length == 0) {
                throw new NoSuchElementException("Array is empty.");
            }
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (this.pendingAction == 1) {
                    Intent songListIntent = new Intent(getContext(), LVDeviceSongListActivity.class);
                    startActivity(songListIntent);
                } else if (this.pendingAction == 2) {
                    Intent downloadIntent = new Intent(getContext(), LVDownloadActivity.class);
                    startActivity(downloadIntent);
                }
            } else if (!ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.READ_EXTERNAL_STORAGE")) {
                Intent grantIntent = new Intent(getContext(), GrantPermissionActivity.class);
                startActivity(grantIntent);
            } else {
                Toast.makeText(this, getString(R.string.grant_permission2), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * EventBus subscriber delivered on the main thread. event.active true selects the alarm icon,
     * and false clears the selection.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void updateAlarmState(AlarmStateEvent event) {
        AppCompatImageView appCompatImageView = ((MainViewBinding) getBinding()).ivAlarm;
        appCompatImageView.setSelected(event.active);
    }

    /**
     * Builds MainViewBinding by hand. The layout is inflated with no parent, each required child
     * is looked up by id, and the first one missing in lookup order throws NullPointerException
     * with its resource name. The inflater argument is unused; getLayoutInflater() inflates
     * instead.
     */
    @Override
    public ViewBinding inflateBinding(LayoutInflater inflater) {
        View root = getLayoutInflater().inflate(R.layout.activity_main, null, false);
        final int id = R.id.appbarContent;
        ConstraintLayout appbarContent = (ConstraintLayout) root.findViewById(id);
        if (appbarContent != null) {
            AppBarLayout appbarLayout = (AppBarLayout) root.findViewById(R.id.appbarLayout);
            if (appbarLayout != null) {
                CoordinatorLayout container = (CoordinatorLayout) root.findViewById(R.id.container);
                if (container != null) {
                    // The root view itself must be the DrawerLayout, or this cast throws
                    // ClassCastException. The binding receives the same view as both its root and
                    // its drawerLayout.
                    DrawerLayout drawerLayout = (DrawerLayout) root;
                    FrameLayout frameAds = (FrameLayout) root.findViewById(R.id.frameAds);
                    if (frameAds != null) {
                        FrameLayout framePlayer = (FrameLayout) root.findViewById(R.id.framePlayer);
                        if (framePlayer != null) {
                            LinearLayoutCompat headerFrame1 = (LinearLayoutCompat) root.findViewById(R.id.headerFrame1);
                            if (headerFrame1 != null) {
                                LinearLayoutCompat headerFrame2 = (LinearLayoutCompat) root.findViewById(R.id.headerFrame2);
                                if (headerFrame2 != null) {
                                    AppCompatImageView ivAlarm = (AppCompatImageView) root.findViewById(R.id.ivAlarm);
                                    if (ivAlarm != null) {
                                        AppCompatImageView ivBackground = (AppCompatImageView) root.findViewById(R.id.ivBackground);
                                        if (ivBackground != null) {
                                            // In the layout this view's id is
                                            // ivBackgroundForeground, and getOverlayView reads it
                                            // under that name.
                                            AppCompatImageView ivForeground = (AppCompatImageView) root.findViewById(R.id.ivBackgroundForeground);
                                            if (ivForeground != null) {
                                                AppCompatImageView ivBackgroundNavigation = (AppCompatImageView) root.findViewById(R.id.ivBackgroundNavigation);
                                                if (ivBackgroundNavigation != null) {
                                                    AppCompatImageView ivForegroundNavigation = (AppCompatImageView) root.findViewById(R.id.ivForegroundNavigation);
                                                    if (ivForegroundNavigation != null) {
                                                        AppCompatImageView ivSetting = (AppCompatImageView) root.findViewById(R.id.ivSetting);
                                                        if (ivSetting != null) {
                                                            LinearLayoutCompat lnDownload = (LinearLayoutCompat) root.findViewById(R.id.lnDownload);
                                                            if (lnDownload != null) {
                                                                LinearLayoutCompat lnFeedBack = (LinearLayoutCompat) root.findViewById(R.id.lnFeedBack);
                                                                if (lnFeedBack != null) {
                                                                    LinearLayoutCompat lnRecent = (LinearLayoutCompat) root.findViewById(R.id.lnRecent);
                                                                    if (lnRecent != null) {
                                                                        LinearLayoutCompat lnReview = (LinearLayoutCompat) root.findViewById(R.id.lnReview);
                                                                        if (lnReview != null) {
                                                                            LinearLayoutCompat lnShare = (LinearLayoutCompat) root.findViewById(R.id.lnShare);
                                                                            if (lnShare != null) {
                                                                                LinearLayoutCompat lnSongs = (LinearLayoutCompat) root.findViewById(R.id.lnSongs);
                                                                                if (lnSongs != null) {
                                                                                    LinearLayoutCompat lnTheme = (LinearLayoutCompat) root.findViewById(R.id.lnTheme);
                                                                                    if (lnTheme != null) {
                                                                                        LinearLayoutCompat lnTheme2 = (LinearLayoutCompat) root.findViewById(R.id.lnTheme2);
                                                                                        if (lnTheme2 != null) {
                                                                                            LinearLayoutCompat lnTimer = (LinearLayoutCompat) root.findViewById(R.id.lnTimer);
                                                                                            if (lnTimer != null) {
                                                                                                TYNativeAdMediumView nativeAd = (TYNativeAdMediumView) root.findViewById(R.id.nativeAd);
                                                                                                if (nativeAd != null) {
                                                                                                    NavigationView navigationView = (NavigationView) root.findViewById(R.id.navigationView);
                                                                                                    if (navigationView != null) {
                                                                                                        SwitchMaterial switchNotification = (SwitchMaterial) root.findViewById(R.id.switchNotification);
                                                                                                        if (switchNotification != null) {
                                                                                                            TabLayout tabLayout = (TabLayout) root.findViewById(R.id.tabLayout);
                                                                                                            if (tabLayout != null) {
                                                                                                                TextView tvRemainingTime = (TextView) root.findViewById(R.id.tvRemainingTime);
                                                                                                                if (tvRemainingTime != null) {
                                                                                                                    AppCompatTextView tvSearch = (AppCompatTextView) root.findViewById(R.id.tvSearch);
                                                                                                                    if (tvSearch != null) {
                                                                                                                        TextView tvVersion = (TextView) root.findViewById(R.id.tvVersion);
                                                                                                                        if (tvVersion != null) {
                                                                                                                            ViewPager2 vpMain = (ViewPager2) root.findViewById(R.id.vpMain);
                                                                                                                            if (vpMain != null) {
                                                                                                                                // Arguments must follow MainViewBinding's
                                                                                                                                // constructor order. The many LinearLayoutCompat and
                                                                                                                                // AppCompatImageView views would still compile if
                                                                                                                                // swapped, yet they would bind to the wrong fields.
                                                                                                                                MainViewBinding mainViewBinding = new MainViewBinding((DrawerLayout) root, appbarContent, appbarLayout, container, drawerLayout, frameAds, framePlayer, headerFrame1, headerFrame2, ivAlarm, ivBackground, ivForeground, ivBackgroundNavigation, ivForegroundNavigation, ivSetting, lnDownload, lnFeedBack, lnRecent, lnReview, lnShare, lnSongs, lnTheme, lnTheme2, lnTimer, nativeAd, navigationView, switchNotification, tabLayout, tvRemainingTime, tvSearch, tvVersion, vpMain);
                                                                                                                                return mainViewBinding;
                                                                                                                            }
                                                                                                                            String missingId = root.getResources().getResourceName(R.id.vpMain);
                                                                                                                            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                                                                                                        }
                                                                                                                        String missingId = root.getResources().getResourceName(R.id.tvVersion);
                                                                                                                        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                                                                                                    }
                                                                                                                    String missingId = root.getResources().getResourceName(R.id.tvSearch);
                                                                                                                    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                                                                                                }
                                                                                                                String missingId = root.getResources().getResourceName(R.id.tvRemainingTime);
                                                                                                                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                                                                                            }
                                                                                                            String missingId = root.getResources().getResourceName(R.id.tabLayout);
                                                                                                            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                                                                                        }
                                                                                                        String missingId = root.getResources().getResourceName(R.id.switchNotification);
                                                                                                        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                                                                                    }
                                                                                                    String missingId = root.getResources().getResourceName(R.id.navigationView);
                                                                                                    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                                                                                }
                                                                                                String missingId = root.getResources().getResourceName(R.id.nativeAd);
                                                                                                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                                                                            }
                                                                                            String missingId = root.getResources().getResourceName(R.id.lnTimer);
                                                                                            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                                                                        }
                                                                                        String missingId = root.getResources().getResourceName(R.id.lnTheme2);
                                                                                        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                                                                    }
                                                                                    String missingId = root.getResources().getResourceName(R.id.lnTheme);
                                                                                    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                                                                }
                                                                                String missingId = root.getResources().getResourceName(R.id.lnSongs);
                                                                                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                                                            }
                                                                            String missingId = root.getResources().getResourceName(R.id.lnShare);
                                                                            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                                                        }
                                                                        String missingId = root.getResources().getResourceName(R.id.lnReview);
                                                                        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                                                    }
                                                                    String missingId = root.getResources().getResourceName(R.id.lnRecent);
                                                                    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                                                }
                                                                String missingId = root.getResources().getResourceName(R.id.lnFeedBack);
                                                                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                                            }
                                                            String missingId = root.getResources().getResourceName(R.id.lnDownload);
                                                            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                                        }
                                                        String missingId = root.getResources().getResourceName(R.id.ivSetting);
                                                        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                                    }
                                                    String missingId = root.getResources().getResourceName(R.id.ivForegroundNavigation);
                                                    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                                }
                                                String missingId = root.getResources().getResourceName(R.id.ivBackgroundNavigation);
                                                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                            }
                                            String missingId = root.getResources().getResourceName(R.id.ivBackgroundForeground);
                                            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                        }
                                        String missingId = root.getResources().getResourceName(R.id.ivBackground);
                                        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                    }
                                    String missingId = root.getResources().getResourceName(R.id.ivAlarm);
                                    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                }
                                String missingId = root.getResources().getResourceName(R.id.headerFrame2);
                                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                            }
                            String missingId = root.getResources().getResourceName(R.id.headerFrame1);
                            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                        }
                        String missingId = root.getResources().getResourceName(R.id.framePlayer);
                        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                    }
                    String missingId = root.getResources().getResourceName(R.id.frameAds);
                    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                }
                String missingId = root.getResources().getResourceName(R.id.container);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
            String missingId = root.getResources().getResourceName(R.id.appbarLayout);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Reached only when appbarContent, the first lookup, is missing.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Main background view passed to the base class; it is separate from ivBackgroundNavigation,
     * which onThemeApplied loads.
     */
    @Override
    public AppCompatImageView getBackgroundView() {
        return ((MainViewBinding) getBinding()).ivBackground;
    }

    /**
     * Returns the view bound from R.id.ivBackgroundForeground in inflateBinding.
     */
    @Override
    public AppCompatImageView getOverlayView() {
        return ((MainViewBinding) getBinding()).ivBackgroundForeground;
    }

    /**
     * Must stay the same layout that inflateBinding inflates, or the two would describe different
     * screens.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Reports that this screen has a mini player.
     */
    @Override
    public boolean hasMiniPlayer() {
        return true;
    }
}
