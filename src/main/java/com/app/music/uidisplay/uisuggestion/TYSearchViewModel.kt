/*
 * Search screen view model: it builds suggestions through SearchSuggestionBlock and runs full
 * searches with SearchSource, publishing each through LiveData. It also renames three playlist and
 * queue actions of its base class.
 */
package com.app.music.uidisplay.uisuggestion

import androidx.lifecycle.MutableLiveData
import app.media.model.ItemDetail
import app.music.browser.MediaBrowserConnection
import app.music.core.data.remote.search.SearchSource
import app.music.core.data.resource.Resource
import app.music.media.library.Song
import app.music.utils.extensions.launchIO
import app.search.model.SearchSuggestionItem
import app.search.state.SearchViewState
import app.search2.SearchRepository
import app.search2.SearchSuggestionBlock
import com.app.music.core.country.CountryConfig
import com.app.music.uidisplay.TYBasePlayerViewModel

class TYSearchViewModel(
    mRepository: SearchRepository,
    connection: MediaBrowserConnection
) : TYBasePlayerViewModel(mRepository, connection) {
    /**
     * The country is read from CountryConfig once, when the model is created; a later change to
     * CountryConfig.country does not reach this state.
     */
    val searchService = MutableLiveData(SearchViewState(CountryConfig.country))
    val suggestions = MutableLiveData<Resource<List<SearchSuggestionItem>>>()
    val searchResultData = MutableLiveData<Resource<ItemDetail>>()
    val searchResults = MutableLiveData<Resource<Boolean>>()

    fun getSuggestions(query: String) {
        launchIO {
            SearchSuggestionBlock(this@TYSearchViewModel, query).requestSuggestion()
        }
    }

    fun search(query: String) {
        // A blank query searches nothing; the list keeps what it shows.
        if (query.isBlank()) return
        // setValue demands the main thread, so search must be called there; the worker posts its
        // results with postValue instead.
        searchResults.value = Resource.loading()
        searchResultData.value = Resource.loading()
        launchIO {
            val result = SearchSource().search(query)
            searchResultData.postValue(Resource.success(result))
            // searchResults carries only a true flag; the items travel in searchResultData.
            searchResults.postValue(Resource.success(true))
        }
    }

    fun addSongToPlaylist(song: Song, name: String) = createNewPlaylist(song, name)

    fun addToNowPlaying(song: Song) = addSongToQueue(song)

    fun addNextPlay(song: Song) = addSongToPlayNext(song)
}
