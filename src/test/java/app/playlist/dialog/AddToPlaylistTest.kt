/*
 * Tests "add to playlist" from a song's option sheet, using one WAV file written to the external
 * Music folder and served through AudioFolderProvider under MediaStore.AUTHORITY. The first test
 * works on LVDeviceSongListActivity. It adds the song to a seeded playlist, "Drive", then uses the
 * chooser's create row to make "Fresh" with the song. The second test takes the create path from
 * the main screen's device tab and checks that the playlists tab lists the new playlist. Results
 * are read back through the DAO.
 */
package app.playlist.dialog

import android.Manifest
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.media.db.entity.PlaylistEntity
import app.playlist.model.PlaylistUI
import brivatro.dialog.BrivaTroDialog
import catalogue.Catalogue
import com.app.music.modules.appdatabase.AppDatabase
import com.app.music.uidisplay.uidevicelist.LVDeviceSongListActivity
import com.app.music.uidisplay.uimain.LVMainActivity
import com.app.music.ui.main.device.DeviceListFragment
import app.music.playlist.PlaylistFragment
import ui.binding.MainViewBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import nemxinh.music.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import library.Screens
import library.Screens.row
import library.Screens.until
import org.robolectric.annotation.Config
import stubs.media.AudioFolderProvider
import java.io.File
import java.util.concurrent.TimeUnit

/** Job 12: "add to playlist" from a song's sheet: into a listed playlist, and into a new playlist made with this song. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [Screens.SessionMetadata::class, Screens.ControllerMetadata::class])
class AddToPlaylistTest {
    @After
    fun tearDown() {
        Screens.release()
        stopKoin()
    }

    @Test
    fun songSheetAddsTheSongToAPlaylistAndToANewOne() {
        val folder = File(Environment.getExternalStorageDirectory(), "Music").apply { mkdirs() }
        // The expected title "Home Tape" is this file name without its extension.
        File(folder, "Home Tape.wav").writeBytes(Catalogue.wav(Catalogue.SONGS[0]))
        // The provider is registered before any screen is built that lists device songs.
        Robolectric.setupContentProvider(AudioFolderProvider::class.java, MediaStore.AUTHORITY)
        val app = RuntimeEnvironment.getApplication()
        Screens.host()
        val db = AppDatabase.getInstance().cacheDao()
        runBlocking { db.insertPlaylist(PlaylistEntity(0, "Drive", "", "", 1)) }
        // Gives null while no playlist has that title; otherwise it gives the titles of that
        // playlist's songs. A comparison against a list therefore keeps failing until the playlist
        // exists.
        fun songsOf(name: String) = runBlocking {
            db.getPlaylists().firstOrNull { it.title == name }?.let { p -> db.getSongsInPlaylist(p.id).map { it.title } }
        }

        val screen = Robolectric.buildActivity(LVDeviceSongListActivity::class.java).setup().get()
        until("device song") { screen.getAdapter().itemCount == 1 }
        // Opens a fresh chooser each time: more button, then the sheet tagged "Option", then its
        // add row, then the dialog tagged "ChoosePlaylist". It waits for the create row and
        // "Drive", which is still the full list on the second call because "Fresh" does not exist
        // yet.
        fun chooser(): AddToPlaylistDialog {
            row(screen.binding.rcvSongs, 0).findViewById<View>(R.id.ivMore)!!.performClick()
            ShadowLooper.idleMainLooper()
            (screen.supportFragmentManager.findFragmentByTag("Option") as BrivaTroDialog).mViewBinding.lnAddToPlaylist.performClick()
            ShadowLooper.idleMainLooper()
            val chooser = screen.supportFragmentManager.findFragmentByTag("ChoosePlaylist") as AddToPlaylistDialog
            until("playlists listed") { chooser.playlistAdapter.items.map { (it as PlaylistUI).title } == listOf("", "Drive") }
            return chooser
        }

        // Row 1 is "Drive"; row 0 is the create row.
        row(chooser().binding.rcvPlayList, 1).performClick()
        until("added to Drive") { songsOf("Drive") == listOf("Home Tape") }
        assertEquals(screen.getString(R.string.add_to_playlist_success), ShadowToast.getTextOfLatestToast())

        // The create row opens CreatePlaylistDialog, which makes the playlist with this song in
        // it.
        row(chooser().binding.rcvPlayList, 0).performClick()
        ShadowLooper.idleMainLooper()
        val create = ShadowDialog.getLatestDialog() as CreatePlaylistDialog
        create.binding.edtPlaylistName.setText("Fresh")
        create.binding.tvCreatePlayList.performClick()
        until("new playlist with the song") { songsOf("Fresh") == listOf("Home Tape") }
        // "Drive" still holds one copy, so the second add did not touch it.
        assertEquals(listOf("Home Tape"), songsOf("Drive"))
    }

    @Test
    fun deviceTabSheetMakesANewPlaylistWithTheSongThatThePlaylistsTabLists() {
        val folder = File(Environment.getExternalStorageDirectory(), "Music").apply { mkdirs() }
        File(folder, "Home Tape.wav").writeBytes(Catalogue.wav(Catalogue.SONGS[0]))
        Robolectric.setupContentProvider(AudioFolderProvider::class.java, MediaStore.AUTHORITY)
        Screens.host()
        val main = Robolectric.buildActivity(LVMainActivity::class.java).setup().get()
        val tab = main.supportFragmentManager.fragments.filterIsInstance<DeviceListFragment>().single()
        // Two items: the one device song plus the row the label calls "show more".
        until("device song and show more") { tab.getAdapter().itemCount == 2 }
        row(tab.binding.recyclerView, 0).findViewById<View>(R.id.ivMore)!!.performClick()
        ShadowLooper.idleMainLooper()
        (tab.childFragmentManager.findFragmentByTag("Option") as BrivaTroDialog).mViewBinding.lnAddToPlaylist.performClick()
        ShadowLooper.idleMainLooper()
        val chooser = tab.childFragmentManager.findFragmentByTag("ChoosePlaylist") as AddToPlaylistDialog
        // No playlist was seeded, so only the create row is listed.
        until("create row") { chooser.playlistAdapter.itemCount == 1 }
        row(chooser.binding.rcvPlayList, 0).performClick()
        ShadowLooper.idleMainLooper()
        val create = ShadowDialog.getLatestDialog() as CreatePlaylistDialog
        create.binding.edtPlaylistName.setText("Fresh")
        create.binding.tvCreatePlayList.performClick()

        (main.binding as MainViewBinding).vpMain.currentItem = 1
        until("playlists tab") { main.supportFragmentManager.fragments.any { it is PlaylistFragment } }
        val playlists = main.supportFragmentManager.fragments.filterIsInstance<PlaylistFragment>().single()
        until("listed") { playlists.getAdapter().items.map { (it as PlaylistUI).title } == listOf("", "Fresh") }
        val db = AppDatabase.getInstance().cacheDao()
        // single() also checks that the database holds exactly one playlist.
        assertEquals(listOf("Home Tape"), runBlocking { db.getSongsInPlaylist(db.getPlaylists().single().id) }.map { it.title })
    }
}
