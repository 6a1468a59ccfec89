/*
 * Moves one playlist a step down in the view model's list, saves the whole order, then reloads.
 */
package app.music.playlist

import app.playlist.model.PlaylistUI
import com.app.music.uidisplay.uimain.playlist.LVPlayerInsideMainViewModel
import java.util.Collections

suspend fun moveDown(
    viewModel: LVPlayerInsideMainViewModel,
    playlist: PlaylistUI
) {
    val index = viewModel.playlistItems.indexOfFirst { it.id == playlist.id }
    // The index must lie in the range 1 to size-2, so the first item, the last item and a missing
    // id (-1) never move.
    if (index in 1 until viewModel.playlistItems.size - 1) {
        Collections.swap(
            viewModel.playlistItems,
            index,
            index + 1
        )
    }

    viewModel.mRepository.swapPlaylists(
        viewModel.playlistItems
    )

    viewModel.loadPlaylist()
}
