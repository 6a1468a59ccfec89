package app.music.history

import app.music.core.data.resource.Resource
import com.app.music.uidisplay.uimain.history.LVHistoryFragViewModel

suspend fun LVHistoryFragViewModel.loadHistory() {
    songsResult.postValue(Resource.loading())
    val list = repository.getAllHistory()
    songs.clear()
    songs.addAll(list)
    songsResult.postValue(Resource.success(songs))
}
