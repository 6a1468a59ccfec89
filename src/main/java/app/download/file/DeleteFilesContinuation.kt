/*
 * Cancels and removes a list of downloads. For each entry it deletes the pending database row,
 * posts a DownloadEvent and pauses the downloader task. It deletes the temp and final audio files
 * only when the downloader reports that it cleared that task's data.
 */
package app.download.file

import com.app.music.modules.appdatabase.AppDatabase
import app.music.media.events.DownloadEvent
import app.media.download.model.DownloadInfo
import app.media.CacheDirs
import app.util.sanitizeFileName
import app.util.toDownloadEntity
import com.liulishuo.filedownloader.util.FileDownloadUtils
import com.liulishuo.filedownloader.FileDownloadServiceProxy
import org.greenrobot.eventbus.EventBus
import java.io.File

suspend fun deleteDownloadFile(
    list: ArrayList<DownloadInfo>,
    helper: DownloadTaskHelper
) {
    list.forEach {
        AppDatabase.getInstance().cacheDao().deleteDownloading(it.toDownloadEntity())
        // One event with null is posted per entry, so listeners refresh once for each removed
        // item.
        EventBus.getDefault().post(DownloadEvent(null))

        val id = it.id
        val fileName = CacheDirs.cacheFolderPath + File.separator + it.songTitle.sanitizeFileName() +
            helper.audioSuffix

        helper.dispatcher.pause(id)
        // the files are only removed when the downloader's check on this id passes
        if (FileDownloadServiceProxy.getImpl().clearTaskData(id)) {
            File(FileDownloadUtils.getTempPath(fileName)).run {
                if (exists()) delete()
            }
            File(fileName).run {
                if (exists()) delete()
            }
        }
    }
}
