package com.app.music.modules.service.downloadmanager.service

import android.app.Service
import android.content.Intent
import app.download.file.DownloadStatus
import app.media.CacheDirs
import app.media.db.entity.CacheSongEntity
import app.media.db.entity.DownloadEntity
import app.media.download.model.DownloadInfo
import app.media.download.model.DownloadQueue
import catalogue.Catalogue
import catalogue.CatalogueServer
import com.app.music.modules.appdatabase.AppDatabase
import com.app.music.modules.extractormodule.CatalogueSettings
import com.app.music.modules.service.downloadmanager.DownloadHost
import com.app.music.modules.service.downloadmanager.DownloadHost.Companion.waitFor
import com.liulishuo.filedownloader.util.FileDownloadUtils
import app.util.toDownloadEntity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** LVDownloadService's actions (1 download, 2 pause, 3 resume, 4 remove): where a download's url comes from, failures, resuming a stored row. */
@RunWith(RobolectricTestRunner::class)
class LVDownloadServiceTest {
    private lateinit var host: DownloadHost
    private lateinit var base: String

    @Before
    fun setUp() {
        // Each test starts its own catalogue server and points the clients at it.
        base = CatalogueServer.start(0)
        CatalogueSettings.pointAt(base)
        host = DownloadHost()
    }

    @After
    fun tearDown() {
        host.close()
        stopKoin()
    }

    /**
     * Each intent is delivered as soon as it is sent, so the service has handled it by the time
     * this returns.
     */
    private fun start(action: Int, queue: List<DownloadQueue> = emptyList(), infos: List<DownloadInfo> = emptyList()) {
        host.app.startService(Intent(host.app, LVDownloadService::class.java)
            .putExtra(LVDownloadService.EXTRA_ACTION, action)
            .putParcelableArrayListExtra(LVDownloadService.EXTRA_MEDIA_INFO, ArrayList(queue))
            .putParcelableArrayListExtra(LVDownloadService.EXTRA_DOWNLOAD_INFO, ArrayList(infos)))
        host.deliverStartedServices()
    }

    private fun file(title: String) = File(CacheDirs.cacheFolderPath, "$title.mp3")

    private fun wav(id: String) = Catalogue.wav(Catalogue.find(id))

    @Test
    fun aSongIdTakesItsFreshCachedUrlElseTheCataloguesAndOneWithNoUrlIsSkipped() {
        // a song page gives "https://" as its url, so the service looks the media id up
        runBlocking { AppDatabase.getInstance().cacheDao().insertCacheSong(CacheSongEntity("cached01", "$base/audio/tn03rain003.wav", System.currentTimeMillis() + 600_000)) }
        start(1, listOf(
            DownloadQueue("nosuch01", "https://", "No Such", "", "Nobody"),
            DownloadQueue("cached01", "https://", "From Cache", "", "Blue Tones"),
            DownloadQueue("tn05lake005", "https://", "Lake Drive", "", "Quiet Field")))
        host.waitFor("both downloads completed") {
            // Exactly two rows: the skipped song never gets one.
            host.rows().takeIf { rows -> rows.size == 2 && rows.all { it.status == DownloadStatus.COMPLETED } }
        }
        // The cached url points at the rain song, so these bytes prove the cache was used over the
        // catalogue.
        assertArrayEquals(wav("tn03rain003"), file("From Cache").readBytes())
        assertArrayEquals(wav("tn05lake005"), file("Lake Drive").readBytes())
        // The catalogue's url is stored on the row.
        assertEquals("$base/audio/tn05lake005.wav", host.row("Lake Drive")!!.songUrl)
        assertNull(host.row("No Such"))
        assertFalse(file("No Such").exists())
        // nothing left downloading: the service stops itself
        host.waitFor("the service stopped") { host.deliverStartedServices()!!.takeIf { shadowOf(it).isStoppedBySelf } }
    }

    @Test
    fun aFailedDownloadIsMarkedAndRequestsWithNothingInThemDoNothing() {
        // A null intent is accepted and asks to be restarted (START_STICKY).
        assertEquals(Service.START_STICKY, LVDownloadService().onStartCommand(null, 0, 1))
        start(1)
        start(3)
        // Empty requests and a pause for an id with no task leave no rows.
        start(2, infos = listOf(DownloadInfo(12345, "x", "$base/audio/x.wav", "", "X", "", DownloadStatus.DOWNLOADING, 0, 0, 0, 0, 0)))
        assertTrue(host.rows().isEmpty())
        // a url the service takes as a web address (Patterns.WEB_URL: an IP or a name with a top-level domain) is downloaded as it is
        start(1, listOf(DownloadQueue("gone01", base.replace("localhost", "127.0.0.1") + "/audio/gone01.wav", "Gone", "", "Nobody")))
        // Any status named FAIL... will do; the next line checks which one.
        val row = host.waitFor("the failure recorded") { host.row("Gone")?.takeIf { it.status.name.startsWith("FAIL") } }
        // the service tells an expired link from a network failure by whether the device is online
        assertEquals(DownloadStatus.FAIL_EXPIRED, row.status)
        assertFalse(file("Gone").exists())
    }

    @Test
    fun resumeRebuildsTheTaskFromTheStoredRowAndRemoveDeletesOnlyThatRowAndItsFile() {
        // a download paused before the app was closed: only its row is left
        val url = "$base/audio/tn04city004.wav"
        // The id is built from url and path as FileDownloader builds it, so the resumed task
        // matches the stored row.
        val id = FileDownloadUtils.generateId(url, file("City Lights").path)
        val info = DownloadInfo(id, "tn04city004", url, "Night Echo", "City Lights", "", DownloadStatus.PAUSE, 0, 0, -1, -1, 1)
        // A second paused row that the removal must leave alone.
        val other = DownloadEntity(7, "tn01love001", "$base/audio/tn01love001.wav", "Blue Tones", "Love Song", "", DownloadStatus.PAUSE, 0, 0, -1, -1, 2)
        runBlocking { listOf(info.toDownloadEntity(), other).forEach { AppDatabase.getInstance().cacheDao().insertDownloading(it) } }
        start(3, infos = listOf(info))
        host.waitFor("the resumed download completed") { host.row("City Lights")?.takeIf { it.status == DownloadStatus.COMPLETED } }
        assertArrayEquals(wav("tn04city004"), file("City Lights").readBytes())
        start(4, infos = listOf(info))
        host.waitFor("the row and the file removed") { host.rows().takeIf { rows -> rows.none { it.songTitle == "City Lights" } && !file("City Lights").exists() } }
        assertEquals(listOf("Love Song"), host.rows().map { it.songTitle })
    }
}
