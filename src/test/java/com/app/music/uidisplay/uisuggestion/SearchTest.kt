/*
 * Tests online search on TYSearchActivity against CatalogueServer. It covers suggestions while
 * typing, results from the keyboard's action key or a suggestion tap, and a result that queues and
 * plays. It also checks that a blank query does nothing and that a query with no match shows the
 * error message. setUp points the catalogue client at the server, binds a new service through
 * Screens.host, and builds the screen. tearDown releases the service, stops the server, and then
 * stops Koin.
 */
package com.app.music.uidisplay.uisuggestion

import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.RecyclerView
import catalogue.CatalogueServer
import com.app.music.modules.appdatabase.AppDatabase
import com.app.music.modules.extractormodule.CatalogueSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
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
import org.robolectric.shadows.ShadowLooper
import library.Screens
import library.Screens.row
import library.Screens.until
import org.robolectric.annotation.Config
import java.util.concurrent.TimeUnit

/** Job 13: online search: suggestions while typing, results on the search key or a suggestion tap, and a result row that plays. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [Screens.SessionMetadata::class, Screens.ControllerMetadata::class])
class SearchTest {
    private lateinit var screen: TYSearchActivity
    /**
     * Kept so the first test can read its player at the end.
     */
    private lateinit var service: com.app.music.modules.service.exoplayer.media.MusicService

    @Before
    fun setUp() {
        CatalogueSettings.pointAt(CatalogueServer.start(0))
        service = Screens.host()
        screen = Robolectric.buildActivity(TYSearchActivity::class.java).setup().get()
    }

    @After
    fun tearDown() {
        Screens.release()
        CatalogueServer.stop()
        stopKoin()
    }

    /**
     * Drops null items, so the checks compare titles only.
     */
    private fun results() = screen.searchAdapter.items.mapNotNull { it?.title }

    /** The keyboard's action key, as the field's layout declares it. */
    private fun pressSearchKey() = screen.binding.edtSearch.run { onEditorAction(imeOptions and EditorInfo.IME_MASK_ACTION) }

    @Test
    fun typingSuggestsDoneSearchesAndAResultPlays() {
        val binding = screen.binding
        // The screen gives the search field focus as it opens.
        assertTrue(binding.edtSearch.isFocused)
        binding.edtSearch.setText("love")
        until("suggestions") { screen.suggestionAdapter.items.map { it.text } == listOf("love story", "love song") }
        // The first query's suggestions show at once, while the field has focus.
        assertEquals(View.VISIBLE, binding.cardSuggestion.visibility)
        // Only scrolls to row 1 and waits for it to be bound; it is not clicked.
        row(binding.rcvSuggestion, 1)

        // "love" gives two results in this order: "Love Song", then "Love Story".
        pressSearchKey()
        until("results") { results() == listOf("Love Song", "Love Story") }

        // Focus is requested again so that the new text brings the suggestions back.
        binding.edtSearch.requestFocus()
        binding.edtSearch.setText("love")
        until("suggestions again") { screen.suggestionAdapter.items.size == 2 }
        // Tapping "love story" searches that phrase, which gives the single result "Love Story".
        row(binding.rcvSuggestion, 0).performClick()
        until("results of the suggestion") { results() == listOf("Love Story") }

        // The tap first puts the song in the database's now-playing list. The player then must
        // have playWhenReady set and a current item whose tag carries "Love Story".
        row(binding.rcvSearch, 0).performClick()
        until("queued and playing") { runBlocking { AppDatabase.getInstance().cacheDao().getNowPlayingList() }.any { it.title == "Love Story" } }
        val player = service.exoPlayer
        until("the player starts it") { player.playWhenReady && (player.currentMediaItem?.localConfiguration?.tag as? app.music.service.notification.model.MediaItemDescription)?.title == "Love Story" }
    }

    @Test
    fun aBlankQueryDoesNotSearchAndNothingFoundShowsTheMessage() {
        val binding = screen.binding
        // The query is whitespace only.
        binding.edtSearch.setText("   ")
        pressSearchKey()
        // Runs one second of main-looper time; the error message stays hidden and there are no
        // results.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals(View.GONE, binding.lnError.visibility)
        assertTrue(results().isEmpty())

        // "violin" matches nothing on the server, so the error message shows with an empty list.
        binding.edtSearch.setText("violin")
        pressSearchKey()
        until("nothing found") { binding.lnError.visibility == View.VISIBLE }
        assertTrue(results().isEmpty())

        // A query that matches lists its results without the message over them.
        binding.edtSearch.setText("night")
        pressSearchKey()
        until("results, the message gone") { results().isNotEmpty() && binding.lnError.visibility == View.GONE }
    }
}
