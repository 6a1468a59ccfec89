/*
 * Checks the now-playing table's order through `AllMusicProvider` and `LVDetailPlayingRepository`
 * against a cleared database. `queued` inserts songs in sequence, `refreshNowPlaying` loads them
 * back as `provider.songs`, and `order` reads titles straight from the table. The tests check that
 * inserting a list keeps its order, that swapping rewrites the positions, and that a later insert
 * goes last.
 */
package com.app.music.uidisplay.uinowplaying

import app.music.media.library.AllMusicProvider
import app.music.media.library.Song
import app.music.nowplaying.actions.LVDetailPlayingRepository
import app.util.toPlaybackItem
import com.app.music.modules.appdatabase.AppDatabase
import com.app.music.modules.service.exoplayer.media.Host
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The now-playing table's ordering rules that play-next, drag-to-reorder and add-to-queue rest on. */
@RunWith(RobolectricTestRunner::class)
class NowPlayingOrderTest {
    /**
     * JUnit creates a new instance for each test, so the database is cleared before every test.
     */
    private val db = AppDatabase.getInstance().also { Host.clearDatabase() }
    private val provider = AllMusicProvider(db)

    @After
    fun tearDown() = stopKoin()

    private fun song(title: String) = Song(mediaId = "m-$title", title = title, source = "/music/$title.wav")
    private suspend fun queued(vararg titles: String) = titles.map { t ->
        song(t).toPlaybackItem().also { db.insertToQueueNowPlaying(it, false); Thread.sleep(2) }
    }
    private suspend fun order() = db.cacheDao().getNowPlayingList().map { it.title }

    @Test
    fun insertAllKeepsTheGivenOrderAndGivesNewSongsTheirRowId() = runBlocking(kotlinx.coroutines.Dispatchers.IO) {
        queued("a", "b", "c")
        provider.refreshNowPlaying()
        // Destructures the first three loaded songs, which carry their now-playing row ids.
        val (a, b, c) = provider.songs
        val x = song("x")
        // `x` is not in the table yet, so it is inserted here and placed second, as given.
        provider.insertAndRefreshAll(arrayListOf(a, x, c, b))
        assertEquals(listOf("a", "x", "c", "b"), order())
        assertEquals(listOf("a", "x", "c", "b"), provider.songs.map { it.title })
        // The player finds a queued song by this id, so it must name the song's own row.
        assertEquals(db.cacheDao().getNowPlayingList()[1].id, x.nowPlayingId)
    }

    @Test
    fun reorderRewritesPositionsAndLaterAddsGoLast() = runBlocking(kotlinx.coroutines.Dispatchers.IO) {
        queued("a", "b", "c")
        provider.refreshNowPlaying()
        val (a, b, c) = provider.songs
        // Rewrites the stored positions to c, a, b, and the later insert of `d` lands after them.
        LVDetailPlayingRepository(db).swapNowPlaying(listOf(c, a, b))
        assertEquals(listOf("c", "a", "b"), order())
        queued("d")
        assertEquals(listOf("c", "a", "b", "d"), order())
    }
}
