/*
 * Room row in recommend_music holding a list of recommended songs, keyed by a video id stored in
 * the media_id column, plus a timestamp.
 */
package app.media.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.media.model.ItemDetail

@Entity(tableName = "recommend_music")
data class CachedRecommend(
    @PrimaryKey @ColumnInfo(name = "media_id") @JvmField var videoId: String,
    @JvmField var items: ItemDetail,
    @JvmField var timestamp: Long
)
