/*
 * Room row in cache_song_online pairing a media id with a URL that expires.
 */
package app.media.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "cache_song_online")
data class CacheSongEntity(
    @PrimaryKey @ColumnInfo(name = "media_id") @JvmField var mediaId: String,
    @JvmField var url: String,
    @JvmField var expiryTime: Long
) {
    /**
     * Compares against epoch milliseconds; at exactly expiryTime the entry still counts as valid.
     */
    fun isExpired(): Boolean = System.currentTimeMillis() > expiryTime
}
