/*
 * Posts a loading state, fetches history, replaces the songs list contents, then posts success
 * holding that same list.
 */
package app.history

import app.music.core.data.resource.Resource
import com.app.music.uidisplay.uihistory.LVHistoryViewModel

suspend fun LVHistoryViewModel.loadAllSongInHistory() {
    searchResults.postValue(Resource.loading())

    val list = historyRepository.getAllHistory()
    songs.clear()
    songs.addAll(list)

    searchResults.postValue(Resource.success(songs))
}
