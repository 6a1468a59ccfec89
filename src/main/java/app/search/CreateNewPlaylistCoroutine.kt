/*
 * Inserts a new playlist and links every given song to it through the cache DAO. It then reports
 * success on the view model's playlistSavedState and posts a PlaylistChangedEvent on the default
 * EventBus. If any insert throws, neither signal is sent.
 */
package app.search

import app.media.db.entity.PlaylistEntity
import app.music.core.data.resource.Resource
import app.music.media.library.Song
import app.music.media.events.PlaylistChangedEvent
import app.util.toPlaylistSongEntity
import com.app.music.uidisplay.TYBasePlayerViewModel
import org.greenrobot.eventbus.EventBus

class CreateNewPlaylistCoroutine(
    private val viewModel: TYBasePlayerViewModel,
    private val playlistName: String,
    private val songs: List<Song>
) {
    suspend fun execute() {
        // The returned Long id is narrowed to Int for the song links.
        val playlistId = viewModel.repository.insertPlaylist(
            PlaylistEntity(0, playlistName, "", "", System.currentTimeMillis())
        )
        songs.forEach { song ->
            val playlistSong = viewModel.repository.appDatabase.cacheDao().getPlaylistSong(song.mediaId, playlistId.toInt())
            viewModel.repository.appDatabase.cacheDao().insertSongPlaylist(
                song.toPlaylistSongEntity(playlistSong?.id ?: 0, playlistId.toInt(), System.currentTimeMillis())
            )
        }
        // postValue allows this to run off the main thread.
        viewModel.playlistSavedState.postValue(Resource.success(true))
        EventBus.getDefault().post(PlaylistChangedEvent())
    }
}
