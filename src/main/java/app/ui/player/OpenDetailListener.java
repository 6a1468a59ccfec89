/*
 * After an interstitial closes, opens LVDetailPlayingActivity from the host activity with
 * EXTRA_SONG set to null.
 */
package app.ui.player;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import ads.InterstitialAdManager;

import app.music.uidisplay.uibase.ActivityContext;

import com.app.music.uidisplay.uinowplaying.LVDetailPlayingActivity;

public final class OpenDetailListener implements InterstitialAdManager.OnCloseListener {

    public final BasePlayerActivity<?> host;

    public OpenDetailListener(BasePlayerActivity<?> host) {
        this.host = host;
    }

    @Override
    public void onClose() {
        // The host is used through the ActivityContext interface, both to get the context and to
        // start the activity.
        ActivityContext activity = host;
        Context context = activity.getContext();
        Intent intent = new Intent(context, LVDetailPlayingActivity.class);
        // The detail screen receives no song through the intent.
        intent.putExtra("EXTRA_SONG", (Parcelable) null);
        activity.startActivity(intent);
    }
}
