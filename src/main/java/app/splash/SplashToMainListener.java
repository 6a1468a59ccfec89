/*
 * Once the app-open ad flow completes, starts the main activity in a fresh cleared task and
 * finishes the splash activity.
 */
package app.splash;

import android.content.Intent;

import com.app.music.uidisplay.uimain.LVMainActivity;
import com.app.music.uidisplay.uisplash.TYSplashActivity;

import ads.AppOpenAdManager;
import app.music.uidisplay.uibase.ActivityContext;

public final class SplashToMainListener implements AppOpenAdManager.OnShowCompleteListener {
    public final TYSplashActivity activity;

    public SplashToMainListener(final TYSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        final ActivityContext context = activity;
        final Intent intent = new Intent(context.getContext(), LVMainActivity.class);
        // NEW_TASK together with CLEAR_TASK removes earlier activities from the task, so pressing
        // back on the main screen does not return to splash.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        activity.finish();
    }
}
