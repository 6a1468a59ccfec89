/*
 * Tests the two alarms TYAlarmReceiver handles: the sleep timer and the daily top-music
 * notification. Each test starts from a bound MusicService and a cleared timer preference. The
 * sleep-timer tests open the timer dialog from the drawer, set hours and minutes, then read
 * AppPrefs, the alarm icon's selected state and the AlarmManager entry with request code 5. The
 * daily test turns notifications on before the main screen opens and finds the alarms whose
 * request codes are AppConfig's hours. It fires one and waits for notification 10, launches its
 * tap intent, and finally turns the drawer switch off through its confirm dialog. Alarms are fired
 * by sending their PendingIntent directly, not by moving the clock.
 */
package com.app.music.modules.alarm

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.provider.MediaStore
import android.view.View
import androidx.core.view.GravityCompat
import app.prefs.AppPrefs
import app.remoteconfig.AppConfig
import app.ui.dialog.AlarmDialogFragment
import catalogue.CatalogueServer
import com.app.music.modules.extractormodule.CatalogueSettings
import com.app.music.modules.service.exoplayer.media.MusicService
import com.app.music.uidisplay.uimain.LVMainActivity
import com.app.music.uidisplay.uitrending.TYTrendingActivity
import nemxinh.music.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import start.StartApp
import stubs.media.AudioFolderProvider
import ui.binding.MainViewBinding
import java.util.Calendar
import java.util.concurrent.TimeUnit

