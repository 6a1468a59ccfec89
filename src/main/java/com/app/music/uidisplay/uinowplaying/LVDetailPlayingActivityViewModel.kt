/*
 * Loads the now-playing queue from the cache DAO and publishes it as Song objects through
 * songsResult. A nested factory builds this view model from the app database singleton, the music
 * provider singleton and a given service connection. loadAllSongNowPlaying runs on viewModelScope
 * and uses the loading flag, so a call made while a load is in progress returns without doing
 * anything.
 */
package com.app.music.uidisplay.uinowplaying

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.app.music.modules.appdatabase.AppDatabase
import com.app.music.uidisplay.TYBasePlayerViewModel
import app.util.toSongFromNowPlaying
import core.music.app.data.recommend.cache.MusicCache
import app.media.model.RecommendSong
import app.music.core.data.resource.Resource
import app.music.browser.MediaBrowserConnection
import app.music.media.library.AllMusicProvider
import app.music.media.library.Song
import app.music.uidisplay.uibase.MultiLiveEvent
import app.music.nowplaying.actions.LVDetailPlayingRepository
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LVDetailPlayingActivityViewModel internal constructor(
    private val mRepository: LVDetailPlayingRepository,
    val allMusicProvider: AllMusicProvider,
    mMusicServiceConnection: MediaBrowserConnection
) : TYBasePlayerViewModel(mRepository, mMusicServiceConnection) {
    /**
     * Overrides the base repository with the narrower type, so callers get
     * LVDetailPlayingRepository methods without a cast.
     */
    override val repository: LVDetailPlayingRepository = mRepository
    @JvmField val musicServiceConnection = mMusicServiceConnection
/**
 * Only loadAllSongNowPlaying writes this flag. It stays true from the start of a load until after
 * its post, and any call made in that span is skipped.
 */
var loading = false
    val musicCache = MusicCache()
    private val mSongs = ArrayList<Song>()
    val playingSongs = ArrayList<RecommendSong>()
    /**
     * The mutable streams are public, and songsResult and playingSongsResult are read-only views
     * of these same objects.
     */
    val songsMutableLiveData = MultiLiveEvent<Resource<List<Song>>>()
    val playingSongsMutableLiveData = MultiLiveEvent<Resource<List<RecommendSong>>>()
    @JvmField val songsResult: LiveData<Resource<List<Song>>> = songsMutableLiveData
    @JvmField val playingSongsResult: LiveData<Resource<List<RecommendSong>>> = playingSongsMutableLiveData
    @JvmField var sortKey = "-p"
    fun loadAllSongNowPlaying() {
        viewModelScope.launch {
            if (loading) return@launch
            loading = true
            // The flag is set before this 100 ms wait, so calls that arrive during the wait are
            // also dropped.
            delay(100)
            mSongs.clear()
            // Each now-playing row is converted to a Song and added to mSongs after it has been
            // cleared, so the result holds only the current queue.
            val songs = mRepository.database.cacheDao().getNowPlayingList()
            mSongs.addAll(songs.map { it.toSongFromNowPlaying() })
            songsMutableLiveData.postValue(Resource.success(mSongs))
            loading = false
        }

    }

    class MusicViewModelFactory(
        private val musicServiceConnection: MediaBrowserConnection,
    ) : ViewModelProvider.NewInstanceFactory() {
        /**
         * Ignores modelClass and always returns a new LVDetailPlayingActivityViewModel cast to T,
         * so it works only when that class is the one requested.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return LVDetailPlayingActivityViewModel(
                LVDetailPlayingRepository(AppDatabase.getInstance()),
                AllMusicProvider.getInstance(), musicServiceConnection
            ) as T
        }
    }
}
