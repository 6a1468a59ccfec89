package com.app.music.modules.service.downloadmanager

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.media.MediaScannerConnection
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.media.MediaBrowserServiceCompat
import androidx.room.Room
import app.media.CacheDirs
import app.media.db.entity.DownloadEntity
import app.prefs.PrefsStore
import java.io.File
import app.download.file.DownloadStatus
import com.app.music.modules.appdatabase.AppDatabase
import com.app.music.modules.service.downloadmanager.service.LVDownloadService
import com.app.music.modules.service.exoplayer.media.MusicService
import app.music.media.library.AllMusicProvider
import app.music.media.library.ProviderMusicSource
import com.liulishuo.filedownloader.FileDownloadMessageStation
import com.liulishuo.filedownloader.FileDownloadServiceProxy
import org.robolectric.util.ReflectionHelpers
import com.liulishuo.filedownloader.MessageSnapshotGate
import com.liulishuo.filedownloader.message.MessageSnapshotFlow
import com.liulishuo.filedownloader.services.FileDownloadService
import com.liulishuo.filedownloader.util.FileDownloadProperties
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowStatFs
import java.net.InetSocketAddress
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/** The host around the download jobs: bound services, started services, a fresh database, waiting. */
class DownloadHost {
    val app: Application = RuntimeEnvironment.getApplication()
    private var downloads: ServiceController<LVDownloadService>? = null
    /**
     * Start ids rise with each delivered intent (1, 2, 3...), as Android's do.
     */
    private var startId = 0

    init {
        // the download folder's suffix, made once per install, stays what the folder path already holds
        PrefsStore.getPrefs().put("key_folder_file", File(CacheDirs.cacheFolderPath).name.removePrefix("VTMusicPlayer"))
        // Replaces the instance the last host closed in close(), so no test reads another's rows.
        AppDatabase.instance = Room.databaseBuilder(app, AppDatabase::class.java, "MyDB").build()
        // as in a new process: the song sources built over the last test's database go with it
        ReflectionHelpers.setStaticField(AllMusicProvider::class.java, "INSTANCE", null)
        ReflectionHelpers.setStaticField(ProviderMusicSource::class.java, "INSTANCE", null)
        // and a fresh bus: a main-thread delivery the last test's looper dropped would keep this one from delivering
        ReflectionHelpers.setStaticField(org.greenrobot.eventbus.EventBus::class.java, "defaultInstance", null)
        // FileDownloader hands callbacks over in batches posted to the main looper; a batch the last test's looper dropped
        // at its reset would leave the station waiting for it for good, which a new process never does
        FileDownloadMessageStation.getImpl().let { station ->
            listOf("waitingQueue", "disposingList").forEach { ReflectionHelpers.getField<MutableCollection<*>>(station, it).clear() }
        }
        // Storage permissions are granted so the app's permission checks pass before it writes
        // downloads.
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
        // a device with room on its storage (FileDownloader checks the free space before it writes)
        ShadowStatFs.registerStats(File("/"), 1 shl 20, 1 shl 20, 1 shl 20)
        bindFileDownloader()
    }

    /** What Android does when FileDownloader binds its download service: the library's service, created, hands out its binder. */
    private fun bindFileDownloader() {
        // The service class follows FileDownloader's process setting, so the binder handed over
        // matches the one the library binds to.
        val type = if (FileDownloadProperties.getImpl().processNonSeparate) FileDownloadService.SharedMainProcessService::class.java
        else FileDownloadService.SeparateProcessService::class.java
        val service = Robolectric.buildService(type).create().get()
        val binder = service.onBind(Intent(app, type))
        // The service side and the app side share one process here, so the snapshots the service just claimed
        // go straight to the app side's gate, as in FileDownloader's own one-process mode.
        MessageSnapshotFlow.getImpl().setReceiver(MessageSnapshotGate())
        // The app side's connection (a static, kept from test to test) gets this service's binder.
        val connection = FileDownloadServiceProxy::class.java.getDeclaredField("handler").apply { isAccessible = true }
            .get(FileDownloadServiceProxy.getImpl()) as ServiceConnection
        connection.onServiceConnected(ComponentName(app, type), binder)
    }

