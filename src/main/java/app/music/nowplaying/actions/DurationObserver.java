/*
 * Observer that hands each emitted value, read as a Number and narrowed to long, to the player
 * view's updateProgress; a null emission throws when longValue is called.
 */
package app.music.nowplaying.actions;

import androidx.lifecycle.Observer;

import com.app.music.uidisplay.uinowplaying.LVDetailPlayingActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DurationObserver implements Observer {
    public final LVDetailPlayingActivity activity;

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.getBinding().playerView.updateProgress(((Number) obj).longValue());
    }

    public DurationObserver(LVDetailPlayingActivity activity) {
        this.activity = activity;
    }
}
