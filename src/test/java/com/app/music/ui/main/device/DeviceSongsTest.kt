/*
 * Robolectric tests for the main screen's device tab and the full device song list, run over audio
 * files that a temporary folder serves through `AudioFolderProvider` registered as the
 * `MediaStore` provider. The first test caps the tab at ten songs plus a "show more" row, checks
 * the channel read from the cache table, and follows the row into the list activity. The second
 * test refuses storage, then grants it through the drawer, and waits for the tab to fill when the
 * activity returns. `tearDown` clears the provider root and Koin so the next test can start them
 * again.
 */
package com.app.music.ui.main.device

import android.Manifest
import android.content.pm.PackageManager
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import app.media.db.entity.Song as CacheInfo
import com.app.music.modules.appdatabase.AppDatabase
import com.app.music.modules.service.exoplayer.media.Host
import kotlinx.coroutines.runBlocking
import ui.binding.MainViewBinding
import androidx.recyclerview.widget.RecyclerView
import catalogue.Catalogue
import com.app.music.uidisplay.uidevicelist.LVDeviceSongListActivity
import com.app.music.uidisplay.uimain.LVMainActivity
import nemxinh.music.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import library.Screens
import library.Screens.row
import library.Screens.until
import org.robolectric.annotation.Config
import stubs.media.AudioFolderProvider
import java.io.File

/** Job 3: the main screen's device tab (ten songs, a downloaded song's channel, "show more") and the whole device list it opens. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [Screens.SessionMetadata::class, Screens.ControllerMetadata::class])
class DeviceSongsTest {
    /**
     * A new folder for each test, deleted after it.
     */
    @get:Rule
    val tmp = TemporaryFolder()

    /**
     * Clears the static provider root and stops the global Koin context, since starting Koin again
     * while one is running fails.
     */
    @After
    fun tearDown() {
        Screens.release()
        AudioFolderProvider.root = null
        stopKoin()
    }

    @Test
    fun deviceTabShowsTenSongsThenShowMoreOpensTheWholeList() {
        val folder = tmp.newFolder("Music")
        // Writes `track01` to `track12`. `i % 5` cycles through the first five catalogue songs, so
        // `track05` and `track10` both use entry 0, and `track12` uses entry 2.
        for (i in 1..12) File(folder, "track%02d.wav".format(i)).writeBytes(Catalogue.wav(Catalogue.SONGS[i % 5]))
        AudioFolderProvider.root = folder
        // The root is set before registration, so the provider's queries read this folder.
        Robolectric.setupContentProvider(AudioFolderProvider::class.java, MediaStore.AUTHORITY)
        val app = RuntimeEnvironment.getApplication()
        Screens.host()
        // The songs were downloaded: their cached info names the channel they came from.
        runBlocking { folder.listFiles()!!.forEach { AppDatabase.getInstance().cacheDao().insertCacheInfo(CacheInfo(it.path, it.name, "Night Echo", "")) } }

        val main = Robolectric.buildActivity(LVMainActivity::class.java).setup().get()
        val tab = main.supportFragmentManager.fragments.filterIsInstance<DeviceListFragment>().single()
        // With twelve files, 11 means ten songs plus the "show more" row, not all twelve.
        until("ten songs and show more") { tab.getAdapter().itemCount == 11 }
        assertTrue(tab.getAdapter().items.take(10).all { it.title.startsWith("track") && File(it.source).exists() })
        // The eleventh item is the "show more" marker, found by its media id.
        assertEquals("ID_SHOW_MORE_SONG", tab.getAdapter().items[10].mediaId)

        val list = tab.binding.recyclerView
        // The author column shows the channel from the cached info, not a tag from the file.
        assertEquals("Night Echo", row(list, 0).findViewById<TextView>(R.id.tvAuthor)!!.text.toString())
        // Position 10 may be off-screen, and its view holder stays null until a layout pass binds
        // it.
        list.scrollToPosition(10)
        until("show more row laid out") { list.findViewHolderForAdapterPosition(10) != null }
        list.findViewHolderForAdapterPosition(10)!!.itemView.findViewById<View>(R.id.tvShowMore)!!.performClick()
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(LVDeviceSongListActivity::class.java.name, opened.component!!.className)

        // The list activity is built from the captured intent, so any extras set by the main
        // screen reach it.
        val screen = Robolectric.buildActivity(LVDeviceSongListActivity::class.java, opened).setup().get()
        until("all twelve songs") { screen.getAdapter().itemCount == 12 }
        // The title is the device string followed by the count, here "(12)".
        assertEquals(screen.getString(R.string.device) + "(12)", screen.binding.titleText.text.toString())
    }

    @Test
    fun storageAllowedLaterFillsTheDeviceTabWhenTheMainScreenComesBack() {
        // The final wait looks for a song titled `track01`, which this call prepares before the
        // host starts.
        Host().deviceSongs("track01")
        val app = RuntimeEnvironment.getApplication()
        Screens.host()
        val storage = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Both permissions are denied before the activity starts, so its first start asks for
        // them.
        shadowOf(app).denyPermissions(*storage)

        // The first start asks for storage and the user refuses.
        val controller = Robolectric.buildActivity(LVMainActivity::class.java).setup()
        val main = controller.get()
        val asked = shadowOf(main).lastRequestedPermission
        assertTrue(asked.requestedPermissions.contains(Manifest.permission.READ_EXTERNAL_STORAGE))
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        ShadowLooper.idleMainLooper()
        val tab = main.supportFragmentManager.fragments.filterIsInstance<DeviceListFragment>().single()
        assertEquals(0, tab.getAdapter().itemCount)

        // Drawer -> Songs asks again and the user allows it: the whole list opens.
        (main.binding as MainViewBinding).lnSongs.performClick()
        val again = shadowOf(main).lastRequestedPermission
        shadowOf(app).grantPermissions(*storage)
        // `IntArray(n)` is all zeros, and 0 is `PERMISSION_GRANTED`, so this reports every
        // requested permission as allowed.
        main.onRequestPermissionsResult(again.requestCode, again.requestedPermissions, IntArray(again.requestedPermissions.size))
        assertEquals(LVDeviceSongListActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        // Stopping and restarting keeps the same activity and fragment, so `tab` still refers to
        // the live tab when it refills on return.
        controller.pause().stop()

        // Back on the main screen, the device tab lists the song.
        controller.restart().resume()
        until("the device tab filled") { tab.getAdapter().items.any { it.title == "track01" } }
    }
}
