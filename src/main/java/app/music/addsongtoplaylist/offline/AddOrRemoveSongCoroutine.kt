/*
 * Applies one song's selection flag to the playlist whose id is the view model's selected index,
 * adding or deleting that song.
 */
package app.music.addsongtoplaylist.offline

import app.music.media.library.Song
import com.app.music.uidisplay.uiaddsongtoplaylist.offline.OfflineViewModel

class AddOrRemoveSongCoroutine(
    private val song: Song,
    private val viewModel: OfflineViewModel
) {
    suspend fun run() {
        val repository = viewModel.repository
        val playlistId = viewModel.selectedIndex
        // A selected song is inserted or updated; an unselected one has its playlist row deleted
        // by media id.
        if (song.isSelected) {
            repository.addToPlaylist(playlistId, song)
        }else{
            repository.mAppDatabase.cacheDao().deleteSongFromPlaylist(playlistId, song.mediaId)
        }
    }
}
