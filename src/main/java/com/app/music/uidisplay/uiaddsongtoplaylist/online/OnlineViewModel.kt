/*
 * Runs a debounced online song search: each accepted query posts a loading state, waits a second,
 * quits if a newer query has replaced it, and otherwise maps the search hits to songs flagged by
 * whether they are already in the playlist at selectedPosition.
 */
package com.app.music.uidisplay.uiaddsongtoplaylist.online

import androidx.lifecycle.ViewModel
import app.util.toSongFromRemote
import app.util.toSong
import app.music.core.data.resource.Resource
import app.music.media.library.Song
import app.music.core.data.remote.search.SearchSource
import app.music.uidisplay.uibase.SingleLiveEvent
import app.playlist.online.OnlineRepository
import app.playlist.online.loadCacheSong
import app.music.utils.extensions.launchIO
import kotlinx.coroutines.delay

class OnlineViewModel(
    val repository: OnlineRepository
) : ViewModel() {
    val searchSource by lazy { SearchSource() }
    var selectedPosition: Int = -1
    val resultsLiveData = SingleLiveEvent<Resource<List<Song>>>()
    var searchEnabled = false
    var currentQuery = ""
    var results = arrayListOf<Song>()
    fun search(query: String) {
        // Nothing happens until searchEnabled is set, and repeating the current query is ignored,
        // so the same text sent twice starts no second job.
        if (searchEnabled && currentQuery != query) {
            currentQuery = query
            launchIO {
                resultsLiveData.postValue(Resource.loading())
                // Debounce: only search if the query is still current after the delay
                delay(1000)
                // If "a" and then "ab" arrive within a second, the "a" job sees currentQuery ==
                // "ab" here and returns, so only the "ab" job posts.
                if (query != currentQuery) return@launchIO
                if (currentQuery.isBlank()) {
                    //action cache
                    loadCacheSong()
                } else {
                    val songs = searchSource.search(query).map {
                        val song = it.toSong()
                        // selectedPosition is -1 until a caller sets it, and is passed to the
                        // playlist check as is.
                        song.isSelected = repository.isSongInPlaylist(song.mediaId, selectedPosition)
                        song
                    }
                    resultsLiveData.postValue(Resource.success(songs))
                }
            }
        }
    }
}
