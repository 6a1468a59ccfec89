/*
 * Turns the now-playing songs held by AllMusicProvider into MediaMetadataCompat entries and tracks
 * whether that list is ready. fetchMediaData reloads from the database first, while
 * refreshMediaItems only remaps the songs already in memory. Both move the state through
 * INITIALIZING to INITIALIZED. whenReady runs an action at once in a final state and otherwise
 * holds it until setState reaches one.
 */
package app.music.media.library

import android.support.v4.media.MediaMetadataCompat
import app.prefs.AppPrefs
import app.util.toMediaMetadata
import app.util.toSongFromMetadata
import app.music.utils.extensions.customLogE
import java.util.ConcurrentModificationException

enum class ProviderState {
    STATE_CREATED,
    STATE_INITIALIZING,
    STATE_INITIALIZED,
    STATE_ERROR
}

class ProviderMusicSource(
    val musicProvider: AllMusicProvider,
) {
    var nowPlaying: MediaMetadataCompat? = null
    var metadataList = ArrayList<MediaMetadataCompat>()

    val nowPlayingSong: Song?
        get() = AppPrefs.instance.recentSong

    private val onReadyListeners = mutableListOf<(Boolean) -> Unit>()
    private var state: ProviderState = ProviderState.STATE_CREATED

    suspend fun fetchMediaData()  {
            setState(ProviderState.STATE_INITIALIZING)
            musicProvider.refreshNowPlaying()
            val mediaItems = musicProvider.songs

            // The list is cleared in place, so anyone already holding metadataList sees it emptied
            // and refilled.
            metadataList.clear()
        try {
            for (item in mediaItems) {
                metadataList.add(item.toMediaMetadata())
            }
        } catch (e: ConcurrentModificationException) {
            e.message.customLogE()
        }

        setState(ProviderState.STATE_INITIALIZED)

                }




    fun saveNowPlaying(mediaItem: MediaMetadataCompat?, position: Long) {
        "position = $position mediaItem $mediaItem".customLogE()

        // A null mediaItem passes null on to setRecentSong.
        AppPrefs.instance.setRecentSong(mediaItem?.toSongFromMetadata()?.apply { this.position = position })
        nowPlaying = mediaItem
    }


    fun setState(newState: ProviderState) {
        // Only the two final states release waiting listeners. Each gets true for INITIALIZED or
        // false for ERROR, and the list is emptied so each runs once.
        if (newState == ProviderState.STATE_INITIALIZED || newState == ProviderState.STATE_ERROR) {
            synchronized(onReadyListeners) {
                state = newState
                for (listener in onReadyListeners) {
                    listener.invoke(state == ProviderState.STATE_INITIALIZED)
                }
                onReadyListeners.clear()
            }
        } else {
            state = newState
        }
    }

    /**
     * Returns false when the action is queued and true when it runs now. The shared lock keeps an
     * action from being queued after setState has drained the list.
     */
    fun whenReady(performAction: (Boolean) -> Unit): Boolean =
        synchronized(onReadyListeners) {
            when (state) {
                ProviderState.STATE_CREATED, ProviderState.STATE_INITIALIZING -> {
                    onReadyListeners += performAction
                    false
                }
                else -> {
                    performAction(state != ProviderState.STATE_ERROR)
                    true
                }
            }
        }

    fun loadChildren(onLoaded: (ArrayList<Song>) -> Unit) {
        // The callback gets whatever list songs references when it runs, not when it was queued.
        whenReady { onLoaded(musicProvider.songs) }
    }

    fun refreshNowPlaying() = refreshMediaItems()

    fun refreshMediaItems() {
        // Unlike fetchMediaData, this does not reload from the database first.
        val data = musicProvider.songs
        setState(ProviderState.STATE_INITIALIZING)
        metadataList.clear()
        try {
            for (item in data) {
                metadataList.add(item.toMediaMetadata())
            }
        } catch (e: ConcurrentModificationException) {
            e.message.customLogE()
        }

        setState(ProviderState.STATE_INITIALIZED)
    }


    companion object {
        @Volatile
        private var INSTANCE: ProviderMusicSource? = null

        fun getInstance(): ProviderMusicSource = INSTANCE ?: synchronized(this) {
            INSTANCE ?: ProviderMusicSource(AllMusicProvider.getInstance()).also { INSTANCE = it }
        }

    }
}
