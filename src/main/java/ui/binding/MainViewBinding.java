/*
 * Holds the views of a screen whose root is a DrawerLayout. It covers an AppBarLayout with
 * ConstraintLayout content, a TabLayout and a ViewPager2, a NavigationView, a SwitchMaterial, a
 * native ad view, FrameLayouts, image views, and many LinearLayoutCompat rows. Only the
 * constructor is defined, so the caller finds and passes all thirty-two references, root included.
 * Nothing here checks them at run time; the @NonNull marks are annotations only. getRoot returns
 * the root field.
 */
package ui.binding;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.app.music.modules.ads.TYNativeAdMediumView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.tabs.TabLayout;

public final class MainViewBinding implements ViewBinding {
    /**
     * root and drawerLayout are two separate DrawerLayout fields. getRoot returns root, and the
     * constructor does not require the two to be the same object.
     */
    @NonNull
    public final DrawerLayout root;

    @NonNull
    public final ConstraintLayout appbarContent;

    @NonNull
    public final AppBarLayout appbarLayout;

    @NonNull
    public final CoordinatorLayout container;

    /**
     * Kept apart from root; code that drives the drawer uses whichever of the two the caller
     * passed here.
     */
    @NonNull
    public final DrawerLayout drawerLayout;

    @NonNull
    public final FrameLayout frameAds;

    @NonNull
    public final FrameLayout framePlayer;

    @NonNull
    public final LinearLayoutCompat headerFrame1;

    @NonNull
    public final LinearLayoutCompat headerFrame2;

    @NonNull
    public final AppCompatImageView ivAlarm;

    @NonNull
    public final AppCompatImageView ivBackground;

    @NonNull
    public final AppCompatImageView ivBackgroundForeground;

    /**
     * ivBackgroundNavigation and ivForegroundNavigation are a pair of image layers separate from
     * ivBackground and ivBackgroundForeground, and all four share one type.
     */
    @NonNull
    public final AppCompatImageView ivBackgroundNavigation;

    @NonNull
    public final AppCompatImageView ivForegroundNavigation;

    @NonNull
    public final AppCompatImageView ivSetting;

    @NonNull
    public final LinearLayoutCompat lnDownload;

    @NonNull
    public final LinearLayoutCompat lnFeedBack;

    @NonNull
    public final LinearLayoutCompat lnRecent;

    @NonNull
    public final LinearLayoutCompat lnReview;

    @NonNull
    public final LinearLayoutCompat lnShare;

    @NonNull
    public final LinearLayoutCompat lnSongs;

    @NonNull
    public final LinearLayoutCompat lnTheme;

    /**
     * lnTheme2 is a distinct view from lnTheme; both are LinearLayoutCompat, so only the caller's
     * argument order distinguishes them.
     */
    @NonNull
    public final LinearLayoutCompat lnTheme2;

    @NonNull
    public final LinearLayoutCompat lnTimer;

    @NonNull
    public final TYNativeAdMediumView nativeAd;

    @NonNull
    public final NavigationView navigationView;

    @NonNull
    public final SwitchMaterial switchNotification;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final TextView tvRemainingTime;

    /**
     * tvSearch is typed AppCompatTextView while the other texts are plain TextView; the caller
     * must pass a view of that subclass.
     */
    @NonNull
    public final AppCompatTextView tvSearch;

    @NonNull
    public final TextView tvVersion;

    @NonNull
    public final ViewPager2 vpMain;

    /**
     * Each of the thirty-two arguments is stored as given. Most types repeat, such as fifteen
     * LinearLayoutCompat-typed or AppCompatImageView-typed rows and icons, so a swapped pair like
     * lnTheme and lnTheme2 compiles and silently mixes the fields.
     */
    public MainViewBinding(@NonNull DrawerLayout root, @NonNull ConstraintLayout appbarContent, @NonNull AppBarLayout appbarLayout, @NonNull CoordinatorLayout container, @NonNull DrawerLayout drawerLayout, @NonNull FrameLayout frameAds, @NonNull FrameLayout framePlayer, @NonNull LinearLayoutCompat headerFrame1, @NonNull LinearLayoutCompat headerFrame2, @NonNull AppCompatImageView ivAlarm, @NonNull AppCompatImageView ivBackground, @NonNull AppCompatImageView ivBackgroundForeground, @NonNull AppCompatImageView ivBackgroundNavigation, @NonNull AppCompatImageView ivForegroundNavigation, @NonNull AppCompatImageView ivSetting, @NonNull LinearLayoutCompat lnDownload, @NonNull LinearLayoutCompat lnFeedBack, @NonNull LinearLayoutCompat lnRecent, @NonNull LinearLayoutCompat lnReview, @NonNull LinearLayoutCompat lnShare, @NonNull LinearLayoutCompat lnSongs, @NonNull LinearLayoutCompat lnTheme, @NonNull LinearLayoutCompat lnTheme2, @NonNull LinearLayoutCompat lnTimer, @NonNull TYNativeAdMediumView nativeAd, @NonNull NavigationView navigationView, @NonNull SwitchMaterial switchNotification, @NonNull TabLayout tabLayout, @NonNull TextView tvRemainingTime, @NonNull AppCompatTextView tvSearch, @NonNull TextView tvVersion, @NonNull ViewPager2 vpMain) {
        this.root = root;
        this.appbarContent = appbarContent;
        this.appbarLayout = appbarLayout;
        this.container = container;
        this.drawerLayout = drawerLayout;
        this.frameAds = frameAds;
        this.framePlayer = framePlayer;
        this.headerFrame1 = headerFrame1;
        this.headerFrame2 = headerFrame2;
        this.ivAlarm = ivAlarm;
        this.ivBackground = ivBackground;
        this.ivBackgroundForeground = ivBackgroundForeground;
        this.ivBackgroundNavigation = ivBackgroundNavigation;
        this.ivForegroundNavigation = ivForegroundNavigation;
        this.ivSetting = ivSetting;
        this.lnDownload = lnDownload;
        this.lnFeedBack = lnFeedBack;
        this.lnRecent = lnRecent;
        this.lnReview = lnReview;
        this.lnShare = lnShare;
        this.lnSongs = lnSongs;
        this.lnTheme = lnTheme;
        this.lnTheme2 = lnTheme2;
        this.lnTimer = lnTimer;
        this.nativeAd = nativeAd;
        this.navigationView = navigationView;
        this.switchNotification = switchNotification;
        this.tabLayout = tabLayout;
        this.tvRemainingTime = tvRemainingTime;
        this.tvSearch = tvSearch;
        this.tvVersion = tvVersion;
        this.vpMain = vpMain;
    }

    /**
     * Returns root, not drawerLayout.
     */
    @Override
    @NonNull
    public DrawerLayout getRoot() {
        return root;
    }
}
