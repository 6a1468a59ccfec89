/*
 * Deletes one song from the view model's selected playlist, reloads that playlist from the cache,
 * then posts the removed song as a success.
 */
package app.playlist.detail

import app.music.media.library.Song
import com.app.music.uidisplay.uiplaylist.LVDetailPlaylistViewModel
import app.music.core.data.resource.Resource

class RemoveFromPlaylistBlock(val viewModel: LVDetailPlaylistViewModel, val entry: Song) {
    suspend fun removeSong() {
        viewModel.mRepository.mAppDatabase.cacheDao().deleteSongFromPlaylist(viewModel.selectedId, entry.mediaId)
        // Reloading after the delete keeps detailPlaylist in step with the cache.
        viewModel.detailPlaylist = viewModel.mRepository.getDetailPlaylist(viewModel.selectedId)
        viewModel._removeSongsLiveData.postValue(Resource.success(entry))
    }
}
