/*
 * Runs the splash countdown, ticking every 100 ms to move the loading bar toward full. On finish
 * it fills the bar, shows the done text and asks the app-open ad manager to show an ad. That
 * manager's completion listener then opens the main screen.
 */
package app.splash;

import android.os.CountDownTimer;

import com.app.music.ThisApplication;
import com.app.music.uidisplay.uisplash.TYSplashActivity;

import ads.AppOpenAdManager;
import ui.binding.SplashActivityBinding;

import nemxinh.music.R;

public final class SplashCountdownTimer extends CountDownTimer {
    public final TYSplashActivity activity;
    public final long totalMillis;

    public SplashCountdownTimer(final TYSplashActivity activity, final long millisInFuture) {
        super(millisInFuture, 100);
        this.activity = activity;
        this.totalMillis = millisInFuture;
    }

    /**
     * Progress is the elapsed share of the total: with 3000 ms total and 1200 ms left,
     * 1200/3000*100 = 40, so the bar shows 60, and the int cast drops any fraction.
     */
    @Override
    public void onTick(final long millisUntilFinished) {
        final long second = millisUntilFinished / 1000;
        // progress grows from 0 to 100 while the countdown runs
        ((SplashActivityBinding) activity.getBinding()).progressLoading.setProgress(100 - (int) ((float) millisUntilFinished / totalMillis * 100));
    }

    @Override
    public void onFinish() {
        ((SplashActivityBinding) activity.getBinding()).progressLoading.setProgress(100);
        ((SplashActivityBinding) activity.getBinding()).tvLoading.setText(activity.getString(R.string.common_done));
        final ThisApplication appInstance = ThisApplication.instance;
        // If the application instance is not set, the timer ends without the ad step and never
        // leaves the splash screen.
        if (appInstance != null) {
            AppOpenAdManager appOpenAdManager = appInstance.openAdsManager;
            SplashToMainListener splashToMainListener = new SplashToMainListener(activity);
            appOpenAdManager.showAdIfAvailable(activity, splashToMainListener);
        }
    }
}
