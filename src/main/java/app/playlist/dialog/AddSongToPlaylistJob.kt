package app.playlist.dialog

import app.util.toPlaylistSongEntity
import app.music.media.library.Song
import com.app.music.widget.playlist.DialogSelectPlaylistViewModel

suspend fun DialogSelectPlaylistViewModel.addSongToPlaylistJob(songItems: List<Song>, playlistId: Int) {
    // Songs are handled one at a time, so a failure partway leaves the earlier songs inserted.
    for (song in songItems) {
        //1 kiem tra xem bai hat ton tai trong playlist chua
        val playlistSong = database.cacheDao().getPlaylistSong(song.mediaId, playlistId)

        //2 them vao db
        database.cacheDao().insertSongPlaylist(
            song.toPlaylistSongEntity(
                playlistSong?.id ?: 0,
                playlistId,
                System.currentTimeMillis()
            )
        )
    }
}
