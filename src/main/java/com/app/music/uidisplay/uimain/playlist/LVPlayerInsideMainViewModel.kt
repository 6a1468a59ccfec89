/*
 * Backs the playlist list screen. loadPlaylist rebuilds playlistItems from the cache DAO on an IO
 * coroutine and posts a copy. addPlaylistToQueue appends a playlist's songs to the now-playing
 * list and reports how many were added. deletePlaylist removes a playlist and its song links, then
 * reloads. A mutex runs loads one at a time because playlistItems is a public mutable list that
 * every load clears and refills.
 */
package com.app.music.uidisplay.uimain.playlist

import androidx.lifecycle.LiveData
import com.app.music.uidisplay.TYBasePlayerViewModel
import app.util.toPlaylistUI
import app.playlist.model.PlaylistUI
import app.music.core.data.resource.Resource
import app.music.browser.MediaBrowserConnection
import app.music.uidisplay.uibase.SingleLiveEvent
import app.music.playlist.PlaylistRepository
import app.music.utils.extensions.launchIO
import app.music.media.events.AddAllPlaylistToQueueEvent
import app.util.toPlaylistEntity
import app.util.toSongFromPlaylist
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.greenrobot.eventbus.EventBus

class LVPlayerInsideMainViewModel internal constructor(
    val mRepository: PlaylistRepository,
    mMusicServiceConnection: MediaBrowserConnection
) : TYBasePlayerViewModel(mRepository, mMusicServiceConnection) {
    private val _playlist = SingleLiveEvent<Resource<List<PlaylistUI>>>()
    val playlistLiveData: LiveData<Resource<List<PlaylistUI>>>
        get() = _playlist

    private val _position = SingleLiveEvent<Int>()
    /**
     * Java callers see this getter as getPositionLiveData. The value it carries is the number of
     * songs just added to the queue.
     */
    @get:JvmName("getPositionLiveData")
    val addedCountLiveData: LiveData<Int>
        get() = _position
    private val _isAnOpenAddItem = SingleLiveEvent<Boolean>()
    val isAnOpenAddItem: LiveData<Boolean>
        get() = _isAnOpenAddItem

    val playlistItems: ArrayList<PlaylistUI> = ArrayList()
    private val loadLock = Mutex()

    fun loadPlaylist() {
        launchIO {
            loadLock.withLock {
                // Clearing first makes each load a full rebuild, so repeated calls never stack
                // duplicates. The placeholder then sits at index 0 ahead of the stored playlists,
                // so three stored playlists give four items.
                playlistItems.clear()
                // Placeholder entry at the top of the list
                playlistItems.add(0, PlaylistUI(-10, "", "", "", System.currentTimeMillis()))
                val playlists = mRepository.database.cacheDao().getPlaylists()
                playlistItems.addAll(playlists.map { it.toPlaylistUI() })
                // Loads run one at a time, and each posts a copy that the next load leaves alone.
                _playlist.postValue(Resource.success(ArrayList(playlistItems)))
            }
        }
    }

    fun addPlaylistToQueue(playlist: PlaylistUI) {
        launchIO {
            // Songs are looked up by playlist id and converted for the queue. An empty playlist
            // gives an empty list, which still flows through and posts a count of 0.
            val songs = mRepository.database.cacheDao().getSongsInPlaylist(playlist.id).map { it.toSongFromPlaylist() }
            mRepository.addAllNowPlaying(songs)
            // The same list goes to the repository's now-playing store and to EventBus
            // subscribers.
            EventBus.getDefault().post(AddAllPlaylistToQueueEvent(songs))
            _position.postValue(songs.size)
        }
    }

    fun deletePlaylist(playlist: PlaylistUI) {
        launchIO {
            // Song links are deleted before the playlist row. loadPlaylist starts its own
            // coroutine, so this coroutine ends without waiting for the reload to finish.
            mRepository.database.cacheDao().deleteSongPlaylistByPlaylistId(playlist.id)
            mRepository.database.cacheDao().deletePlaylist(playlist.toPlaylistEntity())
            _isAnOpenAddItem.postValue(true)
            loadPlaylist()
        }
    }

}
