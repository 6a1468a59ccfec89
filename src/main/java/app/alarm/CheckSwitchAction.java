/*
 * Turns the main screen's notification switch back on when invoked. NotificationSwitchListener
 * passes it as the second callback of the confirmation it shows when the switch is turned off.
 */
package app.alarm;

import ui.binding.MainViewBinding;
import com.app.music.uidisplay.uimain.LVMainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CheckSwitchAction extends Lambda implements Function0 {
    public final LVMainActivity activity;

    @Override
    public Object invoke() {
        ((MainViewBinding) activity.getBinding()).switchNotification.setChecked(true);
        return Unit.INSTANCE;
    }

    public CheckSwitchAction(LVMainActivity activity) {
        super(0);
        this.activity = activity;
    }
}
