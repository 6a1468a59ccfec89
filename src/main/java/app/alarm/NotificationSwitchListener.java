/*
 * Reacts to the main screen's notification switch. The new state is saved to preferences first;
 * then turning the switch on enables notifications directly, while turning it off opens a
 * confirmation dialog.
 */
package app.alarm;

import android.widget.CompoundButton;

import app.util.ViewUtils;
import app.prefs.AppPrefs;
import app.ui.dialog.ConfirmDialog;
import com.app.music.uidisplay.uimain.LVMainActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

import nemxinh.music.R;

public final class NotificationSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final LVMainActivity activity;

    public NotificationSwitchListener(LVMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        LVMainActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The preference is written before the dialog appears, so it already reads false while the
        // user is still deciding.
        AppPrefs.instance.setEnableAutoNotification(isChecked);
        if (!isChecked) {
            ConfirmDialog dialog = new ConfirmDialog(activity, false, 2, null);
            String title = activity.getResources().getString(R.string.title_dialog_common_notification);
            // The question text is the music_daily string followed by a question mark.
            String content = Intrinsics.stringPlus(activity.getString(R.string.music_daily), "?");
            String okText = activity.getString(R.string.turn_off);
            String cancelText = activity.getResources().getString(R.string.common_cancel);
            dialog.showConfirm(new CancelAlarmsAction(activity), new CheckSwitchAction(activity), title, content, cancelText, okText);
            // Returning here means enableNotification runs only in the checked case.
            return;
        }
        ViewUtils.enableNotification(activity);
    }
}
