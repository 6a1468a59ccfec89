/*
 * BaseActivity is the common parent for screens that need ads, storage permissions, a loading
 * spinner or result callbacks. onCreate applies the fullscreen flag, sets the layout from
 * getLayoutId, creates the interstitial and rewarded ad managers and starts the AppLovin SDK.
 * onPostCreate then loads a banner once a subclass has supplied an ad container. Subclasses turn
 * on features by overriding the boolean hooks, which are all false by default. Permission requests
 * and startForResult calls store callbacks in fields that the result paths look up later.
 */
package app.ui.player;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;

import com.app.music.ThisApplication;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import ads.InterstitialContentCallback;
import app.ads.AdCloseListener;
import app.ads.InterstitialAdManager;
import app.ads.RewardedAdManager;
import app.music.uidisplay.uibase.ActivityContext;
import app.music.uidisplay.uibase.PermissionSettingDialog;
import app.music.utils.extensions.ToastDuration;
import app.music.utils.extensions.ToastHelper;
import app.util.ViewUtils;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.ArrayList;
import java.util.List;

import nemxinh.music.R;

public abstract class BaseActivity extends AppCompatActivity implements ActivityContext {

    /**
     * Both read and write storage must already be granted for runWithPermission to skip the
     * request.
     */
    public static final String[] STORAGE_PERMISSIONS = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    public enum ViewState {
        ONLY_PROGRESS
    }

    public interface PermissionListener {
        void onGranted();

        void onDenied();

        void onPermanentlyDenied();
    }

