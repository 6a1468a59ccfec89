/*
 * Observer that passes each emitted value, read as a Number and narrowed to int, to the player
 * view's setRepeatMode; a null emission throws when intValue is called.
 */
package app.music.nowplaying.actions;

import androidx.lifecycle.Observer;

import com.app.music.uidisplay.uinowplaying.LVDetailPlayingActivity;

import kotlin.jvm.internal.Intrinsics;

public final class RepeatModeObserver implements Observer {
    public final LVDetailPlayingActivity activity;

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.getBinding().playerView.setRepeatMode(((Number) obj).intValue());
    }

    public RepeatModeObserver(LVDetailPlayingActivity activity) {
        this.activity = activity;
    }
}
