/*
 * Room row in playlist. Room assigns id on insert when it is 0, and date_modify holds whatever
 * timestamp the caller supplies.
 */
package app.media.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "playlist")
data class PlaylistEntity(
    @PrimaryKey(autoGenerate = true) @JvmField var id: Int,
    @JvmField var title: String,
    @JvmField var owner: String,
    @JvmField var thumbnail: String,
    @ColumnInfo(name = "date_modify") @JvmField var dateModify: Long
)
