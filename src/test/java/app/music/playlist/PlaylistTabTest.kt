/*
 * Drives the main screen's playlists tab against the Room DAO. seed writes playlists straight into
 * the database; openTab opens page 1 and waits for the listed titles; sheetAction opens one row's
 * option sheet and taps one of its rows. The adapter's first item is the "create" row with the
 * title "", so playlist rows start at position 1, and every position passed to row or sheetAction
 * counts it. setUp calls Screens.host(); tearDown releases it and stops Koin.
 */
package app.music.playlist

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.media.db.entity.PlaylistEntity
import app.media.db.entity.PlaylistSongEntity
import app.playlist.model.PlaylistUI
import app.ui.dialog.PlaylistOptionsSheet
import com.app.music.modules.appdatabase.AppDatabase
import com.app.music.uidisplay.uimain.LVMainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import nemxinh.music.R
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import org.robolectric.shadows.ShadowToast
import library.Screens
import library.Screens.row
import library.Screens.until
import org.robolectric.annotation.Config
import ui.binding.MainViewBinding

/** Job 9: the main screen's playlists tab, its "create" row and each row of the playlist sheet, through the database and back. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [Screens.SessionMetadata::class, Screens.ControllerMetadata::class])
class PlaylistTabTest {
    private lateinit var tab: PlaylistFragment
    /**
     * A getter, so each use reads AppDatabase.getInstance() again instead of holding one DAO.
     */
    private val db get() = AppDatabase.getInstance().cacheDao()

    @Before
    fun setUp() {
        Screens.host()
    }

    @After
    fun tearDown() {
        Screens.release()
        stopKoin()
    }

    /**
     * Every item is cast to PlaylistUI, including the create row, whose title is "".
     */
    private fun titles() = tab.getAdapter().items.map { (it as PlaylistUI).title }

    private fun openTab(vararg expected: String) {
        val main = Robolectric.buildActivity(LVMainActivity::class.java).setup().get()
        (main.binding as MainViewBinding).vpMain.currentItem = 1
        until("playlists tab") { main.supportFragmentManager.fragments.any { it is PlaylistFragment } }
        tab = main.supportFragmentManager.fragments.filterIsInstance<PlaylistFragment>().single()
        // The expected titles always get "" in front for the create row.
        until("rows ${expected.toList()}") { titles() == listOf("", *expected) }
    }

    private fun row(position: Int): View {
        val list: RecyclerView = tab.binding.recyclerView
        // Scrolls first so the row can be bound, then waits for its holder to show up.
        list.scrollToPosition(position)
        until("row $position") { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Opens the sheet from the row's "more" button and taps one of its rows. */
    private fun sheetAction(position: Int, action: (PlaylistOptionsSheet) -> View) {
        row(position).findViewById<View>(R.id.ivMore)!!.performClick()
        ShadowLooper.idleMainLooper()
        // The sheet lives in the tab's child fragment manager under "PlaylistOption".
        val sheet = tab.childFragmentManager.findFragmentByTag("PlaylistOption") as PlaylistOptionsSheet
        action(sheet).performClick()
        ShadowLooper.idleMainLooper()
    }

    private fun seed(vararg names: String) = runBlocking {
        // The last field is the playlist's dateModify, so names get 1, 2, 3 in the order given,
        // and the list shows them in that order. The returned ids follow getPlaylists() order.
        names.forEachIndexed { i, name -> db.insertPlaylist(PlaylistEntity(0, name, "", "", i + 1L)) }
        db.getPlaylists().map { it.id }
    }

    @Test
    fun createRowMakesANewPlaylistThatTheListShows() {
        seed("Morning")
        openTab("Morning")
        // Row 0 is the create row; tapping it opens CreatePlaylistDialog.
        row(0).performClick()
        val dialog = ShadowDialog.getLatestDialog() as app.playlist.dialog.CreatePlaylistDialog
        dialog.binding.edtPlaylistName.setText("Road Trip")
        dialog.binding.tvCreatePlayList.performClick()
        // The new playlist is listed after "Morning", and the database holds it too.
        until("new playlist listed") { titles() == listOf("", "Morning", "Road Trip") }
        assertEquals(listOf("Morning", "Road Trip"), runBlocking { db.getPlaylists() }.map { it.title })
    }

    @Test
    fun sheetRenamesMovesQueuesAndDeletes() {
        val ids = seed("A", "B", "C")
        runBlocking {
            // Songs m1 and m2 go into "A" (ids[0]) and m9 goes into "B" (ids[1]).
            for (n in 1..2) db.insertSongPlaylist(PlaylistSongEntity(0, "m$n", ids[0], "Song $n", "", "", "/x/$n.wav", "", false, 1000, -1, n.toLong()))
            db.insertSongPlaylist(PlaylistSongEntity(0, "m9", ids[1], "Song 9", "", "", "/x/9.wav", "", false, 1000, -1, 9))
        }
        openTab("A", "B", "C")

        // Position 1 is "A", which becomes "Alpha".
        sheetAction(1) { it.binding.lnRename }
        val rename = ShadowDialog.getLatestDialog() as RenamePlaylistDialog
        rename.binding.edtPlaylistName.setText("Alpha")
        rename.binding.tvCreatePlayList.performClick()
        until("renamed") { titles() == listOf("", "Alpha", "B", "C") }

        sheetAction(1) { it.binding.lnMoveDown }
        until("moved down") { titles() == listOf("", "B", "Alpha", "C") }
        // After the move down, position 3 is "C"; moving it up swaps it with "Alpha".
        sheetAction(3) { it.binding.lnMoveUp }
        until("moved up") { titles() == listOf("", "B", "C", "Alpha") }
        // The database order matches the tab, so the moves are stored and not only shown.
        assertEquals(listOf("B", "C", "Alpha"), runBlocking { db.getPlaylists() }.map { it.title })

        // Position 3 is now "Alpha", which holds m1 and m2. The toast starts with the count "2 ",
        // and the queue gains exactly those two media ids.
        sheetAction(3) { it.binding.lnAddToQueue }
        until("queued") { ShadowToast.getTextOfLatestToast()?.startsWith("2 ") == true }
        assertEquals(setOf("m1", "m2"), runBlocking { db.getNowPlayingList() }.map { it.mediaId }.toSet())

        // Position 1 is "B"; deleting it also removes its song m9 from the database.
        sheetAction(1) { it.binding.lnRemovePlaylist }
        until("deleted") { titles() == listOf("", "C", "Alpha") }
        assertTrue(runBlocking { db.getSongsInPlaylist(ids[1]) }.isEmpty())
    }

    @Test
    fun movesStopAtTheEndsOfTheList() {
        fun dates() = runBlocking { db.getPlaylists() }.map { it.title to it.dateModify }
        seed("A", "B", "C")
        // Multiplying every dateModify by 10 (1, 2, 3 become 10, 20, 30) makes any later rewrite
        // visible.
        runBlocking { db.getPlaylists().forEach { db.insertPlaylist(it.copy(dateModify = it.dateModify * 10)) } }
        openTab("A", "B", "C")
        // "A" is already first, so moving it up changes no order, yet the values are written back
        // as 1, 2, 3.
        sheetAction(1) { it.binding.lnMoveUp }
        until("order written") { dates() == listOf("A" to 1L, "B" to 2L, "C" to 3L) }
        runBlocking { db.getPlaylists().forEach { db.insertPlaylist(it.copy(dateModify = it.dateModify * 10)) } }
        // The titles already match before any reload, so the 100 ms sleep in each check gives the
        // tab time to reload after the second rescale.
        until("list reloaded") { Thread.sleep(100); titles() == listOf("", "A", "B", "C") }
        // "C" is already last; moving it down also rewrites 1, 2, 3 and leaves the list as it was.
        sheetAction(3) { it.binding.lnMoveDown }
        until("order written again") { dates() == listOf("A" to 1L, "B" to 2L, "C" to 3L) }
        until("list unchanged") { titles() == listOf("", "A", "B", "C") }
    }
}
