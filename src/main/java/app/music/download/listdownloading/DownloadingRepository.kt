/*
 * Reads download records whose status is not COMPLETED from the cache table and copies each one
 * into a DownloadInfo for the downloading list.
 */
package app.music.download.listdownloading

import app.media.download.model.DownloadInfo
import app.download.file.DownloadStatus
import app.music.uidisplay.uibase.LVBaseRepository
import com.app.music.modules.appdatabase.AppDatabase

class DownloadingRepository(
    val mAppDatabase: AppDatabase
) : LVBaseRepository(mAppDatabase) {
    suspend fun getAllDownloadingItem(): List<DownloadInfo> {
        val downloads = mAppDatabase.cacheDao().getDownloadingNotStatus(DownloadStatus.COMPLETED)

        // Fields are passed by position, so their order must match the DownloadInfo constructor's
        // parameter order.
        return downloads.map { entity ->
            DownloadInfo(
                entity.id,
                entity.songId,
                entity.songUrl,
                entity.channelName,
                entity.songTitle,
                entity.songAvatarUrl,
                entity.status,
                entity.downloadedBytes,
                entity.totalBytes,
                entity.startedAt,
                entity.completedAt,
                entity.timestamp
            )
        }
    }
}
