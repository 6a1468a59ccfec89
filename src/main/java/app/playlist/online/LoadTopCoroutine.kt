/*
 * Posts loading, fetches the trending chart, and marks each song selected if playlist orderId
 * already holds it, then appends and posts the results.
 */
package app.playlist.online

import com.app.music.uidisplay.uiaddsongtoplaylist.online.OnlineViewModel

import app.util.toSongFromRemote
import app.util.toSong
import app.music.core.data.resource.Resource

suspend fun OnlineViewModel.loadTop(orderId: Int) {
    resultsLiveData.postValue(Resource.loading())
    val chart = repository.getTrendingList().map {
        val song = it.toSong()
        song.isSelected = repository.isSongInPlaylist(song.mediaId, orderId)
        song
    }
    // Because addAll appends, a second call keeps the earlier chart in results as well.
    results.addAll(chart)
    resultsLiveData.postValue(Resource.success(results))
    // Search is switched on only after the chart has been posted.
    searchEnabled = true
}
