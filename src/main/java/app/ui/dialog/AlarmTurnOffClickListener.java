/*
 * Handles the alarm sheet's turn-off button. It zeroes the stored pause time, cancels the
 * scheduled alarm when a context is available, posts AlarmStateEvent(false) on the default
 * EventBus and then closes the sheet, allowing state loss.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.View;

import app.util.ViewUtils;
import app.music.media.events.AlarmStateEvent;
import app.prefs.AppPrefs;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.greenrobot.eventbus.EventBus;

public final class AlarmTurnOffClickListener extends Lambda implements Function1 {
  public final AlarmDialogFragment fragment;

  public AlarmTurnOffClickListener(AlarmDialogFragment fragment) {
    super(1);
    this.fragment = fragment;
  }

  @Override
  public Object invoke(Object view) {
    Intrinsics.checkNotNullParameter((View) view, "it");
    // With 0 stored, the next opening of the sheet computes a negative remaining time. It then
    // shows no suffix and hides the turn-off button.
    AppPrefs.instance.setAlarmPauseMusic(0L);
    Context context = this.fragment.getContext();
    // A detached fragment has no context, so the alarm cancel is skipped there. The stored time is
    // still cleared and the event is still posted.
    if (context != null) {
      ViewUtils.cancelAlarm(context);
    }
    EventBus.getDefault().post(new AlarmStateEvent(false));
    this.fragment.dismissAllowingStateLoss();
    return Unit.INSTANCE;
  }
}
