/*
 * Room relation result: a playlist row together with the songs whose playlist_id equals that
 * playlist's id.
 */
package app.media.db.entity

import androidx.room.Embedded
import androidx.room.Relation

data class PlaylistDetail(
    @Embedded @JvmField var playlist: PlaylistEntity?,
    @Relation(parentColumn = "id", entityColumn = "playlist_id")
    @JvmField var songs: List<PlaylistSongEntity>?
)
