/*
 * Room row in history_song for one played track. It is keyed by media_id, so each media id has at
 * most one row, and it keeps position, duration, expired_time and timestamp as given.
 */
package app.media.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "history_song")
data class HistorySongEntity(
    @PrimaryKey @ColumnInfo(name = "media_id") @JvmField var mediaId: String,
    @JvmField var position: Int,
    @JvmField var title: String,
    @JvmField var subtitle: String,
    @JvmField var artist: String,
    @JvmField var source: String,
    @JvmField var thumbnail: String,
    @JvmField var isOnline: Boolean,
    @JvmField var duration: Long,
    @ColumnInfo(name = "expired_time") @JvmField var expiredTime: Long,
    @JvmField var timestamp: Long
)
