/*
 * Tests the top chart screen end to end and its repository on its own. The first test launches
 * LVMainActivity with the top-music extra, follows the activity it starts, waits for the
 * catalogue's chart to fill the adapter and the TOPCHART cache row, then presses "play all" and
 * waits for the now-playing table and the service's player. The second test writes cache rows with
 * back-dated timestamps, 29 and 31 minutes old. It then calls getTrendingList with the catalogue
 * server up, down and up again to see which source wins.
 */
package app.trending

import android.content.Intent
import app.media.db.entity.CachedRecommend
import app.media.model.ItemDetail
import app.media.model.RecommendSong
import app.music.core.modules.device.local.DeviceRepository
import catalogue.CatalogueServer
import com.app.music.modules.appdatabase.AppDatabase
import com.app.music.modules.extractormodule.CatalogueSettings
import com.app.music.uidisplay.uimain.LVMainActivity
import com.app.music.uidisplay.uitrending.TYTrendingActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import library.Screens
import library.Screens.row
import library.Screens.until
import org.robolectric.annotation.Config
import java.util.concurrent.TimeUnit

/** Job 14: the top chart screen, opened from the daily notification's launch intent, its 30-minute cache, and "play all". */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [Screens.SessionMetadata::class, Screens.ControllerMetadata::class])
class TrendingTest {
    /**
     * The titles in the order the catalogue server ranks them.
     */
    private val chart = listOf("Love Story", "Love Song", "City Lights", "Summer Rain", "Lake Drive")
    /**
     * A getter, so it always reaches the current AppDatabase instance.
     */
    private val db get() = AppDatabase.getInstance().cacheDao()
    /**
     * Set from Screens.host(); the first test reads its exoPlayer to see the queue start.
     */
    private lateinit var service: com.app.music.modules.service.exoplayer.media.MusicService

    @Before
    fun setUp() {
        CatalogueSettings.pointAt(CatalogueServer.start(0))
        service = Screens.host()
    }

    @After
    fun tearDown() {
        Screens.release()
        // Also stops the server that the second test restarts itself.
        CatalogueServer.stop()
        stopKoin()
    }

    @Test
    fun launchIntentOpensTheChartAndPlayAllQueuesIt() {
        val app = RuntimeEnvironment.getApplication()
        val launch = Intent(app, LVMainActivity::class.java).putExtra("extra_status", "STATUS_TOP_MUSIC")
        val main = Robolectric.buildActivity(LVMainActivity::class.java, launch).setup().get()
        // During setup the main activity read the extra and started the trending screen; this is
        // that intent.
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(TYTrendingActivity::class.java.name, opened.component!!.className)

        // Built from the very intent the main screen sent, so the trending screen gets its extras.
        val screen = Robolectric.buildActivity(TYTrendingActivity::class.java, opened).setup().get()
        until("the chart") { screen.adapter.items.mapNotNull { it?.title } == chart }
        // Loading the chart also saved it under the TOPCHART key.
        assertEquals(chart, runBlocking { db.getRecommendMusic("TOPCHART") }!!.items.map { it.title })

        screen.binding.tvPlayAll.performClick()
        // The now-playing table fills asynchronously, so this polls until it holds the same five
        // titles in any order.
        until("all queued") { runBlocking { db.getNowPlayingList() }.map { it.title }.toSet() == chart.toSet() }
        val player = service.exoPlayer
        until("the player starts the chart") { player.mediaItemCount == 5 && player.playWhenReady }
        // The first item queued is the top song; its title is read from the tag each media item
        // carries.
        assertEquals("Love Story", (player.currentMediaItem!!.localConfiguration!!.tag as app.music.service.notification.model.MediaItemDescription).title)
    }

    @Test
    fun chartIsCachedForThirtyMinutesAndAStaleCacheOutlivesAFailedFetch() = runBlocking {
        val repository = TrendingRepository(AppDatabase.getInstance(), DeviceRepository())
        val old = ItemDetail().apply { add(RecommendSong("x1", "Old Hit", "Someone", "", 1000L)) }
        // 29 minutes old: the cached "Old Hit" comes back although the server is up and would
        // answer the five-song chart.
        db.insertRecommendMusic(CachedRecommend("TOPCHART", old, System.currentTimeMillis() - 29 * 60_000))
        assertEquals(listOf("Old Hit"), repository.getTrendingList().map { it.title })

        // 31 minutes old, with the server stopped: the fetch fails and the stale row is still
        // returned rather than an empty list.
        db.insertRecommendMusic(CachedRecommend("TOPCHART", old, System.currentTimeMillis() - 31 * 60_000))
        CatalogueServer.stop()
        assertEquals(listOf("Old Hit"), repository.getTrendingList().map { it.title })

        // With the server back, the stale row is replaced by the fetched chart, both in the result
        // and in the database.
        CatalogueSettings.pointAt(CatalogueServer.start(0))
        assertEquals(chart, repository.getTrendingList().map { it.title })
        assertEquals(chart, db.getRecommendMusic("TOPCHART")!!.items.map { it.title })
    }
}
