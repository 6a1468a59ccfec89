/*
 * Room row in now_playing for one track. The key is a separate numeric id rather than media_id, so
 * the same media_id can appear in several rows.
 */
package app.media.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "now_playing")
data class NowPlayingEntity(
    @PrimaryKey @JvmField var id: Long,
    @ColumnInfo(name = "media_id") @JvmField var mediaId: String,
    @JvmField var title: String,
    @JvmField var subtitle: String,
    @JvmField var artist: String,
    @JvmField var source: String,
    @JvmField var thumbnail: String,
    @JvmField var isOnline: Boolean,
    @ColumnInfo(name = "expired_time") @JvmField var expiredTime: Long,
    @JvmField var timestamp: Long,
    @JvmField var duration: Long
)
