/*
 * Reloads the downloaded songs from the repository and replaces the view model's list contents
 * with them. It then posts that same list to observers as a success resource.
 */
package app.music.download.listdownloaded

import app.music.core.data.resource.Resource
import com.app.music.uidisplay.uidownload.listdownloaded.LVDownloadedViewModel

class LoadAllSongsCoroutine(
    private val model: LVDownloadedViewModel
) {
    suspend fun run() {
        // Lấy danh sách bài hát từ repository
        val songs = model.repository.getAllSongInDevice()
        model.downloadedSongs.clear()
        model.downloadedSongs.addAll(songs)
        model.mutableSongs.postValue(Resource.success(model.downloadedSongs))
    }
}