    /** As StartApp.bindMusicService: the app's MusicService hands its binder to the media browser. */
    fun bindMusicService() {
        val service = Robolectric.buildService(MusicService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, MusicService::class.java), service.onBind(Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE)))
    }

    /** Hands every startService(LVDownloadService) the app made to one running LVDownloadService, as Android does. */
    fun deliverStartedServices(): LVDownloadService? {
        while (true) {
            val intent = shadowOf(app).nextStartedService ?: break
            // Intents for other services are taken off the queue and dropped.
            if (intent.component?.className != LVDownloadService::class.java.name) continue
            // One controller is built on first use and kept, so later intents reach the same
            // running instance.
            val controller = downloads ?: Robolectric.buildService(LVDownloadService::class.java).create().also { downloads = it }
            controller.get().onStartCommand(intent, 0, ++startId)
        }
        // Null if no LVDownloadService intent has arrived yet.
        return downloads?.get()
    }

    fun close() {
        AppDatabase.instance?.close()
        // Nulled so nothing reaches the closed database through the static.
        AppDatabase.instance = null
    }

    /**
     * Only rows with plain FAIL status are left out; FAIL_EXPIRED rows stay.
     */
    fun rows(): List<DownloadEntity> = runBlocking { AppDatabase.getInstance().cacheDao().getDownloadingNotStatus(DownloadStatus.FAIL).toList() }

    fun row(title: String): DownloadEntity? = rows().firstOrNull { it.songTitle == title }

    companion object {
        /** Runs the main looper and hands on started services until probe gives a value. */
        @JvmStatic
        fun <T : Any> DownloadHost.waitFor(what: String, timeoutMs: Long = 20000, probe: () -> T?): T {
            // The timeout counts wall-clock time, since FileDownloader's threads run in real time.
            val end = System.currentTimeMillis() + timeoutMs
            while (true) {
                // the main looper's clock moves with the wall clock: FileDownloader hands its callbacks over in 10 ms batches
                ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
                deliverStartedServices()
                // The first non-null probe result ends the wait.
                probe()?.let { return it }
                if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what; downloads: " + rows().map { "${it.songTitle} ${it.status} ${it.downloadedBytes}/${it.totalBytes}" })
                // The sleep gives FileDownloader's own threads real time to progress between
                // looper runs.
                Thread.sleep(20)
            }
        }

        /** The first view under root showing text, and the row (direct child of list) holding it. */
        @JvmStatic
        fun rowShowing(list: ViewGroup, text: String): View? =
            (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { shows(it, text) }

        /**
         * Searches the view tree depth first; only TextViews are compared.
         */
        private fun shows(view: View, text: String): Boolean = when (view) {
            is TextView -> view.text.toString() == text
            is ViewGroup -> (0 until view.childCount).any { shows(view.getChildAt(it), text) }
            else -> false
        }
    }

    /**
     * An audio host that answers a request only while the test lets it ([answer], until [hold]), then sends its headers
     * and the first 4 KB and holds the rest until [stop]: a download from it connects when the test says, and stays running.
     */
    class HeldAudioServer(private val size: Int = 200_000) {
        /**
         * Volatile because hold() swaps the latch from the test thread while handler threads read
         * it.
         */
        @Volatile private var answering = CountDownLatch(1)
        private val stopped = CountDownLatch(1)
        private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            // Daemon threads, so a handler still waiting on a latch cannot keep the JVM alive.
            executor = Executors.newCachedThreadPool { Thread(it).apply { isDaemon = true } }
            createContext("/") { exchange ->
                runCatching {
                    answering.await()
                    // "bytes=4096-" gives 4096; a missing or unreadable Range gives 0, a full
                    // answer.
                    val first = exchange.requestHeaders.getFirst("Range")?.removePrefix("bytes=")?.substringBefore('-')?.toIntOrNull() ?: 0
                    exchange.responseHeaders.set("Accept-Ranges", "bytes")
                    // Every answer has the same ETag, so a resumed request sees the same file.
                    exchange.responseHeaders.set("ETag", "\"held\"")
                    exchange.responseHeaders.set("Content-Type", "audio/mpeg")
                    // With first = 4096 and size 200000: "bytes 4096-199999/200000", a 206 with
                    // 195904 bytes declared.
                    if (first > 0) exchange.responseHeaders.set("Content-Range", "bytes $first-${size - 1}/$size")
                    exchange.sendResponseHeaders(if (first > 0) 206 else 200, (size - first).toLong())
                    // Never writes more than the declared length, even for a range near the end.
                    exchange.responseBody.write(ByteArray(minOf(4096, size - first)))
                    exchange.responseBody.flush()
                    // Keeps the connection open, so the download stays running until stop().
                    stopped.await()
                }
                // Outside runCatching, so the exchange is closed even if writing failed.
                exchange.close()
            }
            start()
        }
        val url = "http://127.0.0.1:${server.address.port}/held.mp3"
        fun answer() = answering.countDown()
        /**
         * Only requests that arrive after this wait; ones already answered carry on.
         */
        fun hold() { answering = CountDownLatch(1) }
        fun stop() {
            // Releases both latches before stopping, so no handler is left blocked.
            answering.countDown(); stopped.countDown(); server.stop(0)
        }
    }
}

/** Android's media scanner reports each scanned file back with a content uri; Robolectric's records the path only. */
@Implements(MediaScannerConnection::class)
class ScanningMediaScanner {
    companion object {
        @JvmStatic
        @Implementation
        fun scanFile(context: android.content.Context, paths: Array<String>?, mimeTypes: Array<String>?, callback: MediaScannerConnection.OnScanCompletedListener?) {
            // The hash is masked to be non-negative, so the uri's id has no minus sign.
            paths?.forEach { path ->
                callback?.onScanCompleted(path, Uri.parse("content://media/external/audio/media/" + (path.hashCode() and 0x7fffffff)))
            }
        }
    }
}
