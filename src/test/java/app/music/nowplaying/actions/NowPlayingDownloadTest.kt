/*
 * Checks that the now-playing screen's bulk download only lets online songs through. setUp points
 * CatalogueSettings at a started catalogue server and binds a DownloadHost to the music service.
 * The test seeds the queue with one device song and one online song, opens the screen, and
 * switches the list to multi-select through the option dialog. It then taps download twice. Proof
 * comes from three places: the LVDownloadService intent, the bytes of the downloaded file and the
 * host's rows. tearDown closes the host before stopping Koin.
 */
package app.music.nowplaying.actions

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.download.file.DownloadStatus
import app.media.download.model.DownloadQueue
import app.media.CacheDirs
import app.media.db.entity.NowPlayingEntity
import app.ui.adapter.NowPlayingAdapter
import catalogue.Catalogue
import catalogue.CatalogueServer
import com.app.music.modules.appdatabase.AppDatabase
import com.app.music.modules.extractormodule.CatalogueSettings
import com.app.music.modules.service.downloadmanager.DownloadHost
import com.app.music.modules.service.downloadmanager.DownloadHost.Companion.waitFor
import com.app.music.modules.service.downloadmanager.ScanningMediaScanner
import com.app.music.modules.service.downloadmanager.service.LVDownloadService
import com.app.music.uidisplay.uinowplaying.LVDetailPlayingActivity
import kotlinx.coroutines.runBlocking
import nemxinh.music.R
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Job 17's bulk start: the now-playing screen's multi-select bar downloads the selected online songs, and refuses device songs, alone or beside online ones. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ScanningMediaScanner::class])
class NowPlayingDownloadTest {
    private lateinit var host: DownloadHost

    @Before
    fun setUp() {
        CatalogueSettings.pointAt(CatalogueServer.start(0))
        host = DownloadHost().apply { bindMusicService() }
    }

    @After
    fun tearDown() {
        host.close()
        stopKoin()
    }

    @Test
    fun theBarDownloadsSelectedOnlineSongsAndRefusesDeviceOnes() {
        runBlocking {
            AppDatabase.getInstance().cacheDao().insertNowPlaying(NowPlayingEntity(1, "41", "Alpha", "", "Me", "/sdcard/Music/Alpha.wav", "", false, 0, 1, 60000))
            AppDatabase.getInstance().cacheDao().insertNowPlaying(NowPlayingEntity(2, "tn05lake005", "Lake Drive", "", "Quiet Field", "https://", "", true, 0, 2, 60000))
        }
        val screen = Robolectric.buildActivity(LVDetailPlayingActivity::class.java).setup().get()
        val view = screen.binding.viewPlaylist
        val list = view.mViewBinding.rcvListNowPlaying
        // The block yields null until the adapter holds both rows.
        host.waitFor("the queue shown") { (list.adapter as NowPlayingAdapter).items.takeIf { it.size == 2 } }
        // ivMore opens the dialog tagged "NowPlayingOption"; its lnMultiSelect row turns on
        // selection.
        view.mViewBinding.ivMore.performClick()
        ShadowLooper.idleMainLooper()
        (screen.supportFragmentManager.findFragmentByTag("NowPlayingOption") as androidx.fragment.app.DialogFragment)
            .requireDialog().findViewById<View>(R.id.lnMultiSelect)!!.performClick()
        ShadowLooper.idleMainLooper()
        fun tap(title: String) {
            // A RecyclerView that has not been measured and laid out has no attached view holders.
            // For that reason each tap lays the list out at 1080 by 1920 before looking up the
            // row, since the list may rebind after every selection.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            val at = (list.adapter as NowPlayingAdapter).items.indexOfFirst { it!!.title == title }
            list.findViewHolderForAdapterPosition(at)!!.itemView.performClick()
            ShadowLooper.idleMainLooper()
        }
        tap("Alpha")
        view.mViewBinding.tvDownload.performClick()
        ShadowLooper.idleMainLooper()
        // With only the device song selected, the bar refuses and shows the offline toast.
        assertEquals(screen.getString(R.string.cannot_download_file_offline), ShadowToast.getTextOfLatestToast())
        tap("Lake Drive")
        view.mViewBinding.tvDownload.performClick()
        ShadowLooper.idleMainLooper()
        // This time the start toast appears.
        assertEquals(screen.getString(R.string.toast_start_download), ShadowToast.getTextOfLatestToast())
        // Takes the last LVDownloadService start, which means the one this tap caused.
        val sent = shadowOf(host.app).allStartedServices.last { it.component?.className == LVDownloadService::class.java.name }
        // The extra holds only "Lake Drive", so no device song is handed to the service.
        assertEquals(listOf("Lake Drive"), sent.getParcelableArrayListExtra<DownloadQueue>("extra_media_info")!!.map { it.songTitle })
        host.waitFor("the download completed") { host.row("Lake Drive")?.takeIf { it.status == DownloadStatus.COMPLETED } }
        // The file is named after the title with ".mp3" and holds exactly the bytes Catalogue.wav
        // gives for "tn05lake005", so the served bytes arrive unchanged.
        assertArrayEquals(Catalogue.wav(Catalogue.find("tn05lake005")), File(CacheDirs.cacheFolderPath, "Lake Drive.mp3").readBytes())
        // The host has no row for "Alpha", only the online song.
        assertEquals(listOf("Lake Drive"), host.rows().map { it.songTitle })
    }
}
