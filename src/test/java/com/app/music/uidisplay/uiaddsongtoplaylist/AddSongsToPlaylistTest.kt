/*
 * A Robolectric test for a playlist's "add songs" screen, with the online tab backed by a local
 * `CatalogueServer` and the device tab backed by a temporary folder behind `AudioFolderProvider`.
 * A playlist is created in the cache database, and the screen opens with its id and name. Each tap
 * on a row toggles the song, checked through `inPlaylist`. One search field filters both tabs: it
 * queries the server on the online tab and filters locally on the device tab. Saving finishes the
 * screen with `RESULT_OK`, and `tearDown` stops the server, clears the provider root and stops
 * Koin.
 */
package com.app.music.uidisplay.uiaddsongtoplaylist

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.media.db.entity.PlaylistEntity
import app.media.db.entity.Song as CacheInfo
import app.music.addsongtoplaylist.offline.OfflineSongsFragment
import app.music.media.library.Song
import app.playlist.online.AddSongOnlineFragment
import catalogue.Catalogue
import catalogue.CatalogueServer
import com.app.music.modules.appdatabase.AppDatabase
import com.app.music.modules.extractormodule.CatalogueSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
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
import stubs.media.AudioFolderProvider
import library.Screens
import library.Screens.row
import library.Screens.until
import org.robolectric.annotation.Config
import app.music.core.databinding.ActivityAddSongToPlaylistBinding
import java.io.File
import java.util.concurrent.TimeUnit

/** Job 11: the "add songs" screen of a playlist: the online tab (chart, then search) and the device tab, each row toggling the song in and out. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [Screens.SessionMetadata::class, Screens.ControllerMetadata::class])
class AddSongsToPlaylistTest {
    @get:Rule
    val tmp = TemporaryFolder()

    /**
     * The server and provider root are static, so leaving them set would leak into the next test.
     */
    @After
    fun tearDown() {
        Screens.release()
        CatalogueServer.stop()
        AudioFolderProvider.root = null
        stopKoin()
    }

    /**
     * Clicks the whole row view at that adapter position.
     */
    private fun tap(list: RecyclerView, position: Int) = row(list, position).performClick()

    @Test
    fun onlineAndDeviceTabsToggleSongsInThePlaylist() {
        // The catalogue settings point at the server started here, so the chart and search
        // requests go to it.
        CatalogueSettings.pointAt(CatalogueServer.start(0))
        val folder = tmp.newFolder("Music")
        File(folder, "Home Tape.wav").writeBytes(Catalogue.wav(Catalogue.SONGS[0]))
        AudioFolderProvider.root = folder
        Robolectric.setupContentProvider(AudioFolderProvider::class.java, MediaStore.AUTHORITY)
        val app = RuntimeEnvironment.getApplication()
        Screens.host()
        val db = AppDatabase.getInstance().cacheDao()
        // Home Tape was downloaded: its cached info names the channel it came from.
        runBlocking { db.insertCacheInfo(CacheInfo(File(folder, "Home Tape.wav").path, "Home Tape", "Night Echo", "")) }
        // `single()` fails if more than one playlist exists, so the id read back belongs to the
        // one just inserted.
        val id = runBlocking { db.insertPlaylist(PlaylistEntity(0, "Drive", "", "", 1)); db.getPlaylists().single().id }
        // A set of titles, so the checks ignore row order and duplicate rows.
        fun inPlaylist() = runBlocking { db.getSongsInPlaylist(id) }.map { it.title }.toSet()

        val intent = Intent(app, AddSongToPlaylistActivity::class.java).putExtra("EXTRA_PLAYLIST_ID", id).putExtra("EXTRA_PLAYLIST_NAME", "Drive")
        val screen = Robolectric.buildActivity(AddSongToPlaylistActivity::class.java, intent).setup().get()
        val binding = screen.binding as ActivityAddSongToPlaylistBinding
        // The title comes from the `EXTRA_PLAYLIST_NAME` extra.
        assertEquals("Drive", binding.tvTitle.text.toString())
        val online = screen.supportFragmentManager.fragments.filterIsInstance<AddSongOnlineFragment>().single()
        fun onlineTitles() = online.adapter.items.map { (it as Song).title }
        until("the chart") { onlineTitles().size == 5 }
        val rows = online.binding.rcvSongs
        // Tapping the same row twice adds "Love Story" and then removes it, so the row toggles
        // rather than only adding.
        tap(rows, onlineTitles().indexOf("Love Story"))
        until("added from the chart") { inPlaylist() == setOf("Love Story") }
        tap(rows, onlineTitles().indexOf("Love Story"))
        until("removed again") { inPlaylist().isEmpty() }

        // On the online tab the text becomes a search, and "lake" returns only "Lake Drive".
        binding.edtSearch.setText("lake")
        until("search results") { onlineTitles() == listOf("Lake Drive") }
        tap(rows, 0)
        until("added from search") { inPlaylist() == setOf("Lake Drive") }

        // Page 1 is the device tab, and its fragment only appears after the pager creates it,
        // hence the wait.
        binding.vpSongs.currentItem = 1
        until("device tab") { screen.supportFragmentManager.fragments.any { it is OfflineSongsFragment } }
        val device = screen.supportFragmentManager.fragments.filterIsInstance<OfflineSongsFragment>().single()
        until("device songs") { device.adapter.itemCount == 1 }
        assertEquals("Night Echo", row((device.binding as ui.binding.FragmentOfflineBinding).rcvSongs, 0).findViewById<TextView>(R.id.tvAuthor)!!.text.toString())
        // The same field now filters the device tab, and "nothing" matches no title, so the count
        // drops to 0.
        binding.edtSearch.setText("nothing")
        until("device filter") { device.adapter.itemCount == 0 }
        binding.ivClear.performClick()
        until("the filter cleared") { binding.edtSearch.text.toString().isEmpty() && device.adapter.itemCount == 1 }
        // "HOME" matching "Home Tape" shows that the device filter ignores case.
        binding.edtSearch.setText("HOME")
        until("device filter matches") { device.adapter.itemCount == 1 }
        tap((device.binding as ui.binding.FragmentOfflineBinding).rcvSongs, 0)
        until("added from the device") { inPlaylist() == setOf("Lake Drive", "Home Tape") }
        // The stored source is the device file's path, so the playlist entry points at a real
        // file.
        assertTrue(runBlocking { db.getSongsInPlaylist(id) }.single { it.title == "Home Tape" }.source.let { File(it).exists() })
        tap((device.binding as ui.binding.FragmentOfflineBinding).rcvSongs, 0)
        until("removed from the device tab") { inPlaylist() == setOf("Lake Drive") }

        // Save closes the screen and reports `RESULT_OK`.
        binding.tvSave.performClick()
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
    }
}
