/*
 * Base activity that builds its view binding, paints a themed background and overlay, and offers a
 * song download gated by ads. onCreate inflates the binding, sets window flags, registers with
 * EventBus, applies the theme and then runs the subclass setup hooks in order. A ThemeChangeEvent
 * only sets themeChanged; onResume applies the theme again and clears the flag, so a change made
 * elsewhere shows when this screen returns to the front. Subclasses supply the binding and the
 * background and overlay views, and may react in onThemeApplied.
 */
package app.ui.player;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.app.music.ThisApplication;
import com.app.music.modules.service.downloadmanager.service.LVDownloadService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.rewarded.RewardedAd;

import app.util.ViewUtils;
import ads.RewardedAdManager;
import app.ads.AdCloseListener;
import app.music.media.events.ThemeChangeEvent;
import app.media.download.model.DownloadQueue;
import app.music.media.library.Song;
import app.prefs.AppPrefs;
import app.prefs.AppPrefs.Theme;
import app.ui.dialog.ConfirmDialog;
import jp.wasabeef.glide.transformations.BlurTransformation;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import java.io.File;
import java.util.ArrayList;

import nemxinh.music.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class ThemedBindingActivity<Binding extends ViewBinding> extends BaseActivity {
    /**
     * Set in onCreate before super.onCreate; inflateLayout reads it through getBinding.
     */
    public Binding binding;
    /**
     * Theme last read from AppPrefs by applyTheme; the later steps there read its drawableName,
     * filePath, size and alpha.
     */
    public Theme mTheme;
    /**
     * Set on the main thread by onChangeTheme and cleared in onResume after the theme is applied
     * again.
     */
    public boolean themeChanged;
    public boolean swipeBackEnabled = true;

    public abstract AppCompatImageView getBackgroundView();

    public abstract Binding inflateBinding(LayoutInflater layoutInflater);

    public abstract AppCompatImageView getOverlayView();

    public final Binding getBinding() {
        return this.binding;
    }

    public final void applyTheme() {
        // The background source is picked in this order: a drawable resource named by
        // drawableName, then the image file at filePath if it exists, else the bundled theme_0
        // drawable.
        Theme theme = AppPrefs.instance.getTheme();
        this.mTheme = theme;
        // The hook gets the new theme before any image load starts, and runs even when the
        // subclass has no background view.
        onThemeApplied(theme);
        AppCompatImageView backgroundView = getBackgroundView();
        if (backgroundView != null) {
            Integer drawableId = ViewUtils.getDrawableId(this, this.mTheme.drawableName);
            if (drawableId == null) {
                if (new File(this.mTheme.filePath).exists()) {
                    RequestManager requestManager = Glide.with(this);
                    RequestBuilder<Drawable> fileRequest = requestManager.load(this.mTheme.filePath);
                    // Blur the background when the theme sets a blur size
                    if (this.mTheme.size > 0) {
                        // BlurTransformation takes the theme size as blur radius and 3 as
                        // sampling, so size 10 blurs with radius 10 on an image scaled down by 3.
                        fileRequest.apply(RequestOptions.bitmapTransform(new BlurTransformation(this.mTheme.size, 3)));
                    }
                    fileRequest.into(backgroundView);
                } else {
                    RequestBuilder<Drawable> defaultRequest = Glide.with(this).load(R.drawable.theme_0);
                    if (this.mTheme.size > 0) {
                        defaultRequest.apply(RequestOptions.bitmapTransform(new BlurTransformation(this.mTheme.size, 3)));
                    }
                    defaultRequest.into(backgroundView);
                    // Only on this fallback path is the app-wide night mode forced off.
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                }
            } else {
                RequestBuilder<Drawable> drawableRequest = Glide.with(this).load(drawableId);
                if (this.mTheme.size > 0) {
                    drawableRequest.apply(RequestOptions.bitmapTransform(new BlurTransformation(this.mTheme.size, 3)));
                }
                drawableRequest.into(backgroundView);
            }
        }
        ImageView overlayView = getOverlayView();
        if (overlayView != null) {
            // Overlay transparency comes straight from the theme alpha, whichever background
            // branch ran.
            overlayView.setAlpha(this.mTheme.alpha);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onChangeTheme(ThemeChangeEvent themeChangeEvent) {
        this.themeChanged = true;
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Inflated before super.onCreate so getBinding is already non-null if the superclass calls
        // inflateLayout during its own onCreate.
        this.binding = inflateBinding(getLayoutInflater());
        super.onCreate(bundle);
        // Draw behind a transparent status bar
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        // Registration here is undone in onDestroy, so theme events reach this activity for its
        // whole lifetime, even while it is stopped.
        EventBus.getDefault().register(this);
        applyTheme();
        // The setup hooks run after the theme is applied, in this fixed order, so views they touch
        // already have their background and overlay.
        init();
        initView();
        initListeners();
        observeData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.themeChanged) {
            // Reset after applying, so one resume does a single reapply however many events
            // arrived.
            applyTheme();
            this.themeChanged = false;
        }
    }

    @Override
    public void inflateLayout() {
        setContentView(getBinding().getRoot());
    }

    public void onThemeApplied(Theme theme) {
    }

    public final void downloadSong(Song song) {
        ThisApplication thisApplication = ThisApplication.instance;
        boolean rewardedAdReady = false;
        if (thisApplication != null) {
            RewardedAdManager adManager = thisApplication.getRewardedAdManager();
            RewardedAd rewardedAd = adManager.rewardedAd;
            // Readiness is read before loadRewardedAd is called, so a load started by this call
            // never makes this same call show the dialog.
            boolean adLoaded = rewardedAd != null;
            // Start loading a rewarded ad when none is ready yet
            if (rewardedAd == null) {
                adManager.loadRewardedAd();
            }
            rewardedAdReady = adLoaded;
        }
        // There are three paths. A loaded rewarded ad asks first in a dialog. An online device
        // without one shows an ad and downloads when it closes. An offline device downloads at
        // once.
        if (rewardedAdReady) {
            ConfirmDialog confirmDialog = new ConfirmDialog(this, false, 2, null);
            String title = getResources().getString(R.string.title_dialog_common_notification);
            // Two strings joined by a question mark and a blank line, so the dialog reads as a
            // question followed by a second paragraph.
            String message = getString(R.string.body_dialog_reward2) + "?\n\n" + getString(R.string.body_dialog_reward3);
            String watchNowText = getString(R.string.common_watch_now);
            String cancelText = getResources().getString(R.string.common_cancel);
            ConfirmDialog.showConfirm$default(confirmDialog, () -> {
                ThisApplication application = ThisApplication.instance;
                if (application != null) {
                    ThemedBindingActivity<Binding> activity = ThemedBindingActivity.this;
                    // The download itself is left to DownloadAction, handed to showRewardedAd with
                    // this activity and the song.
                    application.showRewardedAd(activity, new DownloadAction(activity, song));
                }
                return Unit.INSTANCE;
            }, null, title, message, cancelText, watchNowText, 2);
        } else if (ViewUtils.isOnlineNetwork(this)) {
            showAd(new AdCloseListener() {
                @Override
                public void onClose() {
                    AppPrefs.instance.incrementDownloadCount(1);
                    Context context = ThemedBindingActivity.this;
                    // Only the one song is queued, as a single-item ArrayList, which
                    // putParcelableArrayListExtra requires.
                    ArrayList<DownloadQueue> mediaInfos = CollectionsKt.arrayListOf(new DownloadQueue[]{ViewUtils.toDownloadQueue(song)});
                    if (context != null) {
                        Intent intent = new Intent(context, LVDownloadService.class);
                        intent.putExtra("extra_action", LVDownloadService.ACTION_DOWNLOAD);
                        intent.putParcelableArrayListExtra("extra_media_info", mediaInfos);
                        context.startService(intent);
                    }
                    ThemedBindingActivity.this.showToast(R.string.toast_start_download);
                }
            });
        } else {
            // The offline path calls handleFileDownloadCount before incrementing the count, and
            // starts the service with no ad shown.
            ViewUtils.handleFileDownloadCount(this);
            AppPrefs.instance.incrementDownloadCount(1);
            ArrayList<DownloadQueue> mediaInfos = CollectionsKt.arrayListOf(new DownloadQueue[]{ViewUtils.toDownloadQueue(song)});
            Intent intent = new Intent(this, LVDownloadService.class);
            intent.putExtra("extra_action", LVDownloadService.ACTION_DOWNLOAD);
            intent.putParcelableArrayListExtra("extra_media_info", mediaInfos);
            startService(intent);
            showToast(R.string.toast_start_download);
        }
    }

    @Override
    public boolean isSwipeBackEnabled() {
        // True unless a subclass sets swipeBackEnabled to false.
        return this.swipeBackEnabled;
    }
}
