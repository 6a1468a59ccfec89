package app.music.download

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
import com.app.music.uidisplay.uidownload.LVDownloadActivity
import com.app.music.uidisplay.uitrending.TYTrendingActivity
import kotlinx.coroutines.runBlocking
import nemxinh.music.R
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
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

    private fun wav(id: String) = Catalogue.wav(Catalogue.find(id))

    private fun RecyclerView.row(title: String) = host.waitFor("the row of $title") { rowShowing(this, title) }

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
        val file = File(CacheDirs.cacheFolderPath, "Lake Drive.mp3")
        assertArrayEquals(wav("tn05lake005"), file.readBytes())
        val inLibrary = host.waitFor("the library entry") { runBlocking { AppDatabase.getInstance().cacheDao().getCacheInfoByPath(file.path) } }
        assertEquals("Lake Drive", inLibrary.title)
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
