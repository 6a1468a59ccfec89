/*
 * Queues audio downloads with FileDownloader, keeps one database row per task in step with that
 * task's callbacks, and shows progress and completion notifications. onStartCommand reads an
 * action code and parcelable lists from the intent. Download resolves each song's URL, enqueues a
 * task and inserts its row, while pause, resume and delete work on DownloadInfo lists. Every
 * callback of the shared listener funnels into updateDownloadItem, which writes the row under a
 * mutex and posts a DownloadEvent. It then stops the service when countDownloadingByStatus returns
 * zero, or otherwise keeps it in the foreground under notification id 99.
 */
package com.app.music.modules.service.downloadmanager.service

import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import android.util.Patterns
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.util.isLinkExpired
import app.util.formatFileSizeProgress
import app.util.sanitizeFileName
import app.util.countDownloadingByStatus
import app.music.media.events.DownloadEvent
import app.media.download.model.DownloadInfo
import app.media.download.model.DownloadQueue
import app.download.file.deleteDownloadFile
import app.download.file.DownloadStatus
import app.download.file.DownloadTaskHelper
import app.download.file.NotificationHelper
import app.download.file.TaskLogListener
import app.download.scan.insertDownloadItem
import app.download.scan.insertMediaLibrary
import app.music.core.modules.url.UrlResolver
import app.music.utils.extensions.launchIO
import app.music.utils.extensions.launchMain
import app.media.CacheDirs
import com.app.music.modules.appdatabase.AppDatabase
import com.app.music.uidisplay.uimain.LVMainActivity
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import nemxinh.music.R
import org.greenrobot.eventbus.EventBus
import java.io.File
import kotlin.random.Random

class LVDownloadService : Service() {

