package app.music.download

import android.Manifest
import android.content.Intent
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.download.file.DownloadStatus
import app.media.CacheDirs
import app.media.download.model.DownloadQueue
import app.music.download.listdownloaded.DownloadedFragment
import app.music.download.listdownloading.DownloadingFragment
import brivatro.dialog.BrivaTroDialog
import catalogue.Catalogue
import catalogue.CatalogueServer
import com.app.music.modules.appdatabase.AppDatabase
import com.app.music.modules.extractormodule.CatalogueSettings
import com.app.music.modules.service.downloadmanager.DownloadHost
import com.app.music.modules.service.downloadmanager.DownloadHost.Companion.rowShowing
import com.app.music.modules.service.downloadmanager.DownloadHost.Companion.waitFor
import com.app.music.modules.service.downloadmanager.ScanningMediaScanner
import com.app.music.modules.service.downloadmanager.service.LVDownloadService
import com.app.music.modules.service.exoplayer.media.Host
import com.app.music.modules.service.exoplayer.media.SessionHost
import com.app.music.uidisplay.uidownload.LVDownloadActivity
import com.app.music.uidisplay.uitrending.TYTrendingActivity
import com.liulishuo.filedownloader.util.FileDownloadUtils
import kotlinx.coroutines.runBlocking
import nemxinh.music.R
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import stubs.media.AudioFolderProvider
import java.io.File

