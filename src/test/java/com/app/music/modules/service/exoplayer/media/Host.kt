package com.app.music.modules.service.exoplayer.media

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.provider.MediaStore
import android.view.View
import androidx.media.MediaBrowserServiceCompat
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ActivityDeviceSongListBinding
import app.music.browser.MediaBrowserConnection
import com.app.music.modules.appdatabase.AppDatabase
import com.app.music.uidisplay.uidevicelist.LVDeviceSongListActivity
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowLooper
import stubs.media.AudioFolderProvider
import java.io.DataOutputStream
import java.io.File
import java.io.FileOutputStream
import java.nio.file.Files
import java.util.concurrent.TimeUnit

/** The simulated host shared by the playback job tests: songs on the device, the bound service, started screens. */
class Host {
    val app = RuntimeEnvironment.getApplication()

    init {
        // The bus is process-wide: services other tests left bound would otherwise take this test's events.
        org.robolectric.util.ReflectionHelpers.setStaticField(org.greenrobot.eventbus.EventBus::class.java, "defaultInstance", null)
    }
    private val screens = ArrayList<ActivityController<*>>()
    private var serviceController: ServiceController<MusicService>? = null
    lateinit var service: MusicService
    /** Titles of the songs the player started, in order. */
    val started = ArrayList<String?>()
    /**
     * Null when there is no item or its tag is not a MediaItemDescription.
     */
    private fun title(item: com.google.android.exoplayer2.MediaItem?) = (item?.localConfiguration?.tag as? app.music.service.notification.model.MediaItemDescription)?.title

    /** Device songs `names` (60 s WAV files each) in a fresh folder, served through the media store. */
    fun deviceSongs(vararg names: String): Host {
        val folder = Files.createTempDirectory("songs").toFile()
        // Modified times rise with the order of the names: 1000000 ms for the first, 2000000 for
        // the second.
        names.forEachIndexed { i, name -> wav(File(folder, "$name.wav")); File(folder, "$name.wav").setLastModified(1_000_000L * (i + 1)) }
        // The root is set before the provider is registered.
        AudioFolderProvider.root = folder
        Robolectric.setupContentProvider(AudioFolderProvider::class.java, MediaStore.AUTHORITY)
        return this
    }

