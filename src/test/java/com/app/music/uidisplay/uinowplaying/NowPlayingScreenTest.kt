/*
 * Runs queue editing on the now-playing screen from start to finish under Robolectric, with the
 * media session classes shadowed. The test lists three device songs, plays them all and opens the
 * now-playing screen through the mini player. It then edits the queue in two ways: it calls the
 * screen's item-touch callback directly, and it taps entries in the options dialog. After each
 * edit it waits until the stored queue titles and the player's titles both equal the expected
 * list, so each result is confirmed on both sides before the next step. The Host owns the service
 * and the activities.
 */
package com.app.music.uidisplay.uinowplaying

import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ActivityDeviceSongListBinding
import app.media.model.RecommendSong
import app.music.media.library.Song
import app.music.player.databinding.ActivityTrendingBinding
import app.prefs.AppPrefs
import app.ui.adapter.NowPlayingAdapter
import app.ui.adapter.RecommendAdapter
import app.ui.dialog.PlayerView
import catalogue.CatalogueServer
import com.app.music.modules.extractormodule.CatalogueSettings
import com.app.music.modules.service.exoplayer.media.Host
import com.app.music.modules.service.exoplayer.media.SessionHost
import com.app.music.uidisplay.uidevicelist.LVDeviceSongListActivity
import com.app.music.uidisplay.uitrending.TYTrendingActivity
import nemxinh.music.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 8: editing the queue on the now-playing screen, opened from the mini player. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SessionHost.Session::class, SessionHost.SessionController::class, SessionHost.Controls::class])
class NowPlayingScreenTest {
    /**
     * JUnit builds a new test instance for each test method, so each run gets its own Host.
     */
    private val host = Host()

    @After
    fun tearDown() {
        // stopKoin sits in finally, so Koin's global context is stopped even when closing the host
        // throws, and the next test can start its own.
        try { host.close() } finally { stopKoin() }
    }

    /** The mini player tapped: the now-playing screen it opens. */
    private fun openNowPlaying(mini: PlayerView): LVDetailPlayingActivity {
        // The click waits until the mini player is in the view tree and host.started records a
        // song.
        host.waitFor("the mini player bound") { mini.parent != null && host.started.isNotEmpty() }
        mini.performClick()
        // Returns the LVDetailPlayingActivity that the click launched.
        return host.follow(LVDetailPlayingActivity::class.java)
    }

    @Test
    fun editQueueBySwipeDragMultiDeleteAndClear() {
        host.deviceSongs("Alpha", "Beta", "Gamma")
        host.bindService()
        val songs = host.start(LVDeviceSongListActivity::class.java)
        val binding = songs.binding as ActivityDeviceSongListBinding
        // All three rows must be listed before "play all", so the queue holds every song.
        host.waitFor("device songs listed") { binding.rcvSongs.adapter!!.itemCount == 3 }
        binding.tvPlayAll.performClick()
        val screen = openNowPlaying(songs.playerView as PlayerView)
        val view = screen.binding.viewPlaylist
        val list = view.mViewBinding.rcvListNowPlaying
        val adapter = list.adapter as NowPlayingAdapter
        host.waitFor("the queue shown") { adapter.items.size == 3 }
        // The titles come from the adapter rather than from the seeded names, so a, b and c are
        // whatever sits at positions 0, 1 and 2.
        val (a, b, c) = adapter.items.map { it!!.title }
        fun holder(i: Int): RecyclerView.ViewHolder {
            // The list has no size until it is measured, so each lookup measures and lays it out
            // at 1080x1920 first. This binds holders for the current adapter positions after every
            // change.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            return list.findViewHolderForAdapterPosition(i)!!
        }
        fun both(expected: List<String>, what: String) =
            host.waitFor(what) { host.queueTitles() == expected && host.playerTitles() == expected }

        // Swiping position 1 left removes b, so [a, b, c] becomes [a, c].
        view.mItemTouchCallback.onSwiped(holder(1), ItemTouchHelper.LEFT)
        both(listOf(a, c), "$b swiped away")

        val dragged = holder(0)
        // Calls the callback in the order ItemTouchHelper uses: select for drag, move over
        // position 1, release with clearView. From [a, c], this gives [c, a].
        view.mItemTouchCallback.onSelectedChanged(dragged, ItemTouchHelper.ACTION_STATE_DRAG)
        view.mItemTouchCallback.onMove(list, dragged, holder(1))
        // Lays the list out again so the moved row is rebound before the drag is released.
        holder(0)
        view.mItemTouchCallback.clearView(list, dragged)
        both(listOf(c, a), "$a dragged below $c")
        // A swipe begun on a row and let go moves nothing.
        val swiped = holder(1)
        view.mItemTouchCallback.onSelectedChanged(swiped, ItemTouchHelper.ACTION_STATE_SWIPE)
        view.mItemTouchCallback.clearView(list, swiped)
        // An "unchanged" state gives a wait nothing to end on, so the test sleeps a fixed time and
        // idles. Any late update can land before the test asserts that the queue is still [c, a].
        Thread.sleep(500)
        host.idle()
        assertEquals(listOf(c, a), host.queueTitles())
        assertEquals(listOf(c, a), host.playerTitles())

        // Multi-select on row 0 marks c, and delete removes it, so [c, a] becomes [a].
        view.mViewBinding.ivMore.performClick()
        host.tapInDialog(screen, "NowPlayingOption", R.id.lnMultiSelect)
        holder(0).itemView.performClick()
        host.idle()
        view.mViewBinding.tvDelete.performClick()
        both(listOf(a), "$c deleted by multi-select")

        view.mViewBinding.ivMore.performClick()
        // "Remove all" empties both the stored queue and the player's list, and the screen
        // finishes itself.
        host.tapInDialog(screen, "NowPlayingOption", R.id.lnRemoveAll)
        both(emptyList(), "the queue cleared")
        assertTrue(screen.isFinishing)
    }
}
