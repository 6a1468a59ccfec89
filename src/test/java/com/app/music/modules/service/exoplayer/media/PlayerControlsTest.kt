package com.app.music.modules.service.exoplayer.media

import android.media.AudioTrack
import android.os.SystemClock
import android.support.v4.media.session.MediaControllerCompat
import kotlinx.coroutines.runBlocking
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowAudioTrack
import androidx.recyclerview.widget.RecyclerView
import app.alarm.SongAdapter
import app.databinding.ActivityDeviceSongListBinding
import app.ui.dialog.PlayerView
import com.app.music.modules.appdatabase.AppDatabase
import catalogue.CatalogueServer
import com.app.music.modules.extractormodule.CatalogueSettings
import com.app.music.uidisplay.uidevicelist.LVDeviceSongListActivity
import com.app.music.uidisplay.uitrending.TYTrendingActivity
import com.app.music.widget.LVPlayerViewFullController
import com.app.music.uidisplay.uinowplaying.LVDetailPlayingActivity
import com.google.android.exoplayer2.Player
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

/** Issue 12: resume the last session; the mini and full player's controls; add to queue, play next, play all. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SessionHost.Session::class, SessionHost.SessionController::class, SessionHost.Controls::class, PlayerControlsTest.ClockAudioTrack::class])
class PlayerControlsTest {
    /** An audio output that plays in the clock's time, as a device's does (Robolectric's takes a whole song at once). */
    @Implements(AudioTrack::class)
    class ClockAudioTrack : ShadowAudioTrack() {
        @RealObject lateinit var track: AudioTrack
        /**
         * Milliseconds played in earlier runs; since holds the uptime the current run began, or -1
         * while halted.
         */
        private var playedMs = 0L
        private var since = -1L
        private fun now() = SystemClock.uptimeMillis()
        /**
         * Adds the current run to playedMs; calling it again while halted changes nothing.
         */
        private fun halt() { if (since >= 0) playedMs += now() - since; since = -1 }
        /**
         * A repeated start keeps the earlier since, so no played time is lost.
         */
        @Implementation fun native_start() { if (since < 0) since = now() }
        @Implementation fun native_pause() = halt()
        @Implementation fun native_stop() = halt()
        /**
         * A flush restarts the count at zero; if running, the current run restarts from now.
         */
        @Implementation override fun flush() { super.flush(); playedMs = 0; if (since >= 0) since = now() }
        @Implementation override fun getPlaybackHeadPosition(): Int {
            // Time played so far, counting the run still going.
            val ms = playedMs + if (since >= 0) now() - since else 0
            // Frames = ms * sampleRate / 1000, e.g. 1500 ms at 44100 Hz is 66150; capped at the
            // base shadow's position, so the head never runs ahead of it.
            return minOf(super.getPlaybackHeadPosition().toLong(), ms * track.sampleRate / 1000).toInt()
        }
    }

    private val host = Host()

    @After
    fun tearDown() {
        // The preferences object outlives the test (PrefsStore keeps it): the modes and last song set here go with it.
        for (key in listOf("key_repeat_mode", "key_shuffle_mode", "key_recent_song_play")) app.prefs.PrefsStore.getInstance().put<Any>(key, null)
        try { host.close() } finally { stopKoin() }
    }

    /**
     * Needs isPlaying as well as the title, so a paused or still-loading song does not count.
     */
    private fun playing(title: String) = host.waitFor("$title playing") { host.current() == title && host.player().isPlaying }

    /** The device list with songs Alpha, Beta, Gamma, and its titles in the order it shows them. */
    private fun deviceList(): Triple<LVDeviceSongListActivity, RecyclerView, List<String>> {
        val (screen, list) = host.deviceList()
        // The titles in the order the list shows them, which is the order play all queues them.
        return Triple(screen, list, (0 until 3).map { (list.adapter as SongAdapter).items[it]!!.title })
    }

    private fun playAll(screen: LVDeviceSongListActivity, titles: List<String>): PlayerView {
        (screen.binding as ActivityDeviceSongListBinding).tvPlayAll.performClick()
        playing(titles[0])
        // The screen's player view is assumed to be the mini player.
        val mini = screen.playerView as PlayerView
        // The mini player is attached and shows the first song before any test taps it.
        host.waitFor("the mini player showing ${titles[0]}") { mini.parent != null && mini.binding.tvTitle.text.toString() == titles[0] }
        return mini
    }

    /** The mini player tapped: the full player on the now-playing screen it opens. */
    private fun openFullPlayer(mini: PlayerView, title: String): LVPlayerViewFullController {
        mini.performClick()
        val full = host.follow(LVDetailPlayingActivity::class.java).binding.playerView
        // The full player loads its song later than the screen opens.
        host.waitFor("the full player showing $title") { full.currentSong?.title == title }
        return full
    }

    @Test
    fun resumeLastSession() {
        host.deviceSongs("Alpha", "Beta", "Gamma")
        host.bindService()
        val (screen, _, titles) = deviceList()
        playAll(screen, titles)
        host.player().seekTo(1, 0) // the user has moved on to the second song
        playing(titles[1])

        // The process goes away and comes back: the mini player shows the last song paused; its play button resumes it.
        host.stopAll()
        // Koin is stopped before onCreate, so the app starts from no Koin context, as a new
        // process would.
        stopKoin()
        host.app.onCreate()
        host.bindService()
        val (again, _, _) = deviceList()
        val mini = again.playerView as PlayerView
        assertEquals(titles[1], mini.binding.tvTitle.text.toString())
        // The last song comes back paused.
        assertFalse(host.player().isPlaying)
        mini.binding.ivPlayOrPause.performClick()
        playing(titles[1])
        // The whole queue is restored in both the player and the stored queue, not just the last
        // song.
        assertEquals(titles, host.playerTitles())
        assertEquals(titles, host.queueTitles())
    }

    @Test
    fun aControllersPrepareLoadsTheSongWithoutPlayingIt() {
        host.deviceSongs("Alpha", "Beta", "Gamma")
        host.bindService()
        val (screen, _, titles) = deviceList()
        playAll(screen, titles)
        host.player().pause()
        val second = runBlocking { AppDatabase.getInstance().cacheDao().getNowPlayingList() }.first { it.title == titles[1] }
        // A song's database id, as a string, is its media id; prepare must load it without setting
        // play-when-ready.
        MediaControllerCompat(host.app, host.service.sessionToken!!).transportControls.prepareFromMediaId(second.id.toString(), null)
        host.waitFor("${titles[1]} prepared") { host.current() == titles[1] }
        // Half a second in which a late play could still show before the assertion.
        host.idle(500)
        assertFalse(host.player().playWhenReady)
    }

    @Test
    fun miniPlayerPlayPauseAndClose() {
        host.deviceSongs("Alpha", "Beta", "Gamma")
        host.bindService()
        val (screen, _, titles) = deviceList()
        val mini = playAll(screen, titles)
        mini.binding.ivPlayOrPause.performClick()
        host.waitFor("paused") { !host.player().playWhenReady }
        // The icon is checked by the drawable's resource id, since the view itself keeps no state
        // for it.
        host.waitFor("the mini player showing paused") { shadowOf(mini.binding.ivPlayOrPause.drawable).createdFromResId == R.drawable.icc_notification_play }
        mini.binding.ivPlayOrPause.performClick()
        playing(titles[0])

        // Closing the mini player stops playback and empties the queue.
        mini.binding.ivClose.performClick()
        host.waitFor("stopped and cleared") { host.player().mediaItemCount == 0 && host.queueTitles().isEmpty() }
        // A null parent means the mini player has been removed from the screen.
        host.waitFor("the mini player gone") { mini.parent == null }
    }

    @Test
    fun fullPlayerControls() {
        host.deviceSongs("Alpha", "Beta", "Gamma")
        host.bindService()
        val (screen, _, titles) = deviceList()
        val full = openFullPlayer(playAll(screen, titles), titles[0])
        val controls = full.mViewBinding

        controls.ivNext.performClick()
        playing(titles[1])
        host.waitFor("the full player showing ${titles[1]}") { full.currentSong?.title == titles[1] }
        host.idle(500)
        controls.ivPrevious.performClick()
        playing(titles[0])
        // On the first song, previous goes back to its start.
        host.player().seekTo(15_000)
        host.waitFor("15 s in") { host.player().currentPosition >= 15_000 }
        controls.ivPrevious.performClick()
        // Under 5 s allows for playback since the seek.
        host.waitFor("back at the start") { host.player().currentPosition < 5_000 }
        assertEquals(titles[0], host.current())
        controls.ivPlayOrPause.performClick()
        host.waitFor("paused") { !host.player().playWhenReady }
        host.idle(500)
        controls.ivPlayOrPause.performClick()
        playing(titles[0])

        controls.ivRepeat.performClick()
        host.waitFor("repeat one, shown") {
            host.player().repeatMode == Player.REPEAT_MODE_ONE && shadowOf(controls.ivRepeat.drawable).createdFromResId == R.drawable.i_repeat_one
        }
        controls.ivShuffle.performClick()
        host.waitFor("shuffle on, shown") { host.player().shuffleModeEnabled && controls.ivShuffle.isSelected }

        // The bar counts seconds: max 60 matches the song's length.
        host.waitFor("the seek bar sized to the song") { controls.seekBarPlayer.max == 60 }
        // The bar needs a width for a touch x to map onto progress.
        controls.seekBarPlayer.layout(0, 0, 1000, 60)
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // A down and an up at x = 500 of 1000 is half the bar: 30 s of 60, checked below as 25
            // to 35 s.
            controls.seekBarPlayer.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 500f, 30f, 0))
        }
        host.waitFor("seeked to the middle") { host.player().currentPosition in 25_000..35_000 }
        assertEquals(titles[0], host.current())
    }

    @Test
    fun nextPastTheLastSongWrapsToTheFirst() {
        host.deviceSongs("Alpha", "Beta", "Gamma")
        host.bindService()
        val (screen, _, titles) = deviceList()
        val controls = openFullPlayer(playAll(screen, titles), titles[0]).mViewBinding
        // After the last song, next wraps round to the first.
        for (title in listOf(titles[1], titles[2], titles[0])) {
            // Lets the current song start before the next press.
            host.idle(500)
            controls.ivNext.performClick()
            playing(title)
        }
    }

    @Test
    fun playNextAfterAnEarlierSongLeftTheQueueGoesRightAfterTheCurrentOne() {
        host.deviceSongs("Alpha", "Beta", "Gamma")
        host.bindService()
        val (screen, list, titles) = deviceList()
        val (a, b, c) = titles
        val mini = playAll(screen, titles)
        // Moving to b puts a before the current song.
        host.player().seekTo(1, 0)
        playing(b)
        mini.performClick()
        val view = host.follow(LVDetailPlayingActivity::class.java).binding.viewPlaylist
        val queue = view.mViewBinding.rcvListNowPlaying
        host.waitFor("the queue shown") { queue.adapter!!.itemCount == 3 }
        // Measure and layout create the row views, so position 0 has a view holder to swipe.
        queue.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        queue.layout(0, 0, 1080, 1920)
        // The swipe callback is called directly instead of simulating a drag.
        view.mItemTouchCallback.onSwiped(queue.findViewHolderForAdapterPosition(0)!!, ItemTouchHelper.LEFT)
        host.waitFor("$a swiped away") { host.playerTitles() == listOf(b, c) }
        // Row 0 of the device list is a, the song just swiped out of the queue.
        host.tapRow(list, 0, R.id.ivMore)
        host.tapInDialog(screen, "Option", R.id.lnAddNextPlay)
        host.waitFor("$a queued right after $b") { host.playerTitles() == listOf(b, a, c) }
        assertEquals(b, host.current())
    }

    @Test
    fun addToQueuePlayNextAndPlayAll() {
        host.deviceSongs("Alpha", "Beta", "Gamma")
        host.bindService()
        val (screen, list, titles) = deviceList()
        val (a, b, c) = titles
        host.tapRow(list, 0)
        playing(a)
        host.tapRow(list, 1, R.id.ivMore)
        host.tapInDialog(screen, "Option", R.id.lnAddToPlayingList)
        // b goes to the end of both the player's list and the stored queue.
        host.waitFor("$b queued last") { host.playerTitles() == listOf(a, b) && host.queueTitles() == listOf(a, b) }
        host.tapRow(list, 2, R.id.ivMore)
        host.tapInDialog(screen, "Option", R.id.lnAddNextPlay)
        // Play next inserts c right after the current song, ahead of b added earlier.
        host.waitFor("$c queued next") { host.playerTitles() == listOf(a, c, b) && host.queueTitles() == listOf(a, c, b) }
        assertEquals(a, host.current())
        assertTrue(host.player().isPlaying)

        // Trending's play all replaces the queue with the chart and plays it from its first song.
        CatalogueSettings.pointAt(CatalogueServer.start(0))
        try {
            val trending = host.start(TYTrendingActivity::class.java)
            val chart = listOf("Love Story", "Love Song", "City Lights", "Summer Rain", "Lake Drive")
            // The chart must be listed in full and in this order before play all.
            host.waitFor("the chart listed") { trending.adapter.items.mapNotNull { it?.title } == chart }
            trending.binding.tvPlayAll.performClick()
            // (Playing an online song, its stream resolved from the catalogue, is the online-playback test's.)
            host.waitFor("the chart queued, the player told to play it from its first song") {
                host.playerTitles() == chart && host.queueTitles() == chart && host.current() == chart[0] && host.player().playWhenReady
            }
        } finally {
            CatalogueServer.stop()
        }
    }
}
