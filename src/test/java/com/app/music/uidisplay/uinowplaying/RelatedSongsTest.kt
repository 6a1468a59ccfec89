/*
 * Plays a song found through search against CatalogueServer and opens the now-playing screen from
 * the mini player. It checks the title, a one-song queue, and four related songs, along with their
 * cached copy in the database. It then turns auto-play on with the screen's switch and taps the
 * first related song. The player, the stored queue and the adapter must then start with the
 * original song, the tapped one, and one related song after it. tearDown closes the host, then the
 * server, and stops Koin last even if either of those throws.
 */
package com.app.music.uidisplay.uinowplaying

import android.view.View
import android.view.inputmethod.EditorInfo
import app.prefs.AppPrefs
import app.prefs.PrefsStore
import app.ui.adapter.NowPlayingAdapter
import app.ui.adapter.RecommendAdapter
import app.ui.dialog.PlayerView
import catalogue.CatalogueServer
import com.app.music.modules.appdatabase.AppDatabase
import com.app.music.modules.extractormodule.CatalogueSettings
import com.app.music.modules.service.exoplayer.media.Host
import com.app.music.modules.service.exoplayer.media.SessionHost
import com.app.music.uidisplay.uisuggestion.TYSearchActivity
import kotlinx.coroutines.runBlocking
import library.Screens
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 6: the now-playing screen, opened from the mini player: the song, the queue, related songs, and auto-play appending one. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SessionHost.Session::class, SessionHost.SessionController::class, SessionHost.Controls::class])
class RelatedSongsTest {
    /**
     * JUnit builds a new test instance for each test, so each run gets its own Host.
     */
    private val host = Host()

    @After
    fun tearDown() {
        try { host.close(); CatalogueServer.stop() } finally { stopKoin() }
    }

    @Test
    fun nowPlayingShowsTheSongQueueAndRelatedSongsAndAutoPlayAppendsOne() {
        // The catalogue client is pointed at the server started here before any screen searches.
        CatalogueSettings.pointAt(CatalogueServer.start(0))
        // Auto-play starts off, so the switch click later turns it on, which the isAutoPlay
        // assertion relies on.
        PrefsStore.getInstance().set("key_auto_play", false)
        host.bindService()
        val search = host.start(TYSearchActivity::class.java)
        search.binding.edtSearch.setText("love song")
        search.binding.edtSearch.onEditorAction(EditorInfo.IME_ACTION_DONE)
        host.waitFor("results", 60, 20) { search.searchAdapter.items.any { it != null } }
        // Tapping the first search result plays "Love Song", and the mini player then binds to it.
        Screens.row(search.binding.rcvSearch, 0).performClick()
        host.waitFor("Love Song played", 60, 20) { "Love Song" in host.started }
        val mini = search.playerView as PlayerView
        host.waitFor("the mini player bound", 60, 20) { mini.parent != null }
        mini.performClick()
        val screen = host.follow(LVDetailPlayingActivity::class.java)
        val view = screen.binding.viewPlaylist.mViewBinding
        val related = view.rcvRecommend.adapter as RecommendAdapter
        val queue = view.rcvListNowPlaying.adapter as NowPlayingAdapter
        // The title, the related list and the queue fill in separately, so a single wait checks
        // all three together.
        host.waitFor("the song, its queue and its related songs shown", 60, 20) {
            screen.binding.tvTitle.text.toString() == "Love Song" && related.items.size == 4 && queue.items.map { it!!.title } == listOf("Love Song")
        }
        assertEquals(listOf("Summer Rain", "Love Story", "City Lights", "Lake Drive"), related.items.map { (it as app.media.model.RecommendSong).title })
        // The database holds the same four related items, cached under the played song's id.
        assertEquals(4, runBlocking { AppDatabase.getInstance().cacheDao().getRecommendMusic("tn01love001") }!!.items.size)

        assertEquals(View.VISIBLE, view.switchAutoPlay.visibility)
        view.switchAutoPlay.performClick()
        assertTrue(AppPrefs.instance.isAutoPlay)
        // Row 0 of the related list is "Summer Rain".
        host.tapRow(view.rcvRecommend, 0)
        // With auto-play on, the tapped song follows "Love Song" and "Love Story" follows it. The
        // player, the stored queue and the screen's adapter must all agree.
        host.waitFor("Summer Rain played, a related song appended after it", 60, 20) {
            val first = listOf("Love Song", "Summer Rain", "Love Story") // the clips are short: later songs may follow
            "Summer Rain" in host.started && host.playerTitles().take(3) == first &&
                host.queueTitles().take(3) == first && queue.items.map { it!!.title }.take(3) == first
        }
    }
}
