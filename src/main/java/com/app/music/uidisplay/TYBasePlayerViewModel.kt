/*
 * Shared view model for player screens that edits the now-playing queue and playlists on an IO
 * coroutine. It reports each change through live events and an EventBus post. Queue edits post a
 * null success first and end with a success carrying the song. Playlist creation reports on
 * playlistSavedState instead. Queue changes refresh mediaRepository before their event is posted.
 */
package com.app.music.uidisplay

import app.util.toPlaybackItem
import app.util.toPlaylistSongEntity
import app.media.db.entity.PlaylistEntity
import app.music.browser.MediaBrowserConnection
import app.music.media.events.UpdateAndPlayFirstEvent
import app.music.media.events.PlaylistChangedEvent
import app.music.media.events.AddSongToQueueEvent
import app.music.media.events.AddSongToPlayNextEvent
import app.music.media.library.Song
import app.prefs.AppPrefs
import app.music.core.data.resource.Resource
import app.music.uidisplay.uibase.LVBaseRepository
import app.music.uidisplay.uibase.MultiLiveEvent
import app.music.uidisplay.uibase.SingleLiveEvent
import app.music.utils.extensions.launchIO
import com.app.music.uidisplay.uibase.LVBaseViewModel
import org.greenrobot.eventbus.EventBus

abstract class TYBasePlayerViewModel(
    mBaseRepository: LVBaseRepository,
    mMusicServiceConnection: MediaBrowserConnection
) : LVBaseViewModel(mMusicServiceConnection) {
    open val repository: LVBaseRepository = mBaseRepository
    @JvmField
    val currentSongState = MultiLiveEvent<Resource<Song>>()
    @JvmField
    val playlistSavedState = MultiLiveEvent<Resource<Boolean>>()
    @JvmField
    val songListState = SingleLiveEvent<Resource<Song>>()
    @JvmField
    val loadingState = SingleLiveEvent<Boolean>()

    /**
     * Inserts the song directly after the entry whose timeAdded equals the recent song's. For
     * example, a match at index 3 places the new song at index 4. If nothing matches, it falls
     * back to addSongToQueue, which launches its own coroutine.
     */
    fun addSongToPlayNext(song: Song) {
        launchIO {
            currentSongState.postValue(
                Resource.success(null)
            )
            val recentSong = AppPrefs.instance.recentSong
            val songs = mediaRepository.songs

            val index: Int = songs.indexOfFirst {
                it.timeAdded == recentSong?.timeAdded
            }
            if (index < 0) {
                addSongToQueue(song)
            } else {
                // The song is restamped with the current time, so its timeAdded is its own value
                // rather than a copy of an existing entry's.
                song.timeAdded = System.currentTimeMillis()
                songs.add(index + 1, song)
                mediaRepository.insertAndRefreshAll(songs)
                EventBus.getDefault().post(AddSongToPlayNextEvent(song))
                currentSongState.postValue(
                    Resource.success(song)
                )
            }
        }
    }

    /**
     * Converts the song to a playback entity and inserts it into the queue with flag false. It
     * refreshes now-playing before posting the event, so listeners read the updated queue.
     */
    fun addSongToQueue(song: Song) {
        launchIO {
            currentSongState.postValue(
                Resource.success(null)
            )
            val nowPlayingEntity = song.toPlaybackItem()
            repository.appDatabase.insertToQueueNowPlaying(nowPlayingEntity, false)
            mediaRepository.refreshNowPlaying()
            EventBus.getDefault().post(AddSongToQueueEvent(nowPlayingEntity))
            currentSongState.postValue(
                Resource.success(song)
            )
        }
    }

    /**
     * Uses the new playlist's returned row id, cast to Int, as playlistId. If an entry for this
     * media id already exists, its id is reused; otherwise 0 is passed.
     */
    fun createNewPlaylist(song: Song, playlistName: String) {
        launchIO {
            val playlistId = repository.insertPlaylist(
                PlaylistEntity(
                    0,
                    playlistName,
                    "",
                    "",
                    System.currentTimeMillis()
                )
            ).toInt()
            val exist =
                repository.appDatabase.cacheDao().getPlaylistSong(song.mediaId, playlistId)
            val index = exist?.id ?: 0
            val playlistSong = song.toPlaylistSongEntity(
                index,
                playlistId,
                System.currentTimeMillis()
            )
            repository.appDatabase.cacheDao().insertSongPlaylist(playlistSong)
            playlistSavedState.postValue(
                Resource.success(true)
            )
            EventBus.getDefault().post(PlaylistChangedEvent())
        }
    }

    fun playAllSong(allSong: List<Song>) {
        launchIO {
            // Empty input returns before anything is cleared, so the current queue is kept.
            if(allSong.isEmpty()) return@launchIO
            // Clearing first makes the queue hold just allSong instead of adding to the old
            // entries.
            repository.appDatabase.cacheDao().clearNowPlaying()
            repository.addAllNowPlaying(allSong)
            mediaRepository.refreshNowPlaying()
            // Posted after the refresh, so the receiver sees the new queue.
            EventBus.getDefault().post(UpdateAndPlayFirstEvent())
        }
    }
}
