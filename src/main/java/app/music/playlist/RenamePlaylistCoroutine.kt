/*
 * Renames a playlist by converting it to an entity, setting the new title and inserting it through
 * the cache DAO, then reloads the playlists.
 */
package app.music.playlist

import app.playlist.model.PlaylistUI
import app.util.toPlaylistEntity
import com.app.music.uidisplay.uimain.playlist.LVPlayerInsideMainViewModel

suspend fun renamePlaylist(
    viewModel: LVPlayerInsideMainViewModel,
    playlist: PlaylistUI,
    newName: String
) {
    val dao = viewModel.mRepository.database.cacheDao()
    val playlistEntity = playlist.toPlaylistEntity()
    playlistEntity.title = newName
    dao.insertPlaylist(playlistEntity)
    viewModel.loadPlaylist()
}
