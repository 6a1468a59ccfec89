/*
 * Loads the trending songs through the repository on an IO coroutine and copies them into
 * allSongs. It caches at most the first ten songs in PrefsStore under KEY_MUSIC_TOP. trendingState
 * reports the load as loading, then as success with the full list. The loadingAll flag makes any
 * call that arrives while a load is running do nothing.
 */
package com.app.music.uidisplay.uitrending

import app.music.browser.MediaBrowserConnection
import app.prefs.PrefsStore
import app.media.model.ItemDetail
import app.media.model.RecommendSong
import app.music.core.data.resource.Resource
import app.music.uidisplay.uibase.SingleLiveEvent
import app.trending.TrendingRepository
import app.music.utils.extensions.launchIO
import com.app.music.uidisplay.TYBasePlayerViewModel
import kotlin.math.min

class TYTrendingViewModel(private val mRepository: TrendingRepository, mMusicServiceConnection: MediaBrowserConnection) : TYBasePlayerViewModel(mRepository, mMusicServiceConnection) {

    val trendingState = SingleLiveEvent<Resource<ItemDetail>>()

    private var loadingAll = false
    val allSongs = ArrayList<RecommendSong>()

    fun loadAllSongs() {
        if (!loadingAll) {
            loadingAll = true
            launchIO {
                trendingState.postValue(Resource.loading())
                val listResponse = mRepository.getTrendingList()
                // Clearing before addAll means allSongs holds only the latest response, not an
                // accumulation of earlier ones.
                allSongs.clear()
                allSongs.addAll(listResponse)
                if (listResponse.isNotEmpty()) {
                    // Cache the first ten songs
                    val dataCache = ItemDetail()
                    dataCache.addAll(
                        listResponse.subList(
                            0,
                            min(10, listResponse.size)
                        )
                    )
                    PrefsStore.getInstance().put("KEY_MUSIC_TOP", dataCache)
                }
                // Success is posted even when the list is empty.
                trendingState.postValue(Resource.success(listResponse))
                loadingAll = false
            }
        }
    }
}
