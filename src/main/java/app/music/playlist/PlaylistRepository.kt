/*
 * Saves a playlist order by storing each item's position as its modification value.
 */
package app.music.playlist

import app.music.uidisplay.uibase.LVBaseRepository
import app.playlist.model.PlaylistUI
import app.util.toPlaylistEntity
import com.app.music.modules.appdatabase.AppDatabase

class PlaylistRepository(val database: AppDatabase) : LVBaseRepository(database) {

    suspend fun swapPlaylists(items: List<PlaylistUI>) {
        items.forEachIndexed { index, item ->
            if (index > 0) {
                val playlistEntity = item.toPlaylistEntity()
                playlistEntity.dateModify = index.toLong()
                database.cacheDao().insertPlaylist(playlistEntity)
            }
        }
    }
}
