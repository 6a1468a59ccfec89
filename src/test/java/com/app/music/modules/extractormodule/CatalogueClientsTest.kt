/*
 * Tests the network clients against the local catalogue server: SearchSource, DeviceRepository's
 * trending, MusicCache's recommendations, UrlResolver's stream URLs, and CatalogueExtractor's
 * handling of answers of the wrong shape. One server is started for the whole class and
 * CatalogueSettings points at it. The two error tests move the base URL so requests land on a
 * different answer, and each restores it in a finally block so the other tests keep working.
 */
package com.app.music.modules.extractormodule

import app.music.core.data.remote.search.SearchSource
import app.music.core.modules.device.local.DeviceRepository
import app.music.core.modules.url.UrlResolver
import catalogue.CatalogueServer
import core.music.app.data.recommend.cache.MusicCache
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.BeforeClass
import org.junit.Test
import java.net.HttpURLConnection
import java.net.URL

class CatalogueClientsTest {
    companion object {
        /**
         * Kept so the error tests can restore the base URL after changing it.
         */
        private lateinit var base: String

        @BeforeClass
        @JvmStatic
        fun start() {
            // Port 0 picks a free port; the call returns the base URL the clients use.
            base = CatalogueServer.start(0)
            CatalogueSettings.pointAt(base)
        }

        @AfterClass
        @JvmStatic
        fun stop() = CatalogueServer.stop()
    }

    @Test
    fun searchReturnsTheSongsMatchingEveryWord() = runBlocking {
        // Search is case-insensitive and needs every word: "LOVE blue" leaves only "Love Song",
        // and a query matching nothing gives an empty list.
        assertEquals(listOf("Love Song", "Love Story"), SearchSource().search("love").map { it.title })
        assertEquals(listOf("Love Song"), SearchSource().search("LOVE blue").map { it.title })
        assertTrue(SearchSource().search("nothing like this").isEmpty())
    }

    @Test
    fun trendingIsTheWholeCatalogueByViews() = runBlocking {
        val chart = DeviceRepository().fetchTrending()
        assertEquals(listOf("Love Story", "Love Song", "City Lights", "Summer Rain", "Lake Drive"), chart.map { it.title })
        // Durations come back in milliseconds; the top song lasts 3000.
        assertEquals(3000L, chart[0].duration)
    }

    @Test
    fun relatedSongsLeaveTheSongOutAndPutItsArtistFirst() = runBlocking {
        val song = SearchSource().search("love song")[0]
        val related = MusicCache().getRecommendations(song.id)
        // For "Love Song": it is left out, "Summer Rain" comes first as the same artist's song,
        // and the rest follow.
        assertEquals(listOf("Summer Rain", "Love Story", "City Lights", "Lake Drive"), related.map { it.title })
        assertTrue(MusicCache().getRecommendations("unknown").isEmpty())
    }

    @Test
    fun streamUrlServesTheAudioInRanges() = runBlocking {
        val song = SearchSource().search("lake")[0]
        val connection = URL(UrlResolver().resolveUrl(song.id)).openConnection() as HttpURLConnection
        // Asks for bytes 8 to 11, which in a WAV header hold "WAVE".
        connection.setRequestProperty("Range", "bytes=8-11")
        assertEquals(206, connection.responseCode)
        // The total of 32044 is the size of the whole audio file behind this song.
        assertEquals("bytes 8-11/32044", connection.getHeaderField("Content-Range"))
        assertEquals("WAVE", String(connection.inputStream.readBytes()))
        assertNull(UrlResolver().resolveUrl("unknown"))
    }

    @Test
    fun anAnswerThatIsNoSongListRaisesParsingException() {
        // Requests under this base get an answer that is not a song list.
        CatalogueSettings.baseUrl = "$base/complete"
        try {
            CatalogueExtractor.songs("/search?q=love")
            fail()
        } catch (e: ParsingException) {
            // The same bad answer makes SearchSource return an empty list instead of throwing.
            assertTrue(runBlocking { SearchSource().search("love") }.isEmpty())
        } finally {
            CatalogueSettings.baseUrl = base
        }
    }

    @Test
    fun aStreamAnswerThatIsNoObjectOrHasNoUrlRaisesParsingException() {
        // The client appends "/stream?id=..." to the base, which here lands in a query parameter of another answer.
        for (other in listOf("/search?x=", "/config?x=")) {
            CatalogueSettings.baseUrl = base + other
            try {
                CatalogueExtractor.streamUrl("v1")
                fail(other)
            } catch (e: ParsingException) {
                // UrlResolver turns the same failure into null.
                assertNull(runBlocking { UrlResolver().resolveUrl("v1") })
            } finally {
                CatalogueSettings.baseUrl = base
            }
        }
    }
}
