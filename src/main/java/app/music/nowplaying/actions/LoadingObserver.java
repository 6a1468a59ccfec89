/*
 * Observer that passes each emitted value, unboxed as a Boolean, to the player view's
 * setIsLoading; a null emission throws when booleanValue is called.
 */
package app.music.nowplaying.actions;

import androidx.lifecycle.Observer;

import com.app.music.uidisplay.uinowplaying.LVDetailPlayingActivity;

import kotlin.jvm.internal.Intrinsics;

public final class LoadingObserver implements Observer {
    public final LVDetailPlayingActivity activity;

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.getBinding().playerView.setIsLoading(((Boolean) obj).booleanValue());
    }

    public LoadingObserver(LVDetailPlayingActivity activity) {
        this.activity = activity;
    }
}
