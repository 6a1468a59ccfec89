/*
 * Writes a song's selection state to the playlist at selectedPosition: a selected song is added,
 * and an unselected song is deleted by its mediaId.
 */
package app.playlist.online

import app.music.media.library.Song
import com.app.music.uidisplay.uiaddsongtoplaylist.online.OnlineViewModel

suspend fun OnlineViewModel.addOrRemoveSong(song: Song) {
    if (song.isSelected) {
        repository.addToPlaylist(selectedPosition, song = song)
    } else {
        repository.mAppDatabase.cacheDao().deleteSongFromPlaylist(selectedPosition, song.mediaId)
    }
}
