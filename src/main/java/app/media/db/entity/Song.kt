/*
 * Room row in cache_info_offline keyed by media_path, holding title, artist and thumbnail;
 * media_id may be left out of the constructor.
 */
package app.media.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "cache_info_offline")
data class Song(
    @PrimaryKey @ColumnInfo(name = "media_path") @JvmField var mediaPath: String,
    @JvmField var title: String,
    @JvmField var artist: String,
    @JvmField var thumbnail: String,
    @ColumnInfo(name = "media_id") @JvmField var mediaId: String = ""
)
