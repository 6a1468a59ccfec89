package app.download.file

import com.app.music.modules.appdatabase.AppDatabase
import com.app.music.modules.service.downloadmanager.DownloadEvent
import com.app.music.modules.service.downloadmanager.DownloadInfo
import app.media.CacheDirs
import com.common.extensions.sanitizeFileName
import com.common.extensions.toDownloadEntity
import e.g.a.k0.f_2
import e.g.a.l_2
import m.a.a.c_2
import java.io.File

suspend fun deleteDownloadFile(
    list: ArrayList<DownloadInfo>,
    helper: LVFileDownloadManager
) {
    // Each item is removed from the database and announced with an empty DownloadEvent before any
    // file work, so listeners refresh even when the files stay on disk.
    list.forEach {
        AppDatabase.instance.cacheDao.deleteDownloading(it.toDownloadEntity())
        c_2.b().f(DownloadEvent(null))

        val id = it.id
        // The path must match the one used when the file was written: cache folder, sanitized
        // name, then the audio suffix.
        val fileName = CacheDirs.cacheFolderPath + File.separator + it.fileName.sanitizeFileName() +
            helper.audioSuffix

        helper.dispatcher.e(id)
        // the files are only removed when the downloader's check on this id passes
        if (l_2.b.a.a.i(id)) {
            File(f_2.j(fileName)).run {
                if (exists()) delete()
            }
            File(fileName).run {
                if (exists()) delete()
            }
        }
    }
}
