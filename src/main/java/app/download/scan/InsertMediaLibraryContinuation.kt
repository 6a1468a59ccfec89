/*
 * Adds a finished download to the local library. It asks the media scanner to index the file,
 * then, if the file exists and its pending row is found by task id, it caches the artwork and
 * inserts a Song. It then repoints the playlist, history and now-playing rows to the local file
 * and posts MediaInsertedEvent.
 */
package app.download.scan

import android.media.MediaScannerConnection
import com.app.music.ThisApplication
import com.app.music.modules.appdatabase.AppDatabase
import app.media.db.entity.Song
import app.music.media.events.MediaInsertedEvent
import app.media.CacheDirs
import app.media.ImageLoader
import com.liulishuo.filedownloader.BaseDownloadTask
import org.greenrobot.eventbus.EventBus
import java.io.File

suspend fun insertMediaLibrary(task: BaseDownloadTask) {
    val mediaFilePath = task.path
    val mediaFile = File(mediaFilePath)
    val context = ThisApplication.appContext

    // The scan request goes out before the existence check, so it is issued even when the function
    // returns early below.
    MediaScannerConnection.scanFile(
        context,
        arrayOf(task.path),
        null,
        ScanCompletionListener(task)
    )

    if (!mediaFile.exists()) return

    // Without a pending row for this task id there is no title or artwork to use, so nothing is
    // written and no event is posted.
    val downloadInfo =
        AppDatabase.getInstance().cacheDao().getDownloadingById(task.id) ?: return

    // The millisecond timestamp in the name keeps each cached image file separate.
    val imageCacheFile =
        File("${CacheDirs.cacheImageFolderPath}${File.separator}image_file${System.currentTimeMillis()}")

    // An empty path marks a failed artwork save and selects the no-thumbnail updates below.
    val imgFilePath =
        if (ImageLoader.saveBitmapToCache(context, downloadInfo.songAvatarUrl, imageCacheFile)) {
            imageCacheFile.absolutePath
        } else {
            ""
        }

    val cachedSong =
        Song(mediaFilePath, downloadInfo.songTitle, downloadInfo.channelName, imgFilePath, downloadInfo.songId)

    // Playlist, history and now-playing rows of this song all get the same path, -1 and
    // isOnline = false, so the three lists stay in step.
    AppDatabase.getInstance().cacheDao().run {
        insertCacheInfo(cachedSong)
        if (imgFilePath.isEmpty()) {
            updateSongPlaylistSourceNoThumbnail(mediaFilePath, -1, downloadInfo.songId, isOnline = false)
            updateHistorySourceNoThumbnail(mediaFilePath, -1, downloadInfo.songId, isOnline = false)
            updateNowPlayingSource(mediaFilePath, -1, downloadInfo.songId, isOnline = false)
        } else {
            updateSongPlaylistWithThumbnail(mediaFilePath, -1, imgFilePath, isOnline = false, downloadInfo.songId)
            updateHistorySongWithThumbnail(mediaFilePath, -1, imgFilePath, isOnline = false, downloadInfo.songId)
            updateNowPlayingSourceWithThumbnail(mediaFilePath, -1, imgFilePath, isOnline = false, downloadInfo.songId)
        }
    }
    EventBus.getDefault().post(MediaInsertedEvent(cachedSong))
}
