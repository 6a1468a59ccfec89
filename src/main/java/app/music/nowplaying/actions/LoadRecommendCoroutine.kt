/*
 * Fills the view model's playing list with recommendations for a track, taken from a fresh cache
 * entry or fetched and then cached, minus songs already in the stored now-playing list. One
 * file-level mutex serializes loads, so concurrent calls cannot interleave clearing and adding.
 */
package app.music.nowplaying.actions

import app.media.db.entity.CachedRecommend
import app.music.core.data.resource.Resource
import com.app.music.uidisplay.uinowplaying.LVDetailPlayingActivityViewModel
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

suspend fun loadRecommendSong(
    isEnablePlayNext: Boolean,
    viewModel: LVDetailPlayingActivityViewModel,
    id: String
) {
    // With play-next off, an empty success is posted and nothing is loaded.
    if (!isEnablePlayNext) {
        viewModel.playingSongsMutableLiveData.postValue(Resource.success(ArrayList()))
        return
    }
    recommendLock.withLock {
        viewModel.playingSongs.clear()
        viewModel.run {
            var ytData = repository.getCacheRecommend(id)
            if (ytData == null) {
                ytData = musicCache.getRecommendations(id)
                // Empty results are not cached, so the next call fetches again.
                if (ytData.isNotEmpty()){
                    val dao = repository.database.cacheDao()
                    dao.insertRecommendMusic(
                        CachedRecommend(
                            videoId = id,
                            items = ytData,
                            timestamp = System.currentTimeMillis()
                        )
                    )
                }
            }

            val cloudCurrent = repository.database.cacheDao().getNowPlayingList()
            for (s in ytData) {
                if (!(cloudCurrent.any { it.mediaId == s.id })) {
                    playingSongs.add(s)
                }
            }
        }
        // Posts a copy of the list rather than the view model's own mutable list.
        viewModel.playingSongsMutableLiveData.postValue(Resource.success(ArrayList(viewModel.playingSongs)))
    }
}

private val recommendLock = Mutex()
