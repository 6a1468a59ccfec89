/*
 * Loads all history into the view model: it posts loading, clears and refills songs in place, then
 * posts success with that same list object. The cast throws ClassCastException when repository is
 * not a HistoryRepository.
 */
package app.music.history

import app.history.HistoryRepository
import app.music.core.data.resource.Resource
import com.app.music.uidisplay.uimain.history.LVHistoryFragViewModel

suspend fun LVHistoryFragViewModel.loadHistory() {
    songsResult.postValue(Resource.loading())
    val list = (repository as HistoryRepository).getAllHistory()
    songs.clear()
    songs.addAll(list)
    songsResult.postValue(Resource.success(songs))
}
