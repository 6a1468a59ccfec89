/*
 * When run, clears the main activity's exitPressed flag and does nothing else, so any delay before
 * the reset is set by whoever posts it.
 */
package app.alarm;

import com.app.music.uidisplay.uimain.LVMainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ResetFlagRunnable implements Runnable {
    public final LVMainActivity activity;

    public ResetFlagRunnable(LVMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        LVMainActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.exitPressed = false;
    }
}
