package app.download.scan

import android.media.MediaScannerConnection
import com.app.music.ThisApplication
import com.app.music.modules.appdatabase.AppDatabase
import com.app.music.modules.appdatabase.entity.Song
import com.app.music.modules.service.media.event.MediaInsertedEvent
import app.media.CacheDirs
import app.media.ImageLoader
import com.liulishuo.filedownloader.BaseDownloadTask
import org.greenrobot.eventbus.EventBus
import java.io.File

suspend fun insertMediaLibrary(insertedMediaInfo: BaseDownloadTask) {
    val mediaFilePath = insertedMediaInfo.path
    val mediaFile = File(mediaFilePath)
    val context = ThisApplication.appContext

    // The scan is started before the existence check, so the system scanner is told about the path
    // even if the file is gone.
    MediaScannerConnection.scanFile(
        context,
        arrayOf(insertedMediaInfo.path),
        null,
        ScanCompletionListener(insertedMediaInfo)
    )

    if (!mediaFile.exists()) return

    // Without a downloading record there is no title, artist or image, so nothing is cached.
    val downloadInfo =
        AppDatabase.instance.cacheDao.getDownloadingById(insertedMediaInfo.id) ?: return

    val imageCacheFile =
        File("${CacheDirs.imageCacheDir}${File.separator}image_file${System.currentTimeMillis()}")

    // An empty path marks a failed thumbnail save and selects the no-thumbnail updates below.
    val imgFilePath =
        if (ImageLoader.instance.saveBitmapToCache(context, downloadInfo.imageUrl, imageCacheFile)) {
            imageCacheFile.absolutePath
        } else {
            ""
        }

    val cacheInfoMusic =
        Song(mediaFilePath, downloadInfo.title, downloadInfo.artist, imgFilePath)

    // Playlist, history and now-playing rows for this path all get the same artist, -1 and
    // isShuffle = false, so the three lists stay in step.
    AppDatabase.instance.cacheDao.run {
        insertCacheInfo(cacheInfoMusic)
        if (imgFilePath.isEmpty()) {
            updateSongPlaylistSourceNoThumbnail(mediaFilePath, -1, downloadInfo.artist, isShuffle = false)
            updateHistorySourceNoThumbnail(mediaFilePath, -1, downloadInfo.artist, isShuffle = false)
            updateNowPlayingSource(mediaFilePath, -1, downloadInfo.artist, isShuffle = false)
        } else {
            updateSongPlaylistWithThumbnail(mediaFilePath, -1, downloadInfo.artist, isShuffle = false, imgFilePath)
            updateHistorySongWithThumbnail(mediaFilePath, -1, downloadInfo.artist, isShuffle = false, imgFilePath)
            updateNowPlayingSourceWithThumbnail(mediaFilePath, -1, downloadInfo.artist, isShuffle = false, imgFilePath)
        }
    }
    EventBus.getDefault().post(MediaInsertedEvent(cacheInfoMusic))
}
