/*
 * Loads device songs for the view model: it posts a loading state, replaces the view model's song
 * list with the query result, then posts success carrying that same list.
 */
package app.music.uidisplay.uidevicelist

import app.music.core.data.resource.Resource
import com.app.music.uidisplay.uidevicelist.DeviceViewModel

class LoadAllSongInDevice(
    private val viewModel: DeviceViewModel
) {
    suspend operator fun invoke() {
        viewModel.mutableResult.postValue(
            Resource.loading()
        )

        val deviceSongs = viewModel.deviceRepository.getAllSongInDevice()

        viewModel.songs.clear()
        viewModel.songs.addAll(deviceSongs)

        viewModel.mutableResult.postValue(
            Resource.success(viewModel.songs)
        )
    }
}
