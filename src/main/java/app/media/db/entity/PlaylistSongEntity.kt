package app.media.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The generated id is the only key. media_id with playlist_id is not unique, so each insert with
 * id 0 adds a row.
 */
@Entity(tableName = "song_playlist")
data class PlaylistSongEntity(
    @PrimaryKey(autoGenerate = true) @JvmField var id: Int,
    @ColumnInfo(name = "media_id") @JvmField var mediaId: String,
    @ColumnInfo(name = "playlist_id") @JvmField var playlistId: Int,
    @JvmField var title: String,
    @JvmField var subtitle: String,
    @JvmField var artist: String,
    @JvmField var source: String,
    @JvmField var thumbnail: String,
    @JvmField var isOnline: Boolean,
    @JvmField var duration: Long,
    @ColumnInfo(name = "expired_time") @JvmField var expiredTime: Long,
    @JvmField var createdAt: Long
)
