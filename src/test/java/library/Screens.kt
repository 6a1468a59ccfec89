package library

import android.Manifest
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.music.browser.MediaBrowserConnection
import com.app.music.modules.appdatabase.AppDatabase
import com.app.music.modules.service.exoplayer.media.MusicService
import android.media.MediaMetadata
import android.media.session.MediaController
import android.media.session.MediaSession
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaController
import org.robolectric.shadows.ShadowMediaSession
import kotlinx.coroutines.Dispatchers
import androidx.room.Room
import app.music.media.library.AllMusicProvider
import app.music.media.library.ProviderMusicSource
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.greenrobot.eventbus.EventBus
import org.robolectric.RuntimeEnvironment
import org.robolectric.util.ReflectionHelpers
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import start.StartApp
import java.util.concurrent.TimeUnit

/** The simulated host for the library screens' tests: an empty database, storage allowed, MusicService bound; and a wait while time passes. */
object Screens {
    /**
     * Kept so release can destroy the service it bound.
     */
    private var service: MusicService? = null
    /**
     * There is one value for the whole process, whichever session set it. release clears it.
     */
    private var sessionMetadata: MediaMetadata? = null

    /** As on a device, the session's metadata is what its controllers read (the notification asks them for the title). */
    @Implements(MediaSession::class)
    class SessionMetadata : ShadowMediaSession() {
        @Implementation
        fun setMetadata(value: MediaMetadata?) {
            sessionMetadata = value
        }
    }

    @Implements(MediaController::class)
    class ControllerMetadata : ShadowMediaController() {
        @Implementation
        override fun getMetadata(): MediaMetadata? = sessionMetadata
    }

    fun host(): MusicService {
        val app = RuntimeEnvironment.getApplication()
        // A database another test class closed is not this run's: the app's database is built afresh, and the
        // singletons that keep one let go of the old.
        AppDatabase.instance = Room.databaseBuilder(app, AppDatabase::class.java, "MyDB").build()
        for (type in listOf(AllMusicProvider::class.java, ProviderMusicSource::class.java)) {
            // Each singleton's static INSTANCE is set to null so its next use builds afresh on the
            // new database. A renamed field throws NoSuchFieldException.
            type.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
        }
        // Room refuses clearAllTables on the main thread, so it runs on IO.
        runBlocking(Dispatchers.IO) { AppDatabase.getInstance().clearAllTables() }
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Dropped so the app connects afresh to the service bound below.
        MediaBrowserConnection.instance = null
        // Robolectric empties the main looper between tests, but the process-wide bus keeps its main-thread poster
        // marked busy when a test ended with a delivery still queued; it would then never deliver again.
        ReflectionHelpers.setStaticField(EventBus::class.java, "defaultInstance", null)
        return StartApp.bindMusicService(app).also { service = it }
    }

    /** The service goes away with the test, so it no longer answers the app's events. */
    fun release() {
        // Nothing this test stored is left for the next test class, which may reuse the database instance.
        runBlocking(Dispatchers.IO) { AppDatabase.getInstance().clearAllTables() }
        // Destroyed directly. Nothing else has stopped it.
        service?.onDestroy()
        service = null
        MediaBrowserConnection.instance = null
        sessionMetadata = null
    }

    fun until(what: String, condition: () -> Boolean) {
        // The deadline is 20 s of wall time. A condition that is already true returns at once.
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            assertTrue("timed out: $what", System.currentTimeMillis() < end)
            // Each round gives the looper 20 ms and background threads 20 ms of real time.
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
    }

    /** The row at `position`, scrolled into view. */
    fun row(list: RecyclerView, position: Int): View {
        list.scrollToPosition(position)
        // The holder exists only once the scrolled row has been laid out.
        until("row $position") { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }
}
