/*
 * Re-checks every loaded result against the playlist at selectedPosition, sets each selection
 * flag, and then posts the whole list as a success.
 */
package app.playlist.online

import com.app.music.uidisplay.uiaddsongtoplaylist.online.OnlineViewModel

import app.music.core.data.resource.Resource

suspend fun OnlineViewModel.loadCacheSong() {
    results.forEach { song -> song.isSelected = repository.isSongInPlaylist(song.mediaId, selectedPosition) }
    resultsLiveData.postValue(Resource.success(results))
}
