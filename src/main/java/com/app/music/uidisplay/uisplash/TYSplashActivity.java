/*
 * Splash screen with no background or overlay image. observeData hands theme readiness to the
 * shared SplashObserver and starts a 3000 ms SplashCountdownTimer, which onDestroy cancels.
 */
package com.app.music.uidisplay.uisplash;

import android.view.LayoutInflater;

import androidx.appcompat.widget.AppCompatImageView;

import app.splash.SplashCountdownTimer;
import app.splash.SplashObserver;
import app.ui.player.ThemedBindingActivity;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Reflection;
import ui.binding.SplashActivityBinding;

import org.koin.androidx.viewmodel.ViewModelOwner;
import org.koin.androidx.viewmodel.ext.android.ActivityExtKt;

import nemxinh.music.R;

public final class TYSplashActivity extends ThemedBindingActivity<SplashActivityBinding> {

    public final Lazy<TYSplashViewModel> viewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE,
            () -> (TYSplashViewModel) ActivityExtKt.getViewModel(this, null, null, () -> ViewModelOwner.Companion.from(this, this), Reflection.getOrCreateKotlinClass(TYSplashViewModel.class), null));
    public SplashCountdownTimer countdownTimer;

    public final TYSplashViewModel getViewModel() {
        return viewModel.getValue();
    }

    @Override
    public SplashActivityBinding inflateBinding(LayoutInflater inflater) {
        return SplashActivityBinding.inflate(inflater);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public AppCompatImageView getBackgroundView() {
        return null;
    }

    @Override
    public AppCompatImageView getOverlayView() {
        return null;
    }

    @Override
    public void observeData() {
        // SplashObserver.instance is one shared observer, not one per activity.
        getViewModel().getThemeReady().observe(this, SplashObserver.instance);
        // The timer is created only here, so observeData must have run before onDestroy cancels
        // it.
        countdownTimer = new SplashCountdownTimer(this, 3000L);
        countdownTimer.start();
    }

    @Override
    public void onDestroy() {
        // Cancelling before super.onDestroy keeps the countdown from firing on a finished
        // activity.
        countdownTimer.cancel();
        super.onDestroy();
    }
}
