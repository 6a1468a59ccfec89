package com.app.music.modules.service.exoplayer.media

import android.view.inputmethod.EditorInfo
import app.media.db.entity.CacheSongEntity
import catalogue.CatalogueServer
import com.app.music.modules.appdatabase.AppDatabase
import com.app.music.modules.extractormodule.CatalogueSettings
import com.app.music.uidisplay.uisuggestion.TYSearchActivity
import kotlinx.coroutines.runBlocking
import library.Screens
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Issue 11: an online song played from the search screen streams from the URL resolved for it (cache first, then the catalogue). */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SessionHost.Session::class, SessionHost.SessionController::class, SessionHost.Controls::class])
class OnlinePlaybackTest {
    private val host = Host()
    /**
     * The expected stream URLs below are built on this base, and the app's catalogue settings
     * point at the same server.
     */
    private val base = CatalogueServer.start(0).also { CatalogueSettings.pointAt(it) }
    private val db = AppDatabase.getInstance()

    @After
    fun tearDown() {
        // Koin is stopped in finally, so a failing close or server stop still leaves no Koin
        // context behind for the next test.
        try { host.close(); CatalogueServer.stop() } finally { stopKoin() }
    }

    /**
     * Picks the player's item whose tag carries this title; first() throws if none matches,
     * failing the test instead of returning a wrong URL.
     */
    private fun uriOf(title: String) = with(host.service.exoPlayer) {
        (0 until mediaItemCount).map { getMediaItemAt(it) }.first { (it.localConfiguration!!.tag as app.music.service.notification.model.MediaItemDescription).title == title }.localConfiguration!!.uri.toString()
    }

    /** Searches `query` and taps the first result; returns its song id. */
    private fun playFromSearch(query: String): String {
        // Must be set before the service binds and the song starts.
        app.prefs.PrefsStore.getInstance().set("key_auto_play", false) // no related song fetched behind the test's back
        host.bindService()
        val screen = host.start(TYSearchActivity::class.java)
        screen.binding.edtSearch.setText(query)
        screen.binding.edtSearch.onEditorAction(EditorInfo.IME_ACTION_DONE)
        host.waitFor("results", 60, 20) { screen.searchAdapter.items.any { it != null } }
        Screens.row(screen.binding.rcvSearch, 0).performClick()
        // The id is that of row 0, the row just tapped.
        return screen.searchAdapter.items[0]!!.id
    }

    @Test
    fun searchResultPlaysFromTheStreamUrlTheCatalogueResolves() {
        val id = playFromSearch("lake")
        host.waitFor("Lake Drive played", 60, 20) { "Lake Drive" in host.started }
        assertEquals("$base/audio/$id.wav", uriOf("Lake Drive"))
        // Playing the song also stores the resolved URL in the cache under its id.
        assertEquals("$base/audio/$id.wav", runBlocking { db.findFromCache(id) }!!.url)
    }

    @Test
    fun aFreshCachedUrlIsPlayedWithoutAskingTheCatalogue() {
        // This URL differs from the $base/audio/<id>.wav form the catalogue resolves, so a match
        // below can only come from the cache.
        val cached = "$base/audio/tn02love002.wav"
        // The expiry is one minute ahead (now + 60_000 ms), so the entry counts as fresh while the
        // test runs.
        runBlocking { db.cacheDao().insertCacheSong(CacheSongEntity("tn05lake005", cached, System.currentTimeMillis() + 60_000)) }
        playFromSearch("lake")
        host.waitFor("Lake Drive played", 60, 20) { "Lake Drive" in host.started }
        assertEquals(cached, uriOf("Lake Drive"))
    }
}