    public PermissionListener permissionListener;
    /**
     * The launcher is registered during construction, as the Activity Result API requires before
     * the activity starts, and its results go to PermissionCallback.
     */
    public final ActivityResultLauncher<String[]> permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new PermissionCallback(this));
    public final List<Function1<Integer, Unit>> keyboardHeightListeners = new ArrayList<>();
    /**
     * Each entry holds a request code, a success callback and a cancel callback; onActivityResult
     * removes an entry when its result arrives.
     */
    public final List<Triple<Integer, Function2<Integer, Intent, Unit>, Function1<Integer, Unit>>> resultCallbacks = new ArrayList<>();
    /**
     * This holds the same manager as adController; showAd reads the manager from here rather than
     * from the field.
     */
    public final MutableLiveData<InterstitialAdManager> interstitialLiveData = new MutableLiveData<>();
    public InterstitialAdManager adController;
    public RewardedAdManager rewardedAdManager;
    public FrameLayout adContainer;
    private AdManagerAdView adView;
    private ProgressBar loadingView;

    public abstract int getLayoutId();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (isFullscreen()) {
            // The flag is set before inflateLayout, so the window is fullscreen from the first
            // layout.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        inflateLayout();
        adController = new InterstitialAdManager();
        interstitialLiveData.setValue(adController);
        rewardedAdManager = new RewardedAdManager();
        AppLovinSdk.getInstance(this).initializeSdk(new AppLovinInitListener(this));
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        super.onPostCreate(bundle);
        FrameLayout container = getAdContainer();
        // A banner loads only when the subclass opts in, has set a container by now, and the ad
        // view has no unit id yet. The unit id check stops a second load on the same view.
        if (hasBannerAd() && container != null && getAdView().getAdUnitId() == null) {
            loadBannerAd(container);
        }
    }

    public void inflateLayout() {
        setContentView(getLayoutId());
    }

    public void init() {
    }

    public void initView() {
    }

    public void initListeners() {
    }

    public void observeData() {
    }

    public boolean isFullscreen() {
        return false;
    }

    public boolean isSwipeBackEnabled() {
        return false;
    }

    public boolean hasMiniPlayer() {
        return false;
    }

    public boolean hasBannerAd() {
        return false;
    }

    public boolean isInterstitialEnabled() {
        return false;
    }

    public boolean isRewardedEnabled() {
        return false;
    }

    @Override
    public Context getContext() {
        return this;
    }

    public final void showToast(@StringRes int message) {
        ToastHelper.INSTANCE.show(this, message, ToastDuration.SHORT);
    }

    public final void showMessage(@StringRes int message) {
        showToast(message);
    }

    public void setAdContainer(FrameLayout container) {
        this.adContainer = container;
    }

    public FrameLayout getAdContainer() {
        return this.adContainer;
    }

    /**
     * The ad view is created lazily and reused, so one activity has at most one banner view.
     */
    public final AdManagerAdView getAdView() {
        if (adView == null) {
            adView = new AdManagerAdView(this);
        }
        return adView;
    }

    public final View createAdView() {
        AdManagerAdView view = getAdView();
        // A view can have only one parent, so this detaches it from any old container before
        // handing it out to be added again.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    public void onAdLoadFailed(FrameLayout container) {
        container.setVisibility(View.GONE);
    }

    public final void loadBannerAd(FrameLayout container) {
        AdManagerAdView view = getAdView();
        view.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Width in dp is pixels divided by density, truncated: 1080 px at density 2.625 gives 411
        // dp for the adaptive banner.
        view.setAdSizes(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (metrics.widthPixels / metrics.density)));
        // A successful load does nothing here, while a failure hides the container through
        // onAdLoadFailed, which subclasses may override.
        view.setAdListener(new AdLoadListener(container, this, () -> Unit.INSTANCE, () -> {
            onAdLoadFailed(container);
            return Unit.INSTANCE;
        }));
        view.loadAd(new AdManagerAdRequest.Builder().build());
    }

    public final void showAd(AdCloseListener listener) {
        // If no ad is ready, the listener closes at once so the caller's flow continues. Otherwise
        // the close listener and the time shown are recorded before showAd runs.
        InterstitialAdManager manager = interstitialLiveData.getValue();
        if (manager != null && manager.isAdAvailable()) {
            MaxInterstitialAd interstitialAd = manager.interstitialAd;
            manager.closeListener = listener;
            manager.lastShownTime = System.currentTimeMillis();
            interstitialAd.showAd();
        } else {
            listener.onClose();
        }
    }

    public final void showInterstitialAd(ads.InterstitialAdManager.OnCloseListener listener) {
        ThisApplication application = ThisApplication.instance;
        ads.InterstitialAdManager manager = application == null ? null : application.getAdsManager();
        InterstitialAd interstitialAd = manager == null ? null : manager.interstitialAd;
        // If the application has no loaded ad, the listener fires immediately and a load starts
        // for the next call.
        if (interstitialAd == null) {
            listener.onClose();
            if (manager != null) {
                manager.loadAd();
            }
            return;
        }
        interstitialAd.setFullScreenContentCallback(new InterstitialContentCallback(listener, manager));
        interstitialAd.show(this);
    }

    public final void runWithPermission(Function0<Unit> action) {
        // When every storage permission is already held, the action runs at once with no prompt.
        if (ViewUtils.hasAllPermissions(this, STORAGE_PERMISSIONS)) {
            action.invoke();
            return;
        }
        // Each call replaces the stored listener. If granted, the action runs; if denied, a toast
        // is shown; if permanently denied, a PermissionSettingDialog is offered whose action opens
        // this app's details settings.
        permissionListener = new PermissionListener() {
            @Override
            public void onGranted() {
                action.invoke();
            }

            @Override
            public void onDenied() {
                showToast(R.string.grant_permission2);
            }

            @Override
            public void onPermanentlyDenied() {
                new PermissionSettingDialog(BaseActivity.this).show(() -> {
                    startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null)));
                    return Unit.INSTANCE;
                });
            }
        };
        permissionLauncher.launch(STORAGE_PERMISSIONS);
    }

    public final void setLoadingState(ViewState state) {
        // The spinner is added only once, centered in the content frame, and reused by later
        // calls.
        if (loadingView == null) {
            loadingView = new ProgressBar(this);
            FrameLayout content = findViewById(android.R.id.content);
            content.addView(loadingView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        loadingView.setVisibility(View.VISIBLE);
    }

    public final void setState(ViewState state) {
        // Hides the spinner if it was ever created; before that, the call does nothing.
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    public final void startForResult(Intent intent, int requestCode, Function2<Integer, Intent, Unit> onResult, Function1<Integer, Unit> onCancel) {
        // The callbacks are recorded before the launch, so a result for requestCode can always
        // find them.
        resultCallbacks.add(new Triple<>(requestCode, onResult, onCancel));
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Triple<Integer, Function2<Integer, Intent, Unit>, Function1<Integer, Unit>> callback = null;
        // The first registered entry with a matching code wins. With two entries for code 7, the
        // earlier one answers the first result.
        for (Triple<Integer, Function2<Integer, Intent, Unit>, Function1<Integer, Unit>> candidate : resultCallbacks) {
            if (candidate.getFirst() == requestCode) {
                callback = candidate;
                break;
            }
        }
        // Results for codes never passed to startForResult are ignored.
        if (callback == null) {
            return;
        }
        resultCallbacks.remove(callback);
        // Any result other than RESULT_OK, a cancel included, goes to the optional third callback.
        if (resultCode == RESULT_OK) {
            callback.getSecond().invoke(requestCode, data);
        } else if (callback.getThird() != null) {
            callback.getThird().invoke(requestCode);
        }
    }
}
