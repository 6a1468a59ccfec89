/*
 * Shared base for playback screens, built around one MediaBrowserConnection. At construction it
 * registers on EventBus, attaches forever-observers to the connection's playback state, metadata,
 * shuffle and repeat LiveData, and schedules a position updater on the main looper. Those
 * observers and the updater receive this ViewModel and read the public fields exposed for Java.
 * User actions go out as transport controls or custom actions, and shuffle and repeat choices are
 * also saved in PrefsStore. onCleared reverses the registrations and sets active to false.
 */
package com.app.music.uidisplay.uibase

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v4.media.session.PlaybackStateCompat
import androidx.annotation.CallSuper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.util.toPlaybackItem
import app.music.browser.MediaDefaults
import app.music.browser.MediaBrowserConnection
import app.music.media.events.LinkLoadingEvent
import app.music.media.events.PlaySongToPlaylistEvent
import app.music.media.library.AllMusicProvider
import app.music.media.library.Song
import app.prefs.AppPrefs
import app.prefs.PrefsStore
import app.music.uidisplay.uibase.BooleanObserver
import app.music.uidisplay.uibase.IntegerObserver
import app.music.uidisplay.uibase.PlaybackMetadataObserver
import app.music.uidisplay.uibase.PlaybackPositionUpdater
import app.music.uidisplay.uibase.PlaybackStateObserver
import app.music.uidisplay.uidevicelist.NowPlayingState
import app.music.utils.extensions.launchIO
import com.app.music.modules.appdatabase.AppDatabase
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class LVBaseViewModel(@JvmField val mMusicServiceConnection: MediaBrowserConnection) :
    ViewModel() {
    val mediaRepository = AllMusicProvider.getInstance()
    fun playNewMedia(song: Song) {
        // Runs off the main thread, so results go out with postValue. The queue insert comes
        // first, so the refresh, the selected song and the PlaySongToPlaylistEvent all follow the
        // written row.
        launchIO {
            val songEntity = song.toPlaybackItem()
            database.insertToQueueNowPlaying(songEntity, true)
            mediaRepository.refreshNowPlaying()
            selectedSongLiveData.postValue(song)
            EventBus.getDefault().post(
                PlaySongToPlaylistEvent(songEntity)
            )
        }
    }

    @JvmField
    var playbackState: PlaybackStateCompat = MediaDefaults.emptyPlaybackState
    /**
     * Exposed as a plain field for Java code; onCleared sets it to false.
     */
    @JvmField
    var active = true

    fun handleSongClick(
        song: Song,
        togglePause: Boolean = true
    ) {
        val metadata = mMusicServiceConnection.metadataLive.value
        val transportControls = mMusicServiceConnection.getTransportControls()
        // Only buffering, playing or paused counts as a prepared session. Stopped, none, error or
        // a null state all fall to the playFromMediaId branch below.
        val enabled = when (mMusicServiceConnection.playbackStateLive.value?.state) {
            PlaybackStateCompat.STATE_BUFFERING, PlaybackStateCompat.STATE_PLAYING,
            PlaybackStateCompat.STATE_PAUSED
            -> true
            else -> false
        }
        val isPrepared = enabled
        // The same item is matched by comparing the metadata's now-playing id with
        // song.nowPlayingId, not by media id string.
        if (isPrepared && metadata?.getLong("android.media.metadata.METADATA_KEY_NOWPLAYING_ID") == (song.nowPlayingId)) {
            val state = mMusicServiceConnection.playbackStateLive.value ?: return
            // For example, playing with togglePause true pauses, and with togglePause false does
            // nothing. Paused with ACTION_PLAY_PAUSE set resumes.
            when {
                state.state == PlaybackStateCompat.STATE_BUFFERING ||
                    state.state == PlaybackStateCompat.STATE_PLAYING -> if (togglePause) transportControls.pause()
                (state.actions and PlaybackStateCompat.ACTION_PLAY) != 0L ||
                    ((state.actions and PlaybackStateCompat.ACTION_PLAY_PAUSE) != 0L &&
                        state.state == PlaybackStateCompat.STATE_PAUSED) -> transportControls.play()
                // Neither play nor pause is enabled for this item
                else -> Unit
            }
        } else {
            // A different item, or an unprepared session, starts the song with nowPlayingId
            // converted to a string media id and no extras.
            transportControls.playFromMediaId(song.nowPlayingId.toString(), null)
        }
    }

    @JvmField
    val metadataLiveData = MutableLiveData<NowPlayingState>()
    private val playbackStateObserver = PlaybackStateObserver(this)
    private val metadataObserver = PlaybackMetadataObserver(this)
    @JvmField
    val shuffleModeLiveData = MutableLiveData<Boolean?>()
    private val shuffleModeObserver = BooleanObserver(this)
    @JvmField
    val repeatModeLiveData = MutableLiveData<Int>()
    private val repeatObserver = IntegerObserver(this)
    @JvmField
    val linkLoadingLiveData = MutableLiveData<Boolean>()
    @JvmField
    val selectedSongLiveData = MutableLiveData<Song>()
    private val database = AppDatabase.getInstance()
    @JvmField
    val positionLiveData = MutableLiveData<Long>().apply { postValue(0L) }

    /**
     * Bound to the main looper, so the position updater posted in init runs on the UI thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    // The names the Java observers read these by.
    @JvmField val nowPlayingState = metadataLiveData
    @JvmField val playbackPosition = positionLiveData
    @JvmField val repeatMode = repeatModeLiveData
    @JvmField val handler = mainHandler
    @JvmField val mediaController = mMusicServiceConnection

    /**
     * Kotlin runs initializers in declaration order, so every field above is set before this block
     * runs. observeForever can call an observer at once when the LiveData already holds a value,
     * and these observers are given this ViewModel.
     */
    init {
        EventBus.getDefault().register(this)
        mMusicServiceConnection.playbackStateLive.observeForever(playbackStateObserver)
        mMusicServiceConnection.metadataLive.observeForever(metadataObserver)
        mMusicServiceConnection.shuffleEnabledLive.observeForever(shuffleModeObserver)
        mMusicServiceConnection.repeatModeLive.observeForever(repeatObserver)
        // The first position update runs 100 ms after construction.
        mainHandler.postDelayed(PlaybackPositionUpdater(this), 100)
    }

    fun toggleRepeatMode(release: Boolean) {
        val transportControls = mMusicServiceConnection.getTransportControls()
        // release forces REPEAT_NONE. Otherwise the next mode is taken from the stored preference,
        // not from repeatModeLiveData.
        if (release) {
            val repeatMode = AppPrefs.RepeatMode.REPEAT_NONE
            val mode = repeatMode.getRepeatValue()
            val extras = Bundle()
            extras.putInt("android.support.v4.media.session.action.ARGUMENT_REPEAT_MODE", mode)
            transportControls.sendCustomAction("android.support.v4.media.session.action.SET_REPEAT_MODE", extras)
            PrefsStore.getInstance().put("key_repeat_mode", repeatMode)
        } else {
            // The service is told first through the custom action, then the new mode is stored so
            // the next toggle starts from it.
            val value = AppPrefs.RepeatMode.next(AppPrefs.instance.getRepeatMode())
            val mode = value.getRepeatValue()
            val extras = Bundle()
            extras.putInt("android.support.v4.media.session.action.ARGUMENT_REPEAT_MODE", mode)
            transportControls.sendCustomAction("android.support.v4.media.session.action.SET_REPEAT_MODE", extras)
            PrefsStore.getInstance().put("key_repeat_mode", value)
        }
    }

    fun toggleShuffleMode() {
        val transportControls = mMusicServiceConnection.getTransportControls()
        // The new state is the stored preference inverted. For example, stored false sends
        // SHUFFLE_MODE_ALL and stores true.
        val isShuffle = !AppPrefs.instance.isShuffleMode()
        val shuffleMode = if (isShuffle) PlaybackStateCompat.SHUFFLE_MODE_ALL else PlaybackStateCompat.SHUFFLE_MODE_NONE
        val extras = Bundle()
        extras.putInt("android.support.v4.media.session.action.ARGUMENT_SHUFFLE_MODE", shuffleMode)
        transportControls.sendCustomAction("android.support.v4.media.session.action.SET_SHUFFLE_MODE", extras)
        PrefsStore.getInstance().put("key_shuffle_mode", isShuffle)
    }

    @CallSuper
    override fun onCleared() {
        super.onCleared()
        // observeForever observers are not removed by any lifecycle, so they must be detached
        // here. Otherwise the connection keeps calling into a cleared ViewModel.
        mMusicServiceConnection.playbackStateLive.removeObserver(playbackStateObserver)
        mMusicServiceConnection.metadataLive.removeObserver(metadataObserver)
        mMusicServiceConnection.shuffleEnabledLive.removeObserver(shuffleModeObserver)
        mMusicServiceConnection.repeatModeLive.removeObserver(repeatObserver)
        active = false
        // Paired with the register call in init, so this ViewModel no longer receives
        // LinkLoadingEvent.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoadingLinkMusic(event: LinkLoadingEvent) {
        // ThreadMode.MAIN already delivers this event on the main thread.
        linkLoadingLiveData.postValue(event.value)
    }
}
