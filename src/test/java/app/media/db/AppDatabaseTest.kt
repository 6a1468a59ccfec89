/*
 * Checks two database helpers against a Room database built under Robolectric. The first test
 * covers queue inserts with their replace flag; the second covers the freshness rules of the song
 * URL cache and the recommendation cache. @Before builds the database and installs it as
 * AppDatabase.instance before reading it back with getInstance(). @After closes that database and
 * stops Koin.
 */
package app.media.db

import androidx.room.Room
import app.media.db.entity.CacheSongEntity
import app.media.db.entity.CachedRecommend
import app.media.db.entity.NowPlayingEntity
import app.media.model.ItemDetail
import app.media.model.RecommendSong
import com.app.music.modules.appdatabase.AppDatabase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.koin.core.context.stopKoin
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {
    private lateinit var db: AppDatabase

    @Before
    fun build() {
        AppDatabase.instance = Room.databaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java, "MyDB").build()
        db = AppDatabase.getInstance()
    }

    @After
    fun close() {
        db.close()
        stopKoin()
    }

    /**
     * Builds a queue row whose id and media id vary; every other field is fixed.
     */
    private fun entry(id: Long, mediaId: String) =
        NowPlayingEntity(id, mediaId, "t$id", "", "", "", "", true, -1L, 0L, 0L)

    @Test
    fun queueTopReplacesRowOfSameMedia() = runBlocking {
        db.insertToQueueNowPlaying(entry(1, "a"), false)
        db.insertToQueueNowPlaying(entry(2, "b"), false)
        // With the flag false, a second row for media "a" does not push out the first one, so ids
        // 1, 2 and 3 all stay.
        db.insertToQueueNowPlaying(entry(3, "a"), false)
        assertEquals(setOf(1L, 2L, 3L), db.cacheDao().getNowPlayingList().map { it.id }.toSet())
        // With the flag true, the new row 4 for media "b" replaces row 2, which holds the same
        // media id: the result is 1, 3, 4. Sets are compared because the test does not pin row
        // order.
        db.insertToQueueNowPlaying(entry(4, "b"), true)
        assertEquals(setOf(1L, 3L, 4L), db.cacheDao().getNowPlayingList().map { it.id }.toSet())
    }

    @Test
    fun cachesAnswerOnlyWhileFresh() = runBlocking {
        val now = System.currentTimeMillis()
        // One entry expires 180 000 ms after now and the other 1 ms before now. Only the first one
        // is returned, and the DAO's own getCacheSongOnline also gives null for the stale one.
        db.cacheDao().insertCacheSong(CacheSongEntity("fresh", "http://u/1", now + 180_000))
        db.cacheDao().insertCacheSong(CacheSongEntity("stale", "http://u/2", now - 1))
        assertEquals("http://u/1", db.findFromCache("fresh")?.url)
        assertNull(db.findFromCache("stale"))
        assertNull(db.cacheDao().getCacheSongOnline("stale"))

        val songs = ItemDetail().apply { add(RecommendSong("v1", "Song", "Chan", "img", 200L)) }
        db.cacheDao().insertRecommendMusic(CachedRecommend("new", songs, now))
        // A recommendation saved an hour ago counts as stale and one saved now counts as fresh;
        // this pins the window only to somewhere between those two.
        db.cacheDao().insertRecommendMusic(CachedRecommend("old", songs, now - 60 * 60 * 1000))
        assertEquals(songs, db.getCacheRecommend("new"))
        assertNull(db.getCacheRecommend("old"))
        assertNull(db.getCacheRecommend("missing"))
        // A fresh entry holding an empty ItemDetail also gives null, so an empty list is treated
        // the same as no cache.
        db.cacheDao().insertRecommendMusic(CachedRecommend("empty", ItemDetail(), now))
        assertNull(db.getCacheRecommend("empty"))
    }
}