    /**
     * One listener instance is attached to every task this service creates, so all task callbacks
     * share updateDownloadItem and the same notification handling.
     */
    private val listener = object : TaskLogListener() {

        override fun blockComplete(task: BaseDownloadTask) {
            super.blockComplete(task)
            with(NotificationManagerCompat.from(this@LVDownloadService)) {
                val builder = NotificationHelper(this@LVDownloadService).buildDownloadDoneNotification(
                    task.filename,
                    resources.getString(R.string.notification_download_completed)
                )
                notify(task.id, builder.build())
            }
            updateDownloadItem(task.id, DownloadStatus.COMPLETED, task.largeFileTotalBytes, task.largeFileSoFarBytes, task.speed.toLong())
        }

        override fun completed(task: BaseDownloadTask) {
            super.completed(task)
            with(NotificationManagerCompat.from(this@LVDownloadService)) {
                val builder = NotificationHelper(this@LVDownloadService).buildDownloadDoneNotification(
                    task.filename,
                    getString(R.string.notification_download_completed)
                )
                // A notification is identified by its tag and id together. Without this cancel,
                // the untagged one posted under the same task id by progress or blockComplete
                // would stay beside the tagged "Downloader" one.
                cancel(task.id)
                notify("Downloader", task.id, builder.build())
            }
            updateDownloadItem(task.id, DownloadStatus.COMPLETED, task.largeFileTotalBytes, task.largeFileSoFarBytes, task.speed.toLong())
            // The media-library insert runs on an IO coroutine, after the row update has already
            // been queued.
            launchIO {
                insertMediaLibrary(task)
            }
        }

        // This is the only callback that passes a timestamp, so the row's timestamp records when
        // the connection was made. All later updates leave it unchanged.
        override fun connected(task: BaseDownloadTask, etag: String?, resumed: Boolean, soFar: Long, total: Long) {
            super.connected(task, etag, resumed, soFar, total)
            updateDownloadItem(task.id, DownloadStatus.DOWNLOADING, total, soFar, task.speed.toLong(), System.currentTimeMillis())
        }

        // Removes the progress notification for this task id, since no further progress callbacks
        // refresh it.
        override fun paused(task: BaseDownloadTask, soFar: Long, total: Long) {
            super.paused(task, soFar, total)
            with(NotificationManagerCompat.from(this@LVDownloadService)) {
                cancel(task.id)
            }
            updateDownloadItem(task.id, DownloadStatus.PAUSE, task.largeFileTotalBytes, task.largeFileSoFarBytes, task.speed.toLong())
        }

        override fun pending(task: BaseDownloadTask, soFar: Long, total: Long) {
            super.pending(task, soFar, total)
            updateDownloadItem(task.id, DownloadStatus.PENDING, total, soFar, task.speed.toLong())
        }

        // The failure status depends on isLinkExpired for this service, not on the throwable. True
        // gives FAIL_EXPIRED, otherwise FAIL_NETWORK.
        override fun error(task: BaseDownloadTask, e: Throwable) {
            super.error(task, e)
            updateDownloadItem(
                task.id, if (this@LVDownloadService.isLinkExpired())
                    DownloadStatus.FAIL_EXPIRED else DownloadStatus.FAIL_NETWORK, task.largeFileTotalBytes, task.largeFileSoFarBytes, task.speed.toLong()
            )
        }

        override fun progress(task: BaseDownloadTask, soFar: Long, total: Long) {
            super.progress(task, soFar, total)
            // Update downloading item
            updateDownloadItem(task.id, DownloadStatus.DOWNLOADING, total, soFar, task.speed.toLong())
            val downloadingSummary = formatFileSizeProgress(soFar, total)
            // Building notification
            val percent = if (total <= 0) 0 else (soFar.toDouble() / total * 100).toInt()
            val downloadNotificationHelper = NotificationHelper(this@LVDownloadService)
            // Names longer than 30 characters keep their first 30 plus "...", so a 42-character
            // name shows as 33 characters. A null filename gives an empty title.
            val contentTitle = task.filename?.let {
                if (it.length > 30) {
                    it.substring(0, 30) + "..."
                } else {
                    it
                }
            } ?: ""
            val builder = NotificationCompat.Builder(downloadNotificationHelper.applicationContext, "com.music.DOWNLOAD_CHANNEL")
                .setSound(null)
                .setContentText(downloadingSummary)
                .setContentTitle(contentTitle)
                .setSmallIcon(R.drawable.ic_download)
                .setColor(ContextCompat.getColor(downloadNotificationHelper, R.color.primary_color))
                .setAutoCancel(true)
                .setWhen(downloadNotificationHelper.timestamp)
                .setGroup("Downloader")
                .setGroupSummary(true)
                .setProgress(100, percent, percent == 0)
            // A random request code per notification keeps this PendingIntent distinct from those
            // built for other tasks.
            val requestId = Random.nextInt()
            val intentTap = Intent(downloadNotificationHelper, LVMainActivity::class.java).apply {
                putExtra("extra_status", "STATUS_DOWNLOADED")
            }
            // From API 31 the PendingIntent is created with FLAG_IMMUTABLE, and below that with
            // FLAG_UPDATE_CURRENT.
            builder.setContentIntent(
                PendingIntent.getActivity(
                    downloadNotificationHelper, requestId, intentTap, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        PendingIntent.FLAG_IMMUTABLE
                    } else {
                        PendingIntent.FLAG_UPDATE_CURRENT
                    }
                )
            )
            with(NotificationManagerCompat.from(this@LVDownloadService)) {
                notify(task.id, builder.build())
            }
        }
    }

    /**
     * Serialises the read, modify and write of download rows across all task callbacks, so
     * concurrent callbacks cannot overwrite each other's fields.
     */
    private val updateLock = Mutex()

    /**
     * Runs on an IO coroutine that queues for the lock before this returns, so the writes land in
     * the order of the calls; an id with no stored row changes nothing but still triggers the
     * stop-or-foreground check.
     */
    private fun updateDownloadItem(
        id: Int,
        status: DownloadStatus,
        totalBytes: Long,
        downloadedBytes: Long,
        speed: Long,
        timestamp: Long? = null
    ) {
        CoroutineScope(Dispatchers.IO).launch(start = CoroutineStart.UNDISPATCHED) {
            updateLock.withLock {
                // The id is the FileDownloader task id, the same one onStartCommand passes to
                // insertDownloadItem when it creates the row.
                val item = AppDatabase.getInstance().cacheDao().getDownloadingById(id)
                item?.apply {
                    this.status = status
                    this.totalBytes = totalBytes
                    this.downloadedBytes = downloadedBytes
                    this.speed = speed
                    // A null timestamp leaves the stored one as it was.
                    timestamp?.let { time -> this.timestamp = time }
                    AppDatabase.getInstance().cacheDao().updateDownloading(this)
                    EventBus.getDefault()
                        .post(DownloadEvent(this))
                }
                // The stop-or-foreground choice runs after every update, whether or not a row was
                // found.
                val count = AppDatabase.getInstance().cacheDao().countDownloadingByStatus()
                if (count == 0) {
                    stopSelf()
                } else {
                    // startForeground is called again on the main thread after each non-final
                    // update, re-posting the same id 99 notification with fixed title and body
                    // strings.
                    launchMain {
                        val downloadNotificationHelper = NotificationHelper(this@LVDownloadService)
                        val contentTitle = resources.getString(R.string.notification_title)
                        val downloadingSummary = resources.getString(R.string.notification_body_downloading)
                        val builder = downloadNotificationHelper.buildDownloadProgressNotification(contentTitle, downloadingSummary)
                        startForeground(99, builder.build())
                    }
                }
            }
        }
    }

    /**
     * The service is only started, never bound, so binding returns null.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent, as a sticky restart can deliver, gives action -1 and an empty list, which
        // match no branch.
        val action = intent?.getIntExtra(EXTRA_ACTION, -1) ?: -1
        val downloadInfoList = intent?.getParcelableArrayListExtra<DownloadInfo>(EXTRA_DOWNLOAD_INFO) ?: arrayListOf()
        when (action) {
            ACTION_DOWNLOAD -> {
                var mediaQueue: ArrayList<DownloadQueue>? = intent?.getParcelableArrayListExtra<DownloadQueue>(EXTRA_MEDIA_INFO) ?: arrayListOf()
                // An empty queue becomes null, so no coroutine is launched for it.
                mediaQueue = mediaQueue?.takeIf { it.isNotEmpty() }
                mediaQueue?.let { queue ->
                        launchIO {
                            val urlResolver = UrlResolver()
                            for (item in queue) {
                                // When songUrl is not a web URL, the link comes from the cached
                                // entry for songId, or else from UrlResolver. A null result skips
                                // the item.
                                val url = if (!Patterns.WEB_URL.matcher(item.songUrl).matches()) {
                                    val post = AppDatabase.getInstance().findFromCache(item.songId)
                                    post?.url ?: urlResolver.resolveUrl(item.songId)
                                } else {
                                    item.songUrl
                                }
                                url?.let {
                                    val fileName = item.songTitle
                                    val downloadTaskHelper = DownloadTaskHelper.instance
                                    val request = FileDownloader.getImpl().create(it)
                                    // The target path is the cache folder plus the sanitised title
                                    // plus the helper's audio suffix, so it depends only on the
                                    // title.
                                    request.setPath(CacheDirs.cacheFolderPath + File.separator + fileName.sanitizeFileName() + downloadTaskHelper.audioSuffix)
                                    request.setForceReDownload(true)
                                    request.setListener(listener)
                                    // Progress callbacks come at most once every 1500 ms and at
                                    // most 2000 times per task. Each one triggers a row update and
                                    // a notification.
                                    request.setCallbackProgressMinInterval(1500)
                                    request.setAutoRetryTimes(downloadTaskHelper.autoRetryTimes)
                                    request.setCallbackProgressTimes(2000)
                                    // The task is only added to the queue here. All queued tasks
                                    // are started together by startQueuedTasks after the loop.
                                    val taskId = request.asInQueueTask().enqueue()
                                    // The resolved link replaces the id or raw value, so the row
                                    // inserted next carries a direct URL.
                                    item.apply {
                                        this.songUrl = it
                                    }
                                    // The row is written before the queue starts, so every
                                    // callback finds it.
                                    insertDownloadItem(item, taskId, this@LVDownloadService)
                                }
                            }
                            // Runs once after the loop, even when no item resolved to a URL.
                            DownloadTaskHelper.instance.startQueuedTasks(listener)
                        }
                }
            }
            ACTION_PAUSE -> {
                // Each DownloadInfo id is passed straight to the helper's dispatcher as the task
                // to pause.
                val idList = downloadInfoList.map { item -> item.id }
                for (id in idList) {
                    DownloadTaskHelper.instance.dispatcher.pause(id)
                }
            }
            ACTION_DELETE -> {
                // File deletion is handed to deleteDownloadFile on an IO coroutine.
                launchIO {
                    deleteDownloadFile(downloadInfoList, DownloadTaskHelper.instance)
                }
            }
            // Builds a fresh request from the stored URL and title with the same path rule and
            // settings as a new download, but inserts no new row.
            ACTION_RESUME -> {
                val downloadTaskHelper = DownloadTaskHelper.instance
                for (info in downloadInfoList) {
                    val url = info.songUrl
                    val request = FileDownloader.getImpl().create(url)
                    request.setPath(CacheDirs.cacheFolderPath + File.separator + info.songTitle.sanitizeFileName() + downloadTaskHelper.audioSuffix)
                    request.setForceReDownload(true)
                    request.setCallbackProgressMinInterval(1500)
                    request.setCallbackProgressTimes(2000)
                    request.setAutoRetryTimes(downloadTaskHelper.autoRetryTimes)
                    request.setListener(listener)
                    request.asInQueueTask().enqueue()
                }
                // Tasks are started only when at least one was enqueued.
                if (downloadInfoList.isNotEmpty()) {
                    downloadTaskHelper.startQueuedTasks(listener)
                }
            }
        }
        // The system may restart the service with a null intent, which the defaults on the first
        // line of this method absorb.
        return START_STICKY
    }

    companion object {

        /**
         * Start download new files
         */
        const val ACTION_DOWNLOAD = 1

        /**
         * Pause downloading
         */
        const val ACTION_PAUSE = 2

        /**
         * Downloading previously
         */
        const val ACTION_RESUME = 3

        /**
         * Delete downloaded files
         */
        const val ACTION_DELETE = 4

        /**
         * Carries the DownloadQueue list, which only ACTION_DOWNLOAD reads.
         */
        const val EXTRA_MEDIA_INFO = "extra_media_info"

        /**
         * Carries the DownloadInfo list used by the pause, resume and delete actions.
         */
        const val EXTRA_DOWNLOAD_INFO = "extra_download_info"

        /**
         * Holds one of the ACTION_ codes. When it is missing, onStartCommand reads -1 and does
         * nothing.
         */
        const val EXTRA_ACTION = "extra_action"
    }
}
