package app.playlist.online

import com.app.music.uidisplay.uiaddsongtoplaylist.online.OnlineViewModel

import app.core.util.toSong
import app.media.resource.ResultWrapper

suspend fun OnlineViewModel.loadTop(orderId: Int) {
    resultsLiveData.postValue(ResultWrapper.loading())
    // Each song's playlist flag is looked up against orderId, not selectedPosition.
    val temp = repository.getTrendingList().map {
        val newEntry = it.toSong()
        newEntry.isInPlaylist = repository.isSongInPlaylist(newEntry.id, orderId)
        newEntry
    }
    // Appends to the existing results, so a second call adds the chart again.
    results.addAll(temp)
    resultsLiveData.postValue(ResultWrapper.success(results))
    searchEnabled = true
}
