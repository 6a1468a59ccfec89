package com.app.music.modules.service.exoplayer.media

import android.app.NotificationManager
import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.alarm.SongAdapter
import app.databinding.ActivityDeviceSongListBinding
import app.music.browser.MediaBrowserConnection
import app.music.player.databinding.ActivityTrendingBinding
import app.music.service.notification.model.MediaItemDescription
import app.ui.dialog.PlayerView
import catalogue.CatalogueServer
import com.app.music.modules.appdatabase.AppDatabase
import com.app.music.modules.extractormodule.CatalogueSettings
import com.app.music.uidisplay.uidevicelist.LVDeviceSongListActivity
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

/** Jobs 4, 5, 7 and 22: play from a list and resume, the controls, the queue, the notification and session. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SessionHost.Session::class, SessionHost.SessionController::class, SessionHost.Controls::class])
class PlaybackJobsTest {
    private val host = Host()

    @After
    fun tearDown() {
        try { host.close() } finally { stopKoin() }
    }

    private fun player() = host.service.exoPlayer
    private fun tag(i: Int) = player().getMediaItemAt(i).localConfiguration!!.tag as MediaItemDescription
    private fun playerTitles() = (0 until player().mediaItemCount).map { tag(it).title }
    private fun current() = if (player().mediaItemCount == 0) null else tag(player().currentMediaItemIndex).title
    private fun queueTitles() = runBlocking { AppDatabase.getInstance().cacheDao().getNowPlayingList().map { it.title } }
    private fun playing(title: String) = host.waitFor("$title playing") { current() == title && player().isPlaying }

    private fun deviceList(): Pair<LVDeviceSongListActivity, RecyclerView> {
        val screen = host.start(LVDeviceSongListActivity::class.java)
        val list = (screen.binding as ActivityDeviceSongListBinding).rcvSongs
        host.waitFor("device songs listed") { list.adapter!!.itemCount == 3 }
        return screen to list
    }

    private fun titleAt(list: RecyclerView, i: Int) = (list.adapter as SongAdapter).items[i]!!.title.also { println("row $i: $it of " + (list.adapter as SongAdapter).items.map { s -> s?.title }) }

    @Test
    fun playDeviceSongFromListThenResumeLastSession() {
        host.deviceSongs("Alpha", "Beta", "Gamma")
        host.bindService()
        val (_, list) = deviceList()
        val tapped = titleAt(list, 1)
        host.tapRow(list, 1)
        playing(tapped)
        assertEquals(listOf(tapped), queueTitles())
        val connection = MediaBrowserConnection.instance ?: org.koin.core.context.GlobalContext.get().get(MediaBrowserConnection::class)
        host.waitFor("its metadata back through the browser") { connection.metadataLive.value?.description?.title == tapped }

        // The process goes away and comes back: the mini player shows the last song paused; its play button resumes it.
        host.stopAll()
        stopKoin()
        host.app.onCreate()
        host.bindService()
        val (again, _) = deviceList()
        val mini = again.playerView as PlayerView
        assertEquals(tapped, mini.binding.tvTitle.text.toString())
        assertFalse(player().isPlaying)
        mini.binding.ivPlayOrPause.performClick()
        playing(tapped)
    }

    @Test
    fun playOnlineSongThroughItsStreamUrlThenPlayAll() {
        val base = CatalogueServer.start(0)
        CatalogueSettings.pointAt(base)
        try {
            host.bindService()
            val screen = host.start(TYTrendingActivity::class.java)
            val binding = screen.binding as ActivityTrendingBinding
            host.waitFor("the chart listed") { (binding.rcvSongs.adapter?.itemCount ?: 0) >= 5 }
            host.tapRow(binding.rcvSongs, 0)
            playing("Love Story")
            assertTrue(player().currentMediaItem!!.localConfiguration!!.uri.toString().startsWith("$base/audio/"))

            binding.tvPlayAll.performClick()
            val chart = listOf("Love Story", "Love Song", "City Lights", "Summer Rain", "Lake Drive")
            host.waitFor("the chart queued and played from its first song") { playerTitles() == chart && player().currentMediaItemIndex == 0 && player().isPlaying }
            assertEquals(chart, queueTitles())
        } finally {
            CatalogueServer.stop()
        }
    }

    @Test
    fun controlsFromMiniAndFullPlayer() {
        host.deviceSongs("Alpha", "Beta", "Gamma")
        host.bindService()
        val (screen, list) = deviceList()
        val titles = (0 until 3).map { titleAt(list, it) }
        (screen.binding as ActivityDeviceSongListBinding).tvPlayAll.performClick()
        playing(titles[0])
        val mini = screen.playerView as PlayerView
        host.waitFor("the mini player bound") { mini.parent != null && mini.binding.tvTitle.text.toString() == titles[0] }
        mini.binding.ivPlayOrPause.performClick()
        host.waitFor("paused") { !player().playWhenReady }
        mini.binding.ivPlayOrPause.performClick()
        playing(titles[0])

        mini.performClick()
        val full = host.follow(LVDetailPlayingActivity::class.java).binding.playerView.mViewBinding
        full.ivNext.performClick()
        playing(titles[1])
        host.idle(1000)
        full.ivPrevious.performClick()
        playing(titles[0])
        host.idle(1000)
        full.ivRepeat.performClick()
        host.waitFor("repeat one") { player().repeatMode == Player.REPEAT_MODE_ONE }
        host.idle(1000)
        full.ivShuffle.performClick()
        host.waitFor("shuffle on") { player().shuffleModeEnabled }
        host.waitFor("the seek bar sized") { full.seekBarPlayer.max == 10 }
        full.seekBarPlayer.layout(0, 0, 1000, 60)
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            full.seekBarPlayer.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 500f, 30f, 0))
        }
        host.waitFor("seeked to the middle") { player().currentPosition in 3000..7000 }

        // Closing the mini player stops playback and empties the queue.
        mini.binding.ivClose.performClick()
        host.waitFor("stopped and cleared") { player().mediaItemCount == 0 && queueTitles().isEmpty() }
        assertEquals(null, mini.parent)
    }

    @Test
    fun addToQueueAndPlayNextFromSongSheet() {
        host.deviceSongs("Alpha", "Beta", "Gamma")
        host.bindService()
        val (screen, list) = deviceList()
        val (a, b, c) = (0 until 3).map { titleAt(list, it) }
        host.tapRow(list, 0)
        playing(a)
        host.tapRow(list, 1, R.id.ivMore)
        host.tapInDialog(screen, "Option", R.id.lnAddToPlayingList)
        host.waitFor("$b queued last") { playerTitles() == listOf(a, b) }
        assertEquals(listOf(a, b), queueTitles())
        host.tapRow(list, 2, R.id.ivMore)
        host.tapInDialog(screen, "Option", R.id.lnAddNextPlay)
        host.waitFor("$c queued next") { playerTitles() == listOf(a, c, b) }
        assertEquals(listOf(a, c, b), queueTitles())
        assertEquals(a, current())
    }

    @Test
    fun notificationControlsAndHistoryOnTrackChange() {
        host.deviceSongs("Alpha", "Beta", "Gamma")
        host.bindService()
        val (screen, list) = deviceList()
        val titles = (0 until 3).map { titleAt(list, it) }
        (screen.binding as ActivityDeviceSongListBinding).tvPlayAll.performClick()
        playing(titles[0])
        val notifications = shadowOf(host.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        fun tap(action: String) {
            val posted = notifications.allNotifications.first { it.actions != null }
            posted.actions.map { it.actionIntent }.first { shadowOf(it).savedIntent.action == "com.google.android.exoplayer.$action" }.send()
            host.idle()
        }
        tap("next")
        playing(titles[1])
        host.waitFor("the new song recorded in history") {
            runBlocking { AppDatabase.getInstance().cacheDao().getRecentHistorySongs(5) }.firstOrNull()?.title == titles[1]
        }
        tap("pause")
        host.waitFor("paused") { !player().playWhenReady }
        tap("stop")
        host.waitFor("stopped and cleared") { player().mediaItemCount == 0 && queueTitles().isEmpty() }
    }
}
