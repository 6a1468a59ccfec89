package app.alarm

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.SystemClock
import app.remoteconfig.AppConfig
import com.app.music.modules.alarm.TYAlarmReceiver
import com.app.music.uidisplay.uimain.LVMainActivity

/**
 * Hủy hẹn giờ dựa hàng loạt alarm
 */
class CancelAlarmsAction(private val activity: LVMainActivity) : () -> Unit {

    /**
     * Cancels one alarm per hour in the configured hour set; an empty set cancels nothing.
     */
    override fun invoke() {
        // Danh sách các giờ đã được đặt báo thức
        val listHour = AppConfig.instance.hourSet.hours
        listHour.forEach {
            // Each hour value is used as the request code when matching the pending intent.
            cancelAlarmService(activity, it)
        }
    }

    private fun cancelAlarmService(context: Context, code: Int) {
        // Tạo Intent để hủy Alarm
        val intentCancel = Intent(context, TYAlarmReceiver::class.java)
        // Cancelling only matches if intent component and request code equal those used when the
        // alarm was set.
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            code,  // Sử dụng cùng requestCode
            intentCancel,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.FLAG_IMMUTABLE
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
        )

        // Hủy báo thức
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // Cancelling a pending intent that matches no alarm has no effect.
        alarmManager.cancel(pendingIntent)

        val elapsedRealtime = SystemClock.elapsedRealtime()  // Thời gian kể từ lúc khởi động, tính bằng milliseconds
        val currentTimeMillis = System.currentTimeMillis()  // Lấy thời gian hiện tại ở dạng milliseconds

        // Lấy StackTrace để lấy thông tin về các hàm gọi
        val stackTrace = Throwable().stackTrace
        // Index 1 is the frame that called this method; the value is not used.
        val caller = stackTrace[1]  // phần tử thứ 1 là vị trí gọi
    }
}