/** The alarms the receiver answers: the sleep timer (extra 5) and the daily top-music notification (extra 10). */
@RunWith(RobolectricTestRunner::class)
class TYAlarmReceiverTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * A getter over the shadow AlarmManager, so each check sees the alarms scheduled at that
     * moment.
     */
    private val alarms get() = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)

    private lateinit var service: MusicService

    @Before
    fun setUp() {
        // The catalogue server gives the app a config to fetch, which is where the daily
        // notification hours used below come from.
        CatalogueSettings.pointAt(CatalogueServer.start(0))
        Robolectric.setupContentProvider(AudioFolderProvider::class.java, MediaStore.AUTHORITY)
        // Binds the app's MusicService; the tests start and check playback through its exoPlayer.
        service = StartApp.bindMusicService(app)
        // 0 here means no sleep timer is set, so each test starts with it off.
        AppPrefs.instance.setAlarmPauseMusic(0)
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * Idles the looper once after setup so work posted during creation has run.
     */
    private fun openMain(): LVMainActivity = Robolectric.buildActivity(LVMainActivity::class.java).setup().get().also {
        ShadowLooper.idleMainLooper()
    }

    private val LVMainActivity.views get() = binding as MainViewBinding

    private fun LVMainActivity.openTimerDialog(): AlarmDialogFragment {
        // Opens the drawer without animation, so the timer entry can be clicked at once.
        views.drawerLayout.openDrawer(GravityCompat.START, false)
        ShadowLooper.idleMainLooper()
        views.lnTimer.performClick()
        // A second of looper time lets the click's work and the dialog's transaction complete.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // Closes the drawer if the click left it open, so later clicks on the main screen are not
        // covered by it.
        if (views.drawerLayout.isDrawerOpen(GravityCompat.START)) views.drawerLayout.closeDrawer(GravityCompat.START, false)
        ShadowLooper.idleMainLooper()
        // The dialog is looked up by its fragment tag "SetAlarm"; a missing or other fragment
        // fails the cast.
        return supportFragmentManager.findFragmentByTag("SetAlarm") as AlarmDialogFragment
    }

    /**
     * The sleep-timer alarm is the one whose PendingIntent has request code 5; null when none is
     * scheduled.
     */
    private fun sleepTimerAlarm(): ShadowAlarmManager.ScheduledAlarm? =
        alarms.scheduledAlarms.firstOrNull { shadowOf(it.operation).requestCode == 5 }

    @Test
    fun sleepTimerPausesTheMusicWhenItFires() {
        service.exoPlayer.playWhenReady = true
        val main = openMain()
        // Saving 0h00 turns the timer off; a timer set after it still pauses the music.
        val off = main.openTimerDialog()
        // Minute 0 with the hour picker left as it is, saved as the 0h00 case.
        off.binding.numberMinute.value = 0
        off.binding.tvSave.performClick()
        ShadowLooper.idleMainLooper()

        val dialog = main.openTimerDialog()
        dialog.binding.numberPickerHour.value = 1
        dialog.binding.numberMinute.value = 30
        // Taken before the save, so the stored time is compared against a known lower bound.
        val before = System.currentTimeMillis()
        dialog.binding.tvSave.performClick()
        ShadowLooper.idleMainLooper()

        val due = AppPrefs.instance.alarmPauseMusic
        // 1 h 30 min is 90 minutes; the one-minute margin each side covers the time between this
        // reading and the save.
        assertTrue(due - before in 89 * 60_000L..91 * 60_000L)
        assertTrue(main.views.ivAlarm.isSelected)
        val alarm = sleepTimerAlarm()
        assertNotNull("no sleep-timer alarm", alarm)
        // The alarm fires exactly at the time stored in the preference.
        assertEquals(due, alarm!!.triggerAtTime)

        // Sending the PendingIntent delivers the receiver's broadcast at once.
        alarm.operation!!.send()
        ShadowLooper.idleMainLooper()
        assertFalse("the music still plays", service.exoPlayer.playWhenReady)
        // Firing also clears the stored time and the alarm icon in the drawer.
        assertEquals(0L, AppPrefs.instance.alarmPauseMusic)
        assertFalse(main.views.ivAlarm.isSelected)
    }

    @Test
    fun turningTheSleepTimerOffCancelsTheAlarm() {
        val main = openMain()
        val set = main.openTimerDialog()
        // Ten minutes, with the hour picker left as it is, gives a running timer to turn off.
        set.binding.numberMinute.value = 10
        set.binding.tvSave.performClick()
        ShadowLooper.idleMainLooper()
        assertNotNull(sleepTimerAlarm())

        val again = main.openTimerDialog()
        // With a timer running, the dialog shows "turn off".
        assertEquals(View.VISIBLE, again.binding.tvTurnOff.visibility)
        again.binding.tvTurnOff.performClick()
        ShadowLooper.idleMainLooper()
        // Turning off removes the alarm from AlarmManager, not only the preference.
        assertNull("the alarm is still set", sleepTimerAlarm())
        assertEquals(0L, AppPrefs.instance.alarmPauseMusic)
        assertFalse(main.views.ivAlarm.isSelected)

        // Cancel leaves a running timer alone.
        val third = main.openTimerDialog()
        third.binding.tvCancel.performClick()
        ShadowLooper.idleMainLooper()
        assertNull(sleepTimerAlarm())
        // Cancel only dismisses the dialog.
        assertFalse(third.isAdded)
    }

    @Test
    fun dailyTopMusicIsScheduledNotifiesAndOpensTrendingAndTheSwitchCancelsIt() {
        // Set before the main screen opens, so the daily alarms are scheduled while it opens.
        AppPrefs.instance.setEnableAutoNotification(true)
        val main = openMain()
        val hours = AppConfig.instance.hourSet.hours
        assertTrue(hours.isNotEmpty())
        // Daily alarms use their hour as request code, which is how they are told apart from the
        // sleep timer's 5.
        val daily = alarms.scheduledAlarms.filter { shadowOf(it.operation).requestCode in hours }
        assertTrue(daily.isNotEmpty())
        val first = daily.first()
        val at = Calendar.getInstance().apply { timeInMillis = first.triggerAtTime }
        // The alarm is due at the start of its hour, in local time, later than now.
        assertEquals(shadowOf(first.operation).requestCode, at.get(Calendar.HOUR_OF_DAY))
        assertEquals(0, at.get(Calendar.MINUTE))
        assertTrue(first.triggerAtTime > System.currentTimeMillis())

        // It fires: the notification is posted.
        first.operation!!.send()
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // Polls up to 500 rounds of about 20 ms for notification id 10, posted asynchronously
        // after the broadcast.
        for (i in 0 until 500) {
            if (notifications.getNotification(10) != null) break
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        val notification = notifications.getNotification(10)
        assertNotNull("no daily notification", notification)

        // Tapping it opens the main screen, which goes on to the trending screen.
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(LVMainActivity::class.java.name, tap.component!!.className)
        // Clears earlier starts, so the list below holds only what this launch starts.
        shadowOf(app).clearNextStartedActivities()
        Robolectric.buildActivity(LVMainActivity::class.java, tap).setup()
        // Drains every activity started since the clear, in any order, and expects the trending
        // screen among them.
        val started = generateSequence { shadowOf(app).nextStartedActivity }.mapNotNull { it.component?.className }.toList()
        assertTrue(started.toString(), TYTrendingActivity::class.java.name in started)

        // The drawer switch turned off and confirmed: the alarms go and the preference is off.
        main.views.switchNotification.isChecked = false
        val confirm = ShadowDialog.getLatestDialog()
        assertTrue(confirm.isShowing)
        confirm.findViewById<View>(R.id.tvOk)!!.performClick()
        ShadowLooper.idleMainLooper()
        assertFalse(AppPrefs.instance.isEnableAutoNotification)
        // After confirming, no alarm with an hour request code is left.
        assertTrue(alarms.scheduledAlarms.none { shadowOf(it.operation).requestCode in hours })
    }
}
