package app.alarm;

import com.app.music.uidisplay.uimain.LVMainActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Clears the main screen's exitPressed flag. It is meant to be posted after a delay, so a double
 * Back exits only within that time.
 */
public final class ResetFlagRunnable implements Runnable {
    public final LVMainActivity activity;

    public ResetFlagRunnable(LVMainActivity LVMainActivity) {
        this.activity = LVMainActivity;
    }

    @Override
    public final void run() {
        LVMainActivity LVMainActivity = this.activity;
        int i = LVMainActivity.DEFAULT_STATUS;
        Intrinsics.checkNotNullParameter(LVMainActivity, "this$0");
        LVMainActivity.exitPressed = false;
    }
}
