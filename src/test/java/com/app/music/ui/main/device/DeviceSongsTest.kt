package com.app.music.ui.main.device

import android.Manifest
import android.provider.MediaStore
import android.view.View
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

/** Job 3: the main screen's device tab (ten songs and "show more") and the whole device list it opens. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [Screens.SessionMetadata::class, Screens.ControllerMetadata::class])
class DeviceSongsTest {
    @get:Rule
    val tmp = TemporaryFolder()

    @After
    fun tearDown() {
        Screens.release()
        AudioFolderProvider.root = null
        stopKoin()
    }

    @Test
    fun deviceTabShowsTenSongsThenShowMoreOpensTheWholeList() {
        val folder = tmp.newFolder("Music")
        for (i in 1..12) File(folder, "track%02d.wav".format(i)).writeBytes(Catalogue.wav(Catalogue.SONGS[i % 5]))
        AudioFolderProvider.root = folder
        Robolectric.setupContentProvider(AudioFolderProvider::class.java, MediaStore.AUTHORITY)
        val app = RuntimeEnvironment.getApplication()
        Screens.host()

        val main = Robolectric.buildActivity(LVMainActivity::class.java).setup().get()
        val tab = main.supportFragmentManager.fragments.filterIsInstance<DeviceListFragment>().single()
        until("ten songs and show more") { tab.getAdapter().itemCount == 11 }
        assertTrue(tab.getAdapter().items.take(10).all { it.title.startsWith("track") && File(it.source).exists() })
        assertEquals("ID_SHOW_MORE_SONG", tab.getAdapter().items[10].mediaId)

        val list = tab.binding.recyclerView
        list.scrollToPosition(10)
        until("show more row laid out") { list.findViewHolderForAdapterPosition(10) != null }
        list.findViewHolderForAdapterPosition(10)!!.itemView.findViewById<View>(R.id.tvShowMore)!!.performClick()
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(LVDeviceSongListActivity::class.java.name, opened.component!!.className)

        val screen = Robolectric.buildActivity(LVDeviceSongListActivity::class.java, opened).setup().get()
        until("all twelve songs") { screen.getAdapter().itemCount == 12 }
        assertEquals(screen.getString(R.string.device) + "(12)", screen.binding.titleText.text.toString())
    }
}
