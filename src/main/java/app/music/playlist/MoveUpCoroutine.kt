package app.music.playlist

import app.playlist.model.PlaylistUI
import com.app.music.uidisplay.uimain.playlist.LVPlayerInsideMainViewModel
import java.util.Collections

/**
 * Moves a playlist one slot up in the list, writes the new order through the repository, then
 * reloads.
 */
suspend fun moveUp(
    viewModel: LVPlayerInsideMainViewModel,
    playlist: PlaylistUI
) {
    val index = viewModel.playlistItems.indexOfFirst { it.id == playlist.id }
    // Index 0 and 1 never move, so a playlist at 1 cannot reach 0; -1 (not found) also skips the swap.
    if (index > 1) {
        Collections.swap(
            viewModel.playlistItems,
            index,
            index - 1
        )
    }

    // Runs even when nothing was swapped, rewriting the current order.
    viewModel.mRepository.swapPlaylists(
        viewModel.playlistItems
    )

    viewModel.loadPlaylist()
}
