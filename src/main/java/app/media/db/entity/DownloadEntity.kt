/*
 * Room row in the downloading table for one download: song details, status, byte progress and
 * timing, keyed by the download_id column. Its fields match DownloadInfo field for field and in
 * the same order, and speed is 0 when not given.
 */
package app.media.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.download.file.DownloadStatus

@Entity(tableName = "downloading")
data class DownloadEntity(
    @PrimaryKey @ColumnInfo(name = "download_id") @JvmField var id: Int,
    @JvmField var songId: String,
    @JvmField var songUrl: String,
    @JvmField var channelName: String,
    @JvmField var songTitle: String,
    @JvmField var songAvatarUrl: String,
    @JvmField var status: DownloadStatus,
    @JvmField var downloadedBytes: Long,
    @JvmField var totalBytes: Long,
    @JvmField var startedAt: Long,
    @JvmField var completedAt: Long,
    @ColumnInfo(name = "time_download") @JvmField var timestamp: Long,
    @JvmField var speed: Long = 0L
)
