/*
 * Inserts an empty playlist, then signals success to the view model and the EventBus, only if the
 * insert returns normally.
 */
package app.search

import app.media.db.entity.PlaylistEntity
import app.music.core.data.resource.Resource
import app.music.media.events.PlaylistChangedEvent
import com.app.music.uidisplay.TYBasePlayerViewModel
import org.greenrobot.eventbus.EventBus

class CreatePlaylistCommand(
    private val viewModel: TYBasePlayerViewModel,
    private val playlistName: String
) {
    suspend fun execute() {
        viewModel.repository.insertPlaylist(PlaylistEntity(0, playlistName, "", "", System.currentTimeMillis()))
        // postValue lets this coroutine run on a background dispatcher.
        viewModel.playlistSavedState.postValue(Resource.success(true))
        EventBus.getDefault().post(PlaylistChangedEvent())
    }
}