    /** A fresh MusicService bound the way the media browser binds it, with a fresh shared connection. */
    fun bindService(): MusicService {
        // The old service is destroyed first, so two services never share the player and the bus.
        serviceController?.destroy()
        serviceController = Robolectric.buildService(MusicService::class.java).create()
        service = serviceController!!.get()
        // The player renders far faster than real time here, so what it started is recorded as it happens.
        service.exoPlayer.addListener(object : com.google.android.exoplayer2.Player.Listener {
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                // Covers the first start; a move to the next item while playing does not change
                // isPlaying, so the transition below records those.
                if (isPlaying) started.add(title(service.exoPlayer.currentMediaItem))
            }
            override fun onMediaItemTransition(item: com.google.android.exoplayer2.MediaItem?, reason: Int) {
                if (service.exoPlayer.isPlaying) started.add(title(item))
            }
        })
        val binder = service.onBind(Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE))
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, MusicService::class.java), binder)
        // Cleared so the next screen builds a connection to this service instead of the previous
        // one.
        MediaBrowserConnection.instance = null
        return service
    }

    fun <A : Activity> start(type: Class<A>, intent: Intent? = null): A {
        val controller = Robolectric.buildActivity(type, intent).setup()
        screens.add(controller)
        idle()
        return controller.get()
    }

    /** Ends the screens and the service, as when the process goes away; the database and preferences stay. */
    fun stopAll() {
        // The last screen started ends first, as the top of the stack would.
        screens.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        screens.clear()
        started.clear()
        runCatching { serviceController?.destroy() }
        serviceController = null
        // Each step is wrapped, so one failing callback does not stop the rest of the teardown.
        runCatching { idle() }
    }

    fun close() {
        runCatching { stopAll() }
        SessionHost.reset()
        clearDatabase()
        org.robolectric.util.ReflectionHelpers.setStaticField(org.greenrobot.eventbus.EventBus::class.java, "defaultInstance", null)
    }

    /** Follows the activity the last tap started. */
    fun <A : Activity> follow(type: Class<A>): A {
        // fail throws, so the null after it only satisfies the types.
        val intent = shadowOf(app).nextStartedActivity ?: fail("nothing started").let { null }
        org.junit.Assert.assertEquals(type.name, intent!!.component!!.className)
        return start(type, intent)
    }

    /** Taps the row `id` of the sheet shown under `tag`. */
    fun tapInDialog(activity: androidx.fragment.app.FragmentActivity, tag: String, id: Int) {
        idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag(tag) as androidx.fragment.app.DialogFragment
        sheet.requireDialog().findViewById<View>(id)!!.performClick()
        idle()
    }

    fun player() = service.exoPlayer
    fun tag(i: Int) = player().getMediaItemAt(i).localConfiguration!!.tag as app.music.service.notification.model.MediaItemDescription
    fun playerTitles() = (0 until player().mediaItemCount).map { tag(it).title }
    /**
     * Null while the player holds no items.
     */
    fun current() = if (player().mediaItemCount == 0) null else tag(player().currentMediaItemIndex).title
    fun queueTitles() = kotlinx.coroutines.runBlocking { AppDatabase.getInstance().cacheDao().getNowPlayingList().map { it.title } }

    /** What a timeout reports: the player's items, position in them and state. */
    fun state() = if (!::service.isInitialized) "" else with(service.exoPlayer) {
        "player " + (0 until mediaItemCount).map { (getMediaItemAt(it).localConfiguration?.tag as? app.music.service.notification.model.MediaItemDescription)?.title } +
            " started $started at $currentMediaItemIndex playing=$isPlaying state=$playbackState error=${playerError?.message}"
    }

    /**
     * Runs the main looper until `done` holds, moving the clock the player's threads share `step` ms a step (the player
     * renders as fast as it moves); an online song's player retries its placeholder source for seconds, so it wants longer steps.
     */
    fun waitFor(what: String, seconds: Int = 20, step: Long = 1, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!done()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what; " + state())
            // The clock moves step ms at a time, then real time passes so the player's threads can
            // run.
            ShadowLooper.idleMainLooper(step, TimeUnit.MILLISECONDS)
            Thread.sleep(5)
        }
    }

    /** The device song list screen once it lists its three songs. */
    fun deviceList(): Pair<LVDeviceSongListActivity, RecyclerView> {
        val screen = start(LVDeviceSongListActivity::class.java)
        val list = (screen.binding as ActivityDeviceSongListBinding).rcvSongs
        waitFor("device songs listed") { list.adapter!!.itemCount == 3 }
        return screen to list
    }

    fun idle(ms: Long = 200) = ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS)

    /** Lays the list out and taps row `position`. */
    fun tapRow(list: RecyclerView, position: Int, child: Int = 0) {
        // Measure and layout create the view holders; without them the lookup below finds none.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val row = list.findViewHolderForAdapterPosition(position)!!.itemView
        (if (child == 0) row else row.findViewById<View>(child)!!).performClick()
        idle()
    }

    companion object {
        /**
         * Room refuses database access on the main thread, so the clearing runs on a worker and is
         * joined.
         */
        fun clearDatabase() = Thread { AppDatabase.getInstance().clearAllTables() }.run { start(); join() }

        private fun wav(file: File) {
            // 960000 bytes at 8000 samples/s, mono, 16 bits (16000 bytes/s) is 60 seconds.
            val data = 960000
            DataOutputStream(FileOutputStream(file)).use { out ->
                fun le32(v: Int) = out.writeInt(Integer.reverseBytes(v))
                fun le16(v: Int) = out.writeShort(java.lang.Short.reverseBytes(v.toShort()).toInt())
                // The RIFF size counts everything after its own field: 36 header bytes plus the
                // data.
                out.writeBytes("RIFF"); le32(36 + data); out.writeBytes("WAVE")
                // fmt chunk: length 16, PCM (1), 1 channel, 8000 Hz, 16000 bytes/s, 2-byte frames,
                // 16 bits.
                out.writeBytes("fmt "); le32(16); le16(1); le16(1); le32(8000); le32(16000); le16(2); le16(16)
                out.writeBytes("data"); le32(data); out.write(ByteArray(data))
            }
        }
    }
}
