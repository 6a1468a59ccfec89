package app.playlist.online

import com.app.music.uidisplay.uiaddsongtoplaylist.online.OnlineViewModel

import app.media.resource.ResultWrapper

suspend fun OnlineViewModel.loadCacheSong() {
    // Queries the database once per song in results before posting the list.
    results.forEach { song -> song.isInPlaylist = repository.isSongInPlaylist(song.id, selectedPosition) }
    resultsLiveData.postValue(ResultWrapper.success(results))
}
