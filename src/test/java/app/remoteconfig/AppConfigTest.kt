/*
 * Tests AppConfig's remote fetch from the outside, through the values it exposes and the
 * preferences it writes. Each test points CatalogueSettings at a config host, builds an AppConfig
 * and calls fetch(), which spins the main looper until the callback has run and then a little
 * longer, so a second callback would also be counted. The first test uses the catalogue server
 * started in setUp. The other two swap in a scripted host from serve(), whose requests are counted
 * in the shared hits counter and checked as the number of tries.
 */
package app.remoteconfig

import app.prefs.PrefsStore
import catalogue.CatalogueServer
import com.app.music.modules.extractormodule.CatalogueSettings
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.net.InetSocketAddress
import java.util.concurrent.atomic.AtomicInteger

/** Remote config: entries fetched and stored; failed or unusable fetches retried, then the defaults kept. */
@RunWith(RobolectricTestRunner::class)
class AppConfigTest {
    /**
     * A getter, so every use asks PrefsStore.getInstance() again instead of holding the instance
     * that existed when the test object was built.
     */
    private val prefs get() = PrefsStore.getInstance()
    private var server: HttpServer? = null
    /**
     * Read and incremented on the HttpServer's own thread by serve()'s handler and read by the
     * test thread, hence atomic; it both picks the scripted answer and counts tries.
     */
    private val hits = AtomicInteger()

    @Before
    fun setUp() {
        // Let the application's own start-up fetch finish against the catalogue before these run.
        CatalogueSettings.pointAt(CatalogueServer.start(0))
        // A fixed half second of looper turns rather than a condition, so whatever the start-up
        // fetch posts back to the main thread has run before a test begins.
        val end = System.currentTimeMillis() + 500
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
    }

    @After
    fun tearDown() {
        // Null when a test never called serve(), as in the first test.
        server?.stop(0)
        // Leaves the settings on a live catalogue rather than on the port of the host just
        // stopped.
        CatalogueSettings.pointAt(CatalogueServer.start(0))
        stopKoin()
    }

    /** A config host answering each request with the next of [answers] (status to body); the last one repeats. */
    private fun serve(vararg answers: Pair<Int, String>) {
        // Port 0 lets the system pick a free port, which is read back at the end of serve() to
        // build the base URL.
        val http = HttpServer.create(InetSocketAddress("localhost", 0), 0)
        http.createContext("/") { exchange ->
            val (status, body) = answers[minOf(hits.getAndIncrement(), answers.size - 1)]
            val bytes = body.toByteArray()
            // The length is the byte count of the body, not its character count, so the declared
            // length matches what is written.
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        http.start()
        server = http
        CatalogueSettings.pointAt("http://localhost:" + http.address.port)
    }

    /** Runs one fetch through AppConfig and returns how often its callback ran once things settle. */
    private fun fetch(config: AppConfig): Int {
        var calls = 0
        config.fetchConfig { calls++ }
        // Gives up after 20 s; the test then fails on the returned count of 0 instead of hanging.
        val deadline = System.currentTimeMillis() + 20_000
        while (calls == 0 && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        // About 200 ms more of looper turns after the first callback, so a duplicate callback
        // would raise the count above 1 and fail the assertions.
        repeat(20) { ShadowLooper.idleMainLooper(); Thread.sleep(10) }
        return calls
    }

    @Test
    fun fetchedEntriesAreStoredAndApplied() {
        // Seeded false, so the check below shows that the fetch wrote true rather than finding an
        // old value.
        prefs.put("active_top_chart", false)
        val config = AppConfig()
        // No serve() here: the request goes to the catalogue server from setUp, and the values
        // checked below are the ones its config answer yields.
        assertEquals(1, fetch(config))
        assertTrue(config.hourSet.hours.containsAll(listOf(8, 20)))
        assertEquals(34, config.mCloudVersionCode)
        assertEquals(5, config.keyRateOfItem)
        assertTrue(config.isActiveOnlineMode)
        assertTrue(prefs.get("active_top_chart", Boolean::class.java, false))
        assertEquals(300000L, prefs.get("interval_app_lovin", Long::class.java, 0L))
        assertEquals(0, config.retryCount)
    }

    @Test
    fun failuresAreRetriedUntilOneSucceedsAndTheRateFloorHolds() {
        // Two 500s and then a usable body whose numbers arrive as strings, whose hour list holds a
        // piece that is not a number, and whose rate is 1.
        serve(500 to "down", 500 to "down", 200 to """{"version_code":"40","key_rate_of_item":"1","hour_show_notification":"7-x-22","active_active_online_34":"false"}""")
        val config = AppConfig()
        assertEquals(1, fetch(config))
        // Three requests: the two failures and the success, with none after it.
        assertEquals(3, hits.get())
        assertEquals(40, config.mCloudVersionCode)
        assertEquals(40, prefs.get("version_code", Int::class.java, 0))
        // The fetched rate of 1 comes out as 3, the floor this test checks.
        assertEquals(3, config.keyRateOfItem)
        // The non-number piece in "7-x-22" does not stop 7 and 22 from being read.
        assertTrue(config.hourSet.hours.containsAll(listOf(7, 22)))
        assertFalse(config.isActiveOnlineMode)
        assertEquals(0, config.retryCount)
        // Puts back the stored values the other tests start from, since this fetch overwrote them
        // with 40 and 3.
        prefs.put("version_code", 34)
        prefs.put("key_rate_of_item", 5)
    }

    @Test
    fun afterFiveFailedOrUnusableFetchesTheDefaultsStand() {
        // One failing answer and one successful but unusable answer with version_code 0; each gets
        // its own round with a fresh host and counter.
        for (answer in listOf(503 to "busy", 200 to """{"version_code":"0","key_rate_of_item":"9"}""")) {
            hits.set(0)
            server?.stop(0)
            serve(answer)
            // Seeded to 5, so the checks at the end of the round show the unusable answer did not
            // overwrite it.
            prefs.put("key_rate_of_item", 5)
            val config = AppConfig()
            assertEquals("the callback runs once, after the last try", 1, fetch(config))
            // Five tries in each round, whether the host fails or answers with version_code 0.
            assertEquals(5, hits.get())
            assertEquals(0, config.retryCount)
            assertEquals(5, config.keyRateOfItem)
            assertEquals(5, prefs.get("key_rate_of_item", Int::class.java, 0))
        }
    }
}
