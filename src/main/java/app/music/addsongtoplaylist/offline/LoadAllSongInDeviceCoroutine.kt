/*
 * Loads all device music for the selected playlist, replaces the view model's song list with the
 * result and posts that list as a success resource.
 */
package app.music.addsongtoplaylist.offline

import app.music.core.data.resource.Resource
import com.app.music.uidisplay.uiaddsongtoplaylist.offline.OfflineViewModel

class LoadAllSongInDeviceCoroutine(
    private val viewModel: OfflineViewModel
) {
    suspend fun run() {
        val songs = viewModel.repository.getAllSongInDevice(viewModel.selectedIndex)
        viewModel.songs.clear()
        viewModel.songs.addAll(songs)
        viewModel.mutableResult.postValue(Resource.success(viewModel.songs))
        viewModel.isLoading = true
    }
}
