/*
 * Puts one playlist of three songs straight into the database through the cache DAO and opens its
 * screen with the playlist id as an extra. The test then works the screen as a user would: it
 * filters by text, taps a row to play it, and removes a song through the row's option sheet and a
 * confirm dialog. Each step waits with Screens.until until the adapter, the database or the player
 * shows it. Screens.host rebuilds and empties the database and binds a new service before anything
 * is inserted. tearDown releases that service before stopping Koin.
 */
package com.app.music.uidisplay.uiplaylist

import android.content.Intent
import android.view.View
import app.media.db.entity.PlaylistEntity
import app.media.db.entity.PlaylistSongEntity
import app.ui.dialog.ConfirmDialog
import brivatro.dialog.BrivaTroDialog
import com.app.music.modules.appdatabase.AppDatabase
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import org.robolectric.shadows.ShadowToast
import library.Screens
import library.Screens.row
import library.Screens.until
import org.robolectric.annotation.Config

/** Job 10: a playlist's own screen: its songs, the filter box, a tap that plays, and "remove from playlist". */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [Screens.SessionMetadata::class, Screens.ControllerMetadata::class])
class PlaylistDetailTest {
    @After
    fun tearDown() {
        Screens.release()
        stopKoin()
    }

    @Test
    fun showsFiltersPlaysAndRemovesTheSongsOfOnePlaylist() {
        val app = RuntimeEnvironment.getApplication()
        // Screens.host must run before the inserts, because it rebuilds and clears the database.
        val player = Screens.host().exoPlayer
        val db = AppDatabase.getInstance().cacheDao()
        // The playlist's id is read back from the table, and single() also asserts that the table
        // holds just this one playlist.
        val id = runBlocking {
            db.insertPlaylist(PlaylistEntity(0, "Evening", "", "", 1))
            val id = db.getPlaylists().single().id
            listOf("Love Song", "Summer Rain", "City Lights").forEachIndexed { i, title ->
                db.insertSongPlaylist(PlaylistSongEntity(0, "m$i", id, title, "Blue Tones", "Blue Tones", "/music/$i.wav", "", false, 2000, -1, i.toLong()))
            }
            id
        }
        val intent = Intent(app, LVDetailPlaylistActivity::class.java).putExtra("EXTRA_PLAYLIST_ID", id)
        val screen = Robolectric.buildActivity(LVDetailPlaylistActivity::class.java, intent).setup().get()
        fun titles() = screen.getSongAdapter().items.map { it.title }
        until("three songs") { titles().size == 3 }
        assertEquals("Evening", screen.binding.tvTitle.text.toString())

        // "RAIN" in capitals matches only "Summer Rain", so the filter ignores case.
        screen.binding.edtSearch.setText("RAIN")
        until("filtered") { titles() == listOf("Summer Rain") }
        screen.binding.edtSearch.setText("")
        until("filter cleared") { titles().size == 3 }

        val list = screen.binding.rcvSongs
        // Finds a row by title rather than by a fixed position, because filtering and removal
        // change the positions.
        fun row(title: String): View {
            val position = titles().indexOf(title)
            list.scrollToPosition(position)
            until("row $title") { list.findViewHolderForAdapterPosition(position) != null }
            return list.findViewHolderForAdapterPosition(position)!!.itemView
        }

        row("City Lights").performClick()
        // The tap first puts the song in the database's now-playing list. The player then must
        // have playWhenReady set and a current item whose tag carries that title.
        until("queued to play") { runBlocking { db.getNowPlayingList() }.any { it.title == "City Lights" } }
        until("playing") { player.playWhenReady && (player.currentMediaItem?.localConfiguration?.tag as? app.music.service.notification.model.MediaItemDescription)?.title == "City Lights" }

        // The option button inside the "Love Song" row opens the sheet, which is found by its
        // "Option" tag.
        row("Love Song").findViewById<View>(R.id.ivMore)!!.performClick()
        ShadowLooper.idleMainLooper()
        val sheet = screen.supportFragmentManager.findFragmentByTag("Option") as BrivaTroDialog
        sheet.mViewBinding.lnRemoveFromPlaylist.performClick()
        ShadowLooper.idleMainLooper()
        (ShadowDialog.getLatestDialog() as ConfirmDialog).binding.tvOk.performClick()
        until("removed") { !titles().contains("Love Song") }
        assertEquals(screen.getString(R.string.remove_from_playlist_success), ShadowToast.getTextOfLatestToast())
        // Compared as sets, so the order of the remaining rows does not matter.
        assertEquals(setOf("Summer Rain", "City Lights"), runBlocking { db.getSongsInPlaylist(id) }.map { it.title }.toSet())

        // The filter works on what is left: the removed song does not come back.
        screen.binding.edtSearch.setText("RAIN")
        // After removal, "RAIN" still matches only "Summer Rain", and clearing the filter shows
        // the two songs left.
        until("filtered again") { titles() == listOf("Summer Rain") }
        screen.binding.edtSearch.setText("")
        until("filter cleared again") { titles().size > 1 }
        assertEquals(setOf("Summer Rain", "City Lights"), titles().toSet())
    }
}
