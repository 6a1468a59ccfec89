package app.download.scan

import com.app.music.modules.appdatabase.AppDatabase
import com.app.music.modules.service.downloadmanager.DownloadEvent
import com.app.music.modules.service.downloadmanager.DownloadQueue
import app.download.file.NotificationHelper
import com.app.music.utils.extensions.launchMain
import com.common.extensions.createDownloadEntity
import org.greenrobot.eventbus.EventBus
import nemxinh.music.R

suspend fun insertDownloadItem(
    info: DownloadQueue,
    status: Int,
    lvDownloadService: LVDownloadService
) {
    // The event entity and the stored entity are built from separate calls, so their timestamps
    // may differ by a few milliseconds.
    val downloadingSong = info.createDownloadEntity(status, System.currentTimeMillis())
    AppDatabase.instance.cacheDao.insertDownloading(
        info.createDownloadEntity(status, System.currentTimeMillis())
    )

    // When no downloads remain the service stops; otherwise it stays in the foreground, which
    // needs a notification on the main thread.
    if (AppDatabase.instance.cacheDao.countDownloadingByStatus() == 0) lvDownloadService.stopSelf()
    else launchMain {
        val notificationHelper = NotificationHelper(lvDownloadService)
        val notification = notificationHelper.buildDownloadProgressNotification(
            lvDownloadService.getString(R.string.notification_title),
            lvDownloadService.getString(R.string.notification_body_downloading)
        ).build()
        // Id 99 is reused, so each call replaces the same foreground notification instead of
        // adding one.
        lvDownloadService.startForeground(99, notification)
    }
    EventBus.getDefault().post(DownloadEvent(downloadingSong))
}
