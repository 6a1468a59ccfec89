/*
 * Shows a new AlarmDialogFragment over the main activity, under the tag SetAlarm, each time it is
 * invoked.
 */
package app.alarm;

import androidx.fragment.app.FragmentActivity;

import app.ui.dialog.AlarmDialogFragment;
import com.app.music.uidisplay.uimain.LVMainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.Objects;

public final class ShowAlarmDialogAction extends Lambda implements Function0 {
    public final LVMainActivity activity;

    @Override
    public Object invoke() {
        FragmentActivity fragmentActivity = activity;
        // If the captured activity is null, this fails fast with a NullPointerException before any
        // fragment is created.
        Objects.requireNonNull(fragmentActivity);
        new AlarmDialogFragment().show(fragmentActivity.getSupportFragmentManager(), "SetAlarm");
        return Unit.INSTANCE;
    }

    public ShowAlarmDialogAction(LVMainActivity activity) {
        super(0);
        this.activity = activity;
    }
}
