/*
 * Drives the history feature end to end under Robolectric. The first test writes three history
 * rows straight into the Room DAO, then reads them back through the main screen's history tab and
 * the history screen, including the search filter and the sheet's remove row. The second test
 * plays three device songs through the service's player and checks that the history screen lists
 * exactly those. Both tests call Screens.host() before building any activity. List checks go
 * through until with a label, because the adapters fill after asynchronous loads and are not ready
 * at setup.
 */
package app.history

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.media.db.entity.HistorySongEntity
import app.music.history.LVHistoryFragment
import app.music.service.notification.model.MediaItemDescription
import brivatro.dialog.BrivaTroDialog
import com.app.music.modules.appdatabase.AppDatabase
import com.app.music.modules.service.exoplayer.media.Host
import com.app.music.ui.main.device.DeviceListFragment
import com.app.music.uidisplay.uihistory.LVHistoryActivity
import com.app.music.uidisplay.uimain.LVMainActivity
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
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import library.Screens
import library.Screens.row
import library.Screens.until
import org.robolectric.annotation.Config
import ui.binding.ActivityHistoryBinding
import ui.binding.HistoryFragmentBinding
import ui.binding.MainViewBinding
import java.util.concurrent.TimeUnit

/** Job 15: recent songs on the main screen's history tab and on the history screen, with its filter and "remove from history"; only songs that play are recorded. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [Screens.SessionMetadata::class, Screens.ControllerMetadata::class])
class HistoryTest {
    @After
    fun tearDown() {
        // Releases what Screens.host() set up, then stops Koin so the next test's application
        // start can begin a new Koin context instead of finding one already running.
        Screens.release()
        stopKoin()
    }

    @Test
    fun recentSongsShowNewestFirstFilterAndRemove() {
        val app = RuntimeEnvironment.getApplication()
        Screens.host()
        val db = AppDatabase.getInstance().cacheDao()
        runBlocking {
            // The last constructor argument is 1000, 1001 and 1002 for i = 0, 1, 2, so "City
            // Lights" carries the highest value. The expected order "City Lights", "Summer Rain",
            // "Love Song" is that value descending, which means newest first. The first two rows
            // share the artist "Blue Tones", which the filter step relies on.
            listOf("Love Song" to "Blue Tones", "Summer Rain" to "Blue Tones", "City Lights" to "Night Echo").forEachIndexed { i, (title, artist) ->
                db.insertHistorySong(HistorySongEntity("h$i", 0, title, artist, artist, "/music/$i.wav", "", false, 2000, -1, 1000L + i))
            }
        }

        val main = Robolectric.buildActivity(LVMainActivity::class.java).setup().get()
        val mainBinding = main.binding as MainViewBinding
        // Page 2 of the view pager holds the history tab; the test waits for the fragment to exist
        // before reading its adapter.
        mainBinding.vpMain.currentItem = 2
        until("history tab") { main.supportFragmentManager.fragments.any { it is LVHistoryFragment } }
        val tab = main.supportFragmentManager.fragments.filterIsInstance<LVHistoryFragment>().single()
        until("tab rows") { tab.getAdapter().items.map { it.title } == listOf("City Lights", "Summer Rain", "Love Song") }

        mainBinding.lnRecent.performClick()
        // nextStartedActivity is the intent that the lnRecent click started, so the history screen
        // is built from exactly what the app sent.
        val screen = Robolectric.buildActivity(LVHistoryActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val binding = screen.binding as ActivityHistoryBinding
        fun titles() = screen.getSongAdapter().items.map { it.title }
        until("screen rows") { titles() == listOf("City Lights", "Summer Rain", "Love Song") }
        // The title carries the row count in parentheses, " (3)" for the three seeded songs.
        assertEquals(screen.getString(R.string.title_screen_history) + " (3)", binding.titleView.text.toString())

        // "blue" in lower case matches "Blue Tones", so the filter ignores case and checks the
        // artist. "City Lights" by "Night Echo" drops out, and the remaining two keep newest-first
        // order: 1001 before 1000.
        binding.edtSearch.setText("blue")
        until("filtered by artist") { titles() == listOf("Summer Rain", "Love Song") }
        binding.edtSearch.setText("")
        // Clearing the text brings back all three rows.
        until("filter cleared") { titles().size == 3 }

        // With the filter cleared, row 1 is "Summer Rain"; its more button opens the sheet tagged
        // "Option".
        row(binding.rcvSongs, 1).findViewById<View>(R.id.ivMore)!!.performClick()
        ShadowLooper.idleMainLooper()
        val sheet = screen.supportFragmentManager.findFragmentByTag("Option") as BrivaTroDialog
        // On this screen the sheet shows the remove row, and here it removes the song from
        // history.
        assertEquals(View.VISIBLE, sheet.mViewBinding.lnRemoveFromPlaylist.visibility)
        sheet.mViewBinding.lnRemoveFromPlaylist.performClick()
        until("removed") { titles() == listOf("City Lights", "Love Song") }
        assertEquals(screen.getString(R.string.removed), ShadowToast.getTextOfLatestToast())
        // Reads the DAO as well, so the removal is shown to reach the database and not only the
        // adapter; the 100 passed is a row limit far above the two rows left.
        until("removed from the database") { runBlocking { db.getRecentHistorySongs(100) }.map { it.title } == listOf("City Lights", "Love Song") }
    }

    @Test
    fun onlyTheSongsThatPlayAreRecorded() {
        val names = listOf("Paper Boats", "Copper Sky", "Window Rain")
        Host().deviceSongs(*names.toTypedArray())
        val player = Screens.host().exoPlayer
        val main = Robolectric.buildActivity(LVMainActivity::class.java).setup().get()
        val tab = main.supportFragmentManager.fragments.filterIsInstance<DeviceListFragment>().single()
        // The device tab may hold other rows, so the count only considers titles from names.
        until("device songs") { tab.getAdapter().items.count { it.title in names } == 3 }
        for (name in names) {
            // Each row is looked up by title, and the loop waits until the player is set to play
            // that very song before tapping the next one. The three plays therefore happen in list
            // order: "Paper Boats", "Copper Sky", "Window Rain".
            row(tab.binding.recyclerView, tab.getAdapter().items.indexOfFirst { it.title == name }).performClick()
            until("$name playing") { player.playWhenReady && (player.currentMediaItem?.localConfiguration?.tag as? MediaItemDescription)?.title == name }
        }

        (main.binding as MainViewBinding).lnRecent.performClick()
        val screen = Robolectric.buildActivity(LVHistoryActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // Newest first makes the expected list the reverse of the play order. Because list
        // equality also rejects extra rows, each song must appear exactly once.
        until("newest first, each once") { screen.getSongAdapter().items.map { it.title } == names.reversed() }
    }
}
