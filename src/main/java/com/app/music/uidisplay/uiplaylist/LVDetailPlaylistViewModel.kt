/*
 * Fetches one playlist with its songs by id on an IO coroutine and posts the result to
 * detailLiveData. The last result is kept in detailPlaylist, and the requested id is kept in
 * selectedId.
 */
package com.app.music.uidisplay.uiplaylist

import androidx.lifecycle.LiveData
import com.app.music.uidisplay.TYBasePlayerViewModel
import app.playlist.model.PlaylistWithSongs
import app.music.core.data.resource.Resource
import app.music.browser.MediaBrowserConnection
import app.music.media.library.Song
import app.music.uidisplay.uibase.SingleLiveEvent
import app.playlist.detail.PlaylistDetailRepository
import app.music.utils.extensions.launchIO

class LVDetailPlaylistViewModel internal constructor(
    val mRepository: PlaylistDetailRepository,
    mMusicServiceConnection: MediaBrowserConnection
) : TYBasePlayerViewModel(mRepository, mMusicServiceConnection) {

    @JvmField var detailPlaylist: PlaylistWithSongs? = null
    @JvmField val _detailLiveData = SingleLiveEvent<Resource<PlaylistWithSongs>>()
    val detailLiveData : LiveData<Resource<PlaylistWithSongs>>
     get() = _detailLiveData

    @JvmField val _removeSongsLiveData = SingleLiveEvent<Resource<Song>>()
    val removeSongsLiveData : LiveData<Resource<Song>>
        get() = _removeSongsLiveData

    var selectedId : Int = -1
    fun loadDetailPlaylist(id: Int) {
        // selectedId is updated at once, before the fetch finishes, so it can name a playlist
        // whose details haven't arrived yet.
        selectedId = id
        launchIO {
            detailPlaylist = mRepository.getDetailPlaylist(id)
            // A null result posts nothing, so observers keep the last value they had, while
            // detailPlaylist is left null.
            if(detailPlaylist != null) {
                _detailLiveData.postValue(Resource.success(detailPlaylist!!))
            }
        }

    }

}
