/*
 * Handles the sleep-timer confirm click by reading hours and minutes from the dialog's pickers. A
 * positive total stores the pause time, posts an enabled AlarmStateEvent and schedules a broadcast
 * to TYAlarmReceiver. A zero total clears the stored time, posts a disabled event and cancels the
 * daily alarms. The dialog is dismissed in both cases.
 */
package app.ui.dialog

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import androidx.core.app.AlarmManagerCompat
import app.util.cancelDailyAlarms
import app.music.media.events.AlarmStateEvent
import app.prefs.AppPrefs
import com.app.music.modules.alarm.TYAlarmReceiver
import org.greenrobot.eventbus.EventBus
import java.util.Calendar

class SleepTimerClickListener(val dialog: AlarmDialogFragment): (View) -> Unit {
    override fun invoke(view: View) {
        //set sleep-timer here
        val hours = dialog.binding.numberPickerHour.value
        val minutes = dialog.binding.numberMinute.value
        // For example, 1 hour and 30 minutes gives 90, so the timer fires 90 minutes from now,
        // while 0 and 0 takes the else branch.
        val total = hours * 60 + minutes
        if (total > 0) {
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.MINUTE, total)
            // The same calendar.timeInMillis is stored here and passed to the alarm below, so the
            // two always agree.
            AppPrefs.instance.setAlarmPauseMusic(calendar.timeInMillis)

            EventBus.getDefault().post(AlarmStateEvent(true))

            // Without a context, the preference and event are still updated but no alarm is
            // scheduled.
            dialog.context?.let {
                // schedule the alarm at the target time
                val alarmManager = it.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                val intent = Intent(it, TYAlarmReceiver::class.java)
                intent.putExtra("EXTRA_ALARM", 5)
                val requestCode = 5
                // A constant request code and the same receiver intent give every confirm click
                // the same PendingIntent identity.
                val pendingIntent = PendingIntent.getBroadcast(it, requestCode, intent,
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE
                    else PendingIntent.FLAG_UPDATE_CURRENT
                )

                // pendingIntent is passed both as the alarm's operation and as its show intent.
                AlarmManagerCompat.setAlarmClock(alarmManager, calendar.timeInMillis, pendingIntent, pendingIntent)
            }
        } else {
            AppPrefs.instance.setAlarmPauseMusic(0)
            EventBus.getDefault().post(AlarmStateEvent(false))
            dialog.context?.let {
                it.cancelDailyAlarms()
            }
        }
        // dismissAllowingStateLoss still dismisses when the fragment's state has already been
        // saved.
        dialog.dismissAllowingStateLoss()
    }
}
