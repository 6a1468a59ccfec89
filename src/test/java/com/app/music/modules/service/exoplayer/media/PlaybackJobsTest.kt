package com.app.music.modules.service.exoplayer.media

import android.app.NotificationManager
import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.alarm.SongAdapter
import app.databinding.ActivityDeviceSongListBinding
import app.music.browser.MediaBrowserConnection
import app.music.player.databinding.ActivityTrendingBinding
import app.ui.dialog.PlayerView
import catalogue.CatalogueServer
import com.app.music.modules.appdatabase.AppDatabase
import com.app.music.modules.extractormodule.CatalogueSettings
import com.app.music.uidisplay.uinowplaying.LVDetailPlayingActivity
import com.app.music.uidisplay.uitrending.TYTrendingActivity
import com.google.android.exoplayer2.Player
import kotlinx.coroutines.runBlocking
import nemxinh.music.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import android.view.MotionEvent

/** Jobs 4 and 22: play a song from a list; the notification's controls and the history row of each track change. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SessionHost.Session::class, SessionHost.SessionController::class, SessionHost.Controls::class])
class PlaybackJobsTest {
    private val host = Host()

    @After
    fun tearDown() {
        // Koin is stopped in finally, so a failing close still clears it for the next test.
        try { host.close() } finally { stopKoin() }
    }

    /**
     * Clears the started titles once matched, so a later wait for the same title needs a new
     * start.
     */
    private fun playing(title: String) = host.waitFor("$title played") { title in host.started }.also { host.started.clear() }
    private fun pause(mini: PlayerView) {
        host.waitFor("the mini player bound") { mini.parent != null }
        mini.binding.ivPlayOrPause.performClick()
        host.waitFor("paused") { !host.player().playWhenReady }
    }

    private fun titleAt(list: RecyclerView, i: Int) = (list.adapter as SongAdapter).items[i]!!.title

    @Test
    fun playDeviceSongFromList() {
        host.deviceSongs("Alpha", "Beta", "Gamma")
        host.bindService()
        val (_, list) = host.deviceList()
        // The title is read from the list before the tap because the list decides which song sits
        // in row 1.
        val tapped = titleAt(list, 1)
        host.tapRow(list, 1)
        playing(tapped)
        // Tapping one row queues that song alone, not the whole list.
        assertEquals(listOf(tapped), host.queueTitles())
    }

    @Test
    fun notificationControlsAndHistoryOnTrackChange() {
        host.deviceSongs("Alpha", "Beta", "Gamma")
        host.bindService()
        val (screen, list) = host.deviceList()
        val titles = (0 until 3).map { titleAt(list, it) }
        (screen.binding as ActivityDeviceSongListBinding).tvPlayAll.performClick()
        playing(titles[0])
        val notifications = shadowOf(host.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        fun tap(action: String) {
            // The first posted notification with actions is the one whose buttons are tapped.
            val posted = notifications.allNotifications.first { it.actions != null }
            // Each button is found by its intent's action, "com.google.android.exoplayer." plus
            // the name; sending it and idling lets the service handle it.
            posted.actions.map { it.actionIntent }.first { shadowOf(it).savedIntent.action == "com.google.android.exoplayer.$action" }.send()
            host.idle()
        }
        tap("pause")
        host.waitFor("paused") { !host.player().playWhenReady }
        // Back to the first song's start before next, so next must land on titles[1].
        host.player().seekTo(0, 0)
        host.idle()
        tap("next")
        host.waitFor("the next song") { host.current() == titles[1] }
        // History is written later than the track change; the first row of the five most recent is
        // expected to be the new song.
        host.waitFor("the new song recorded in history") {
            runBlocking { AppDatabase.getInstance().cacheDao().getRecentHistorySongs(5) }.firstOrNull()?.title == titles[1]
        }
        tap("stop")
        // Stop empties both the player and the stored queue.
        host.waitFor("stopped and cleared") { host.player().mediaItemCount == 0 && host.queueTitles().isEmpty() }
    }
}
