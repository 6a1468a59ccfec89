/*
 * Records a download in the pending table with the given status and the current time. It then
 * either stops the download service when the status count is zero or keeps the service in the
 * foreground with a progress notification. Finally it posts a DownloadEvent carrying the new
 * entry.
 */
package app.download.scan

import com.app.music.modules.appdatabase.AppDatabase
import app.music.media.events.DownloadEvent
import app.media.download.model.DownloadQueue
import app.download.file.NotificationHelper
import app.music.utils.extensions.launchMain
import app.util.toPendingDownload
import app.util.countDownloadingByStatus
import com.app.music.modules.service.downloadmanager.service.LVDownloadService
import org.greenrobot.eventbus.EventBus
import nemxinh.music.R

suspend fun insertDownloadItem(
    info: DownloadQueue,
    status: Int,
    service: LVDownloadService
) {
    val downloadingSong = info.toPendingDownload(status, System.currentTimeMillis())
    AppDatabase.getInstance().cacheDao().insertDownloading(
        info.toPendingDownload(status, System.currentTimeMillis())
    )

    if (AppDatabase.getInstance().cacheDao().countDownloadingByStatus() == 0) service.stopSelf()
    else launchMain {
        val notificationHelper = NotificationHelper(service)
        val notification = notificationHelper.buildDownloadProgressNotification(
            service.getString(R.string.notification_title),
            service.getString(R.string.notification_body_downloading)
        ).build()
        // The fixed id 99 means repeated calls replace the same foreground notification instead of
        // adding new ones.
        service.startForeground(99, notification)
    }
    EventBus.getDefault().post(DownloadEvent(downloadingSong))
}
