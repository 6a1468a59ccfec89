/*
 * Builds the list for the select-playlist dialog and posts it on the view model's state as a
 * success Resource.
 */
package app.playlist.dialog

import app.music.core.data.resource.Resource
import app.util.toPlaylistUI
import app.playlist.model.PlaylistUI
import com.app.music.widget.playlist.DialogSelectPlaylistViewModel

suspend fun DialogSelectPlaylistViewModel.loadPlaylistJob() {
    val listPlaylist = arrayListOf<PlaylistUI>()
    // An entry with id -10 and empty text fields always sits at index 0, so stored playlists start
    // at index 1.
    val defaultPlaylist = PlaylistUI(
        -10,
        "",
        "",
        "",
        System.currentTimeMillis()
    )
    listPlaylist.add(defaultPlaylist)
    val playlists = database.cacheDao().getPlaylists().map { it.toPlaylistUI() }
    listPlaylist.addAll(playlists)

    state.postValue(
        Resource.success(
            listPlaylist
        )
    )
}