/** Jobs 17-19: download a song from its sheet, manage downloads in progress, the downloaded songs. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ScanningMediaScanner::class])
class DownloadJobsTest {
    private lateinit var host: DownloadHost

    @Before
    fun setUp() {
        // The catalogue server and the media provider stub are set up before each screen opens, so
        // downloads and library scans reach them.
        CatalogueSettings.pointAt(CatalogueServer.start(0))
        host = DownloadHost()
        host.bindMusicService()
        Robolectric.setupContentProvider(AudioFolderProvider::class.java, MediaStore.AUTHORITY)
    }

    @After
    fun tearDown() {
        host.close()
        stopKoin()
    }

    /**
     * Gives the exact bytes the catalogue serves for an ID, so a downloaded file can be compared
     * byte for byte.
     */
    private fun wav(id: String) = Catalogue.wav(Catalogue.find(id))

    /**
     * Lists fill asynchronously, so the row is waited for by its title.
     */
    private fun RecyclerView.row(title: String) = host.waitFor("the row of $title") { rowShowing(this, title) }

    /**
     * Presses OK on the newest dialog and idles so the confirmed action runs.
     */
    private fun confirm() {
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvOk)!!.performClick()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun aSongDownloadedFromItsSheetLandsInTheDownloadFolderAndTheLibrary() {
        val activity = Robolectric.buildActivity(TYTrendingActivity::class.java).setup().get()
        activity.findViewById<RecyclerView>(R.id.rcvSongs)!!.row("Lake Drive").findViewById<View>(R.id.ivMore)!!.performClick()
        ShadowLooper.idleMainLooper()
        val sheet = activity.supportFragmentManager.findFragmentByTag("Option") as BrivaTroDialog
        sheet.requireView().findViewById<View>(R.id.lnDownload)!!.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(activity.getString(R.string.toast_start_download), ShadowToast.getTextOfLatestToast())
        host.waitFor("the download completed") { host.row("Lake Drive")?.takeIf { it.status == DownloadStatus.COMPLETED } }
        // The file is named after the song title with ".mp3", while its bytes stay exactly those
        // served.
        val file = File(CacheDirs.cacheFolderPath, "Lake Drive.mp3")
        assertArrayEquals(wav("tn05lake005"), file.readBytes())
        // The file only reaches the library after the media scan, so the entry is waited for.
        val inLibrary = host.waitFor("the library entry") { runBlocking { AppDatabase.getInstance().cacheDao().getCacheInfoByPath(file.path) } }
        assertEquals("Lake Drive", inLibrary.title)
    }

    @Test
    fun aDownloadRefusedWriteAccessOnceToastsTheRequestNotTheSettingsPrompt() {
        // The write permission is denied with a rationale to show, as after a first refusal. In
        // that case the request toast is expected rather than the settings prompt.
        shadowOf(host.app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        shadowOf(host.app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true)
        val activity = Robolectric.buildActivity(TYTrendingActivity::class.java).setup().get()
        activity.findViewById<RecyclerView>(R.id.rcvSongs)!!.row("Lake Drive").findViewById<View>(R.id.ivMore)!!.performClick()
        ShadowLooper.idleMainLooper()
        (activity.supportFragmentManager.findFragmentByTag("Option") as BrivaTroDialog).requireView().findViewById<View>(R.id.lnDownload)!!.performClick()
        ShadowLooper.idleMainLooper()
        val asked = shadowOf(activity).lastRequestedPermission
        // Answers the request the activity actually made. Only the write permission is denied (-1,
        // PERMISSION_DENIED); every other permission is granted (0).
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            IntArray(asked.requestedPermissions.size) { if (asked.requestedPermissions[it] == Manifest.permission.WRITE_EXTERNAL_STORAGE) -1 else 0 })
        ShadowLooper.idleMainLooper()
        assertEquals(activity.getString(R.string.grant_permission2), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aDownloadInProgressIsPausedResumedAndRemovedFromTheDownloadsScreen() {
        // The held server sends nothing until answer(), so each download state can be caught in
        // turn.
        val server = DownloadHost.HeldAudioServer()
        try {
            // Starts the download service directly with a queue entry, without going through a
            // song sheet.
            host.app.startService(Intent(host.app, LVDownloadService::class.java).putExtra("extra_action", 1)
                .putParcelableArrayListExtra("extra_media_info", arrayListOf(DownloadQueue("tn02love002", server.url, "Love Story", "", "Night Echo"))))
            host.waitFor("the download queued") { host.row("Love Story") }
            server.answer()
            host.waitFor("the download running") { host.row("Love Story")?.takeIf { it.status == DownloadStatus.DOWNLOADING } }
            val activity = Robolectric.buildActivity(LVDownloadActivity::class.java).setup().get()
            // The tab strip's first child holds the tab views, which are found by their label
            // text.
            val tabs = (activity.window.decorView.findViewById<ViewGroup>(R.id.tabLayout)!!).getChildAt(0) as ViewGroup
            rowShowing(tabs, activity.getString(R.string.tab_downloading))!!.performClick()
            val list = host.waitFor("the downloading tab") { activity.supportFragmentManager.fragments.filterIsInstance<DownloadingFragment>().firstOrNull()?.view }.findViewById<RecyclerView>(R.id.rcvDownloading)!!
            fun row(status: (String) -> Boolean) = host.waitFor("the row's status") {
                rowShowing(list, "Love Story")?.takeIf { status(it.findViewById<TextView>(R.id.tvStatusOrSpeed)!!.text.toString()) }
            }
            // A status ending in "/s" shows a speed, meaning the download is running.
            row { it.endsWith("/s") }.findViewById<View>(R.id.ivPauseOrResume)!!.performClick()
            // Holding the server before resuming keeps the resumed download pending until
            // answer().
            server.hold()
            row { it == activity.getString(R.string.download_status_pause) }.findViewById<View>(R.id.ivPauseOrResume)!!.performClick()
            host.waitFor("the download queued again") { host.row("Love Story")?.takeIf { it.status == DownloadStatus.PENDING } }
            server.answer()
            host.waitFor("the download running again") { host.row("Love Story")?.takeIf { it.status == DownloadStatus.DOWNLOADING } }
            val path = File(CacheDirs.cacheFolderPath, "Love Story.mp3").path
            // A paused and resumed download keeps writing to its temp file, so the file must exist
            // mid-download.
            assertTrue(File(FileDownloadUtils.getTempPath(path)).exists())
            row { it.endsWith("/s") }.findViewById<View>(R.id.ivRemove)!!.performClick()
            confirm()
            // Removing must clear the download record as well as the list row.
            host.waitFor("the row gone") { list.takeIf { host.rows().isEmpty() && rowShowing(it, "Love Story") == null } }
            assertFalse(File(FileDownloadUtils.getTempPath(path)).exists())
        } finally {
            // The server is stopped even when an assertion fails.
            server.stop()
        }
    }

    @Test
    @Config(shadows = [SessionHost.Session::class, SessionHost.SessionController::class, SessionHost.Controls::class])
    fun aDownloadedSongTappedInTheListPlaysFromItsFile() {
        val file = File(CacheDirs.cacheFolderPath, "Summer Rain.mp3")
        file.parentFile!!.mkdirs()
        file.writeBytes(wav("tn03rain003"))
        // The provider lists the download folder, so the downloaded tab shows this file. It is a
        // static field, so it is reset in finally to keep other tests unaffected.
        AudioFolderProvider.root = file.parentFile
        val player = Host()
        try {
            val service = player.bindService()
            val activity = Robolectric.buildActivity(LVDownloadActivity::class.java).setup().get()
            val fragment = host.waitFor("the downloaded tab") { activity.supportFragmentManager.fragments.filterIsInstance<DownloadedFragment>().firstOrNull()?.takeIf { it.view != null } }
            fragment.requireView().findViewById<RecyclerView>(R.id.rcvSongs)!!.row("Summer Rain").performClick()
            player.waitFor("the song played") { "Summer Rain" in player.started }
            // Playback must use the local file path, not a stream URL.
            assertEquals(file.path, service.exoPlayer.currentMediaItem!!.localConfiguration!!.uri.path)
        } finally {
            AudioFolderProvider.root = null
            player.close()
        }
    }

    @Test
    fun aDownloadedSongIsListedAndDeleted() {
        val file = File(CacheDirs.cacheFolderPath, "Summer Rain.mp3")
        file.parentFile!!.mkdirs()
        file.writeBytes(wav("tn03rain003"))
        AudioFolderProvider.root = file.parentFile
        try {
            val activity = Robolectric.buildActivity(LVDownloadActivity::class.java).setup().get()
            val fragment = host.waitFor("the downloaded tab") { activity.supportFragmentManager.fragments.filterIsInstance<DownloadedFragment>().firstOrNull()?.takeIf { it.view != null } }
            val list = fragment.requireView().findViewById<RecyclerView>(R.id.rcvSongs)!!
            list.row("Summer Rain").findViewById<View>(R.id.ivMore)!!.performClick()
            ShadowLooper.idleMainLooper()
            // On this screen the sheet lives in the fragment's child manager, not the activity's.
            val sheet = fragment.childFragmentManager.findFragmentByTag("Option") as BrivaTroDialog
            sheet.requireView().findViewById<View>(R.id.lnDeleteFile)!!.performClick()
            ShadowLooper.idleMainLooper()
            confirm()
            host.waitFor("the row gone") { file.takeIf { !it.exists() && rowShowing(list, "Summer Rain") == null } }
        } finally {
            AudioFolderProvider.root = null
        }
    }
}
