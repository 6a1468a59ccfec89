package app.download.file

import com.app.music.modules.appdatabase.AppDatabase
import com.app.music.modules.service.downloadmanager.DownloadEvent
import com.app.music.modules.service.downloadmanager.DownloadInfo
import app.media.CacheDirs
import com.common.extensions.sanitizeFileName
import com.common.extensions.toDownloadEntity
import com.liulishuo.filedownloader.util.FileDownloadUtils
import com.liulishuo.filedownloader.FileDownloadServiceProxy
import org.greenrobot.eventbus.EventBus
import java.io.File

suspend fun deleteDownloadFile(
    list: ArrayList<DownloadInfo>,
    helper: LVFileDownloadManager
) {
    // Each item is removed from the database and announced with an empty DownloadEvent before any
    // file work, so listeners refresh even when the files stay on disk.
    list.forEach {
        AppDatabase.instance.cacheDao.deleteDownloading(it.toDownloadEntity())
        EventBus.getDefault().post(DownloadEvent(null))

        val id = it.id
        // The path must match the one used when the file was written: cache folder, sanitized
        // name, then the audio suffix.
        val fileName = CacheDirs.cacheFolderPath + File.separator + it.fileName.sanitizeFileName() +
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
