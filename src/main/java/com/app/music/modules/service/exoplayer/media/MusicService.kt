/*
 * Runs the media browser service that plays the user's queue. It builds one ExoPlayer, ties it to
 * a MediaSessionCompat through MediaSessionConnector, and keeps the service in the foreground
 * while the playback notification is ongoing. Prepare requests from session clients go to
 * MusicPlaybackPreparer, which resolves a now-playing id against providerMusicSource.metadataList
 * and hands the match to updatePlaylist to reload the queue. Queue edits arrive as EventBus events
 * on the main thread, change the player's items in place, then reload playlist from the source.
 * Player items, playlist and metadataList are read by the same index, so every edit must keep them
 * in one order.
 */
package com.app.music.modules.service.exoplayer.media

import android.app.Notification
import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.ResultReceiver
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.media.MediaBrowserServiceCompat
import app.music.media.events.AddAllPlaylistToQueueEvent
import app.music.media.events.AddSongToPlayNextEvent
import app.music.media.events.AddSongToQueueEvent
import app.music.media.events.NextMediaEvent
import app.music.media.events.PauseMusicByAlarmEvent
import app.music.media.events.PlaySongToPlaylistEvent
import app.music.media.events.PreviousMediaEvent
import app.music.media.events.RemoveItemNowPlayingEvent
import app.music.media.events.RemoveItemsNowPlayingEvent
import app.music.media.events.SongAddedToQueueEvent
import app.music.media.events.ClearQueueEvent
import app.music.media.events.SwapSongEvent
import app.music.media.events.UpdateAndPlayFirstEvent
import app.music.service.notification.MusicNotificationManager
import app.music.media.library.ProviderMusicSource
import app.music.service.notification.model.MediaItemDescription
import app.prefs.AppPrefs
import app.prefs.PrefsStore
import core.music.app.data.recommend.cache.MusicCache
import com.app.music.modules.appdatabase.AppDatabase
import com.app.music.modules.service.exoplayer.MediaActionReceiver
import com.app.music.uidisplay.uimain.LVMainActivity
import app.music.utils.extensions.launchIO
import app.music.utils.extensions.launchMain
import app.util.nextRandomIndexExcluding
import app.util.toLogString
import app.util.toMediaItem
import app.util.toMediaMetadata
import app.util.toSongFromNowPlaying
import app.util.toPlaybackItem
import app.music.utils.extensions.log
import app.music.service.notification.saveRecentSong
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.IllegalSeekPositionException
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import com.google.android.exoplayer2.ext.mediasession.TimelineQueueNavigator
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import nemxinh.music.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Entry point for browsing and playing music. It owns the player, the media session
 * with its connector and the playback notification, and applies the queue events
 * posted on the EventBus to the player.
 */
class MusicService : MediaBrowserServiceCompat() {
    lateinit var providerMusicSource: ProviderMusicSource
    private lateinit var mediaSession: MediaSessionCompat
    private lateinit var mediaSessionConnector: MediaSessionConnector
    private lateinit var musicNotificationManager: MusicNotificationManager
    private lateinit var mediaActionReceiver : MediaActionReceiver
    /**
     * True once startForeground has run from the notification listener. It is cleared when the
     * notification is cancelled or playback pauses, so the next ongoing notification promotes the
     * service again.
     */
    private var isForeground: Boolean = false
    var isStarted = false
    /**
     * Read by the player's current item index in onPositionDiscontinuity, so it must list songs in
     * the same order as the player's queue.
     */
    var playlist: List<MediaMetadataCompat> = emptyList()
    val musicCache = MusicCache()
    /**
     * Scope on the main dispatcher whose Job is cancelled in onDestroy, which stops fetchMediaData
     * and any launchWork block still pending.
     */
    private val serviceJob = Job()
    private val serviceScope = CoroutineScope(Dispatchers.Main + serviceJob)

    private val playerListener = PlayerEventListener()
    /**
     * Built lazily on first use, normally at mediaSessionConnector.setPlayer in onCreate. By then
     * audioAttributes, declared further down, is already initialized. Passing true lets the player
     * manage audio focus, and becoming-noisy handling pauses playback when the audio output is
     * disconnected. Shuffle and repeat start from the stored preferences.
     */
    val exoPlayer: ExoPlayer by lazy {
        SimpleExoPlayer.Builder(this).build().apply {
            setAudioAttributes(this@MusicService.audioAttributes, true)
            setHandleAudioBecomingNoisy(true)
            shuffleModeEnabled = AppPrefs.instance.isShuffleMode
            repeatMode = AppPrefs.instance.repeatMode.repeatValue
            addListener(playerListener)
        }
    }
    /**
     * Set in onPositionDiscontinuity and onAddSongToPlayNext, -1 until then. onNextMedia and
     * onPreviousMedia use it to exclude the current item from a random pick, and
     * onAddSongToPlayNext inserts at this index plus one.
     */
    var currentWindowIndex = -1

    /**
     * Written by onPrepareFromMediaId and read later by the playerPrepared lambda, because the
     * preparer callback passes only the matched metadata and not the play flag.
     */
    private var prepareWhenReady = true

    private val audioAttributes = AudioAttributes.Builder()
        .setContentType(C.CONTENT_TYPE_MUSIC)
        .setUsage(C.USAGE_MEDIA)
        .build()

    /**
     * Replaces the player's whole queue and seeks to the start of the now-playing song. The items
     * come from providerMusicSource.metadataList while the index is searched in songs; every
     * caller in this class passes that same list. A null nowPlaying starts at index 0, and a song
     * that is not found gives index -1.
     */
    fun updatePlaylist(songs: List<MediaMetadataCompat>, nowPlaying: MediaMetadataCompat?, playWhenReady: Boolean) {
        this.playlist = songs
        log("")
        log("mediaId $playWhenReady")


        exoPlayer.setMediaItems(
            providerMusicSource.metadataList.map { it.toMediaItem() })
        var nowPlayingIndex = 0
        // Songs are matched on the NOWPLAYING_ID long. For example, a nowPlaying with id 7 that is
        // the third entry of songs gives nowPlayingIndex 2.
        nowPlaying?.getLong("android.media.metadata.METADATA_KEY_NOWPLAYING_ID", 0)?.let { mediaId ->
            nowPlayingIndex = songs.indexOfFirst { it.getLong("android.media.metadata.METADATA_KEY_NOWPLAYING_ID", 0) == mediaId }
        }
        // A seek the player rejects with IllegalSeekPositionException is only logged, and
        // playWhenReady and prepare still run on the new items.
        try {
            exoPlayer.seekTo(nowPlayingIndex, 0)
        } catch (ex: IllegalSeekPositionException) {
            log("ex mediaItemCount ${exoPlayer.mediaItemCount}")
        }
        exoPlayer.playWhenReady = playWhenReady
        exoPlayer.prepare()
    }

    /**
     * Listen for notification events.
     */
    inner class ForegroundNotificationListener : PlayerNotificationManager.NotificationListener {
        /**
         * Only an ongoing notification promotes the service. Starting it as a started service, not
         * only a bound one, keeps it alive after browser clients unbind.
         */
        override fun onNotificationPosted(
            notificationId: Int,
            notification: Notification,
            ongoing: Boolean
        ) {
            if (ongoing) {
                if (!isForeground) {
                        ContextCompat.startForegroundService(
                            applicationContext,
                            Intent(
                                applicationContext,
                                this@MusicService.javaClass
                            )
                        )
                        startForeground(notificationId, notification)
                    isForeground = true
                }
            }
        }

        /**
         * Dropping the notification takes the service out of the foreground, removes the
         * notification and stops the service, which leads to onDestroy.
         */
        override fun onNotificationCancelled(notificationId: Int, dismissedByUser: Boolean) {
            log("")
            stopForeground(true)
            isForeground = false
            stopSelf()
        }
    }

    companion object {

    }

    override fun onCreate() {
        super.onCreate()

        // EventBus throws if the same subscriber is registered twice, so registration is guarded.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this)
        }

        log("START")

        providerMusicSource = ProviderMusicSource.getInstance()
        // The media source is fetched on the main-dispatched service scope and may still be
        // loading when clients first browse or prepare. onPrepareFromMediaId waits for it through
        // whenReady.
        serviceScope.launch {
            providerMusicSource.fetchMediaData()
        }

        // Build a PendingIntent that can be used to launch the UI.
        val sessionActivityPendingIntent =
            PendingIntent.getActivity(this, 0, Intent(this, LVMainActivity::class.java),
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    // Android 12 and later require an explicit mutability flag on a PendingIntent,
                    // while older versions take 0.
                    PendingIntent.FLAG_IMMUTABLE
                }else{
                    0
                }
            )

        // Create a MediaSessionCompat.
        mediaSession = MediaSessionCompat(this, "Music service").apply {
            // Set an Activity to launch for the media session.
            setSessionActivity(sessionActivityPendingIntent)
            isActive = true

        }

        // Publishing the session token is what lets MediaBrowserCompat clients connect to this
        // session.
        sessionToken = mediaSession.sessionToken

        musicNotificationManager = MusicNotificationManager(
            this,
            mediaSession.sessionToken,
            ForegroundNotificationListener(),
        ) {
            // Supplies the player's duration to the notification on each request, so the value is
            // read live and not copied once.
            exoPlayer.duration
        }

        // Any prepare request resolved by the preparer reloads the full source list and starts
        // from the matched item, playing only when the request asked to.
        val playerPrepared: (MediaMetadataCompat) -> Unit = {
            log("mediaId $it")
            updatePlaylist(providerMusicSource.metadataList, it, prepareWhenReady)
        }
        val playbackPreparer = MusicPlaybackPreparer(providerMusicSource, playerPrepared)

        // The preparer and queue navigator are installed before setPlayer, so the connector
        // already has them when the player is attached.
        mediaSessionConnector = MediaSessionConnector(mediaSession)
        mediaSessionConnector.setPlaybackPreparer(playbackPreparer)
        val queueNavigator = QueueDescriptionAdapter()
        mediaSessionConnector.setQueueNavigator(queueNavigator)
        mediaSessionConnector.setPlayer(exoPlayer)
        musicNotificationManager.showNotificationForPlayer(exoPlayer)
        mediaActionReceiver = MediaActionReceiver()
        // Unregistered in onDestroy; the two calls must stay paired or the receiver leaks.
        registerReceiver(mediaActionReceiver, MediaActionReceiver.intentFilter)
        log("exoPlayer $exoPlayer")

    }

    override fun onDestroy() {
        // Teardown deactivates and releases the session, unsubscribes from events and the
        // receiver, and cancels coroutines before the player is released. This stops late
        // callbacks from reaching a released player.
        mediaSession.run {
            isActive = false
            release()
        }
        EventBus.getDefault().unregister(this)
        unregisterReceiver(mediaActionReceiver)

        log("")
        // Cancel coroutines when the service is going away.
        serviceJob.cancel()

        exoPlayer.removeListener(playerListener)
        exoPlayer.release()
    }

    override fun onGetRoot(
        clientPackageName: String,
        clientUid: Int,
        rootHints: Bundle?
    ): BrowserRoot? {
        log("")
        // Every caller gets the same root with no extras, and only this id yields children in
        // onLoadChildren.
        return BrowserRoot("root_id", null)
    }

    override fun onLoadChildren(
        parentId: String,
        result: Result<List<MediaBrowserCompat.MediaItem>>
    ) {
        log("onLoadChildren $parentId")
        if(parentId == "root_id") {
            // While music is playing the root returns an empty list and does not reload the
            // library.
            if (exoPlayer.isPlaying) {
                result.sendResult(ArrayList())
            } else {
                // detach must come before returning without a result. SongsLoadedCallback is then
                // responsible for sending it once loadChildren finishes.
                result.detach()
                providerMusicSource.loadChildren(SongsLoadedCallback(result, this))
            }
        }else{
            result.sendResult(emptyList())
        }
    }

    /**
     * The connector calls this for each window of the player's timeline to build the session
     * queue. Window i is described from metadataList[i], so the two must share one order.
     */
    inner class QueueDescriptionAdapter : TimelineQueueNavigator(mediaSession) {
        override fun getMediaDescription(
            player: Player, windowIndex: Int
        ): MediaDescriptionCompat {
            providerMusicSource.metadataList.size
            log("")
            val mediaMetaData = providerMusicSource.metadataList.getOrNull(windowIndex)
            return mediaMetaData?.let {
                MediaDescriptionCompat.Builder().apply {
                    setMediaUri(Uri.parse(
                        mediaMetaData.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI)))
                    setTitle(mediaMetaData.description.title)
                    setSubtitle(mediaMetaData.description.subtitle)
                    setMediaId(mediaMetaData.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)?:"")
                    setIconUri(mediaMetaData.description.iconUri)
                    // A song counts as online when its URI starts with "http" or its IS_ONLINE
                    // long equals 1. A missing URI becomes an empty string, so only the flag
                    // decides.
                    val isOnline = (mediaMetaData.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI)?:"").startsWith("http") || (mediaMetaData.getLong("android.media.metadata.METADATA_KEY_IS_ONLINE", 0) == 1L)
                    // Description carries "isOnline,expiredTime,nowPlayingId"
                    setDescription("$isOnline,${mediaMetaData.getLong("android.media.metadata.METADATA_KEY_EXPIRED_TIME", 0)},${mediaMetaData.getLong("android.media.metadata.METADATA_KEY_NOWPLAYING_ID", 0)}")
                    // The same three values go into extras as longs, for readers that use keys
                    // instead of parsing the description string.
                    setExtras(Bundle().apply {
                        putLong("android.media.metadata.METADATA_KEY_IS_ONLINE", if(isOnline) 1 else 0)
                        putLong("android.media.metadata.METADATA_KEY_EXPIRED_TIME", mediaMetaData.getLong("android.media.metadata.METADATA_KEY_EXPIRED_TIME", 0))
                        putLong("android.media.metadata.METADATA_KEY_NOWPLAYING_ID", mediaMetaData.getLong("android.media.metadata.METADATA_KEY_NOWPLAYING_ID", 0))
                    })
                }.build()
            }?:kotlin.run {
                // An index past metadataList, for example while the source is still loading, gets
                // a placeholder entry and not an exception.
                MediaDescriptionCompat.Builder().apply {
                    setMediaUri(Uri.EMPTY)
                    setTitle("Loading...")
                    setSubtitle("loading...")
                    setMediaId("loading...")
                }.build()
            }
        }
    }

    /**
     * Runs the block on the main-dispatched service scope; onPlayerError uses it to show a Toast.
     */
    fun launchWork(doWork: () -> Unit) {
        serviceScope.launch {
            doWork.invoke()
        }

    }

    inner class MusicPlaybackPreparer(
        private val providerMusicSource: ProviderMusicSource,
        private val playerPrepared: (MediaMetadataCompat) -> Unit
    ) : MediaSessionConnector.PlaybackPreparer {
        override fun onPrepare(playWhenReady: Boolean) {
            // With no stored now-playing song, the request is dropped and nothing is prepared.
            val nowPlaying = providerMusicSource.nowPlayingSong ?: return
            onPrepareFromMediaId(nowPlaying.nowPlayingId.toString(), playWhenReady, null)
            log("")
        }
        override fun onPrepareFromSearch(query: String, playWhenReady: Boolean, extras: Bundle?) {
            log("")

        }
        /**
         * Ids are compared as strings, so mediaId "42" matches an item whose NOWPLAYING_ID long is
         * 42. On a miss the now-playing data is refreshed and searched once more. If it is still
         * missing, playerPrepared is never called and the player is left unchanged.
         */
        override fun onPrepareFromMediaId(mediaId: String, playWhenReady: Boolean, extras: Bundle?) {
            prepareWhenReady = playWhenReady

            log("onPrepareFromMediaId $mediaId")
            // The mediaId to be played.
            providerMusicSource.whenReady { isInitialized ->
                (providerMusicSource.metadataList.firstOrNull { item ->
                    mediaId == item.getLong("android.media.metadata.METADATA_KEY_NOWPLAYING_ID", 0).toString()
                }?:kotlin.run {
                    providerMusicSource.refreshNowPlaying()
                     providerMusicSource.metadataList.firstOrNull { item ->
                        mediaId == item.getLong("android.media.metadata.METADATA_KEY_NOWPLAYING_ID", 0).toString()
                    }

                })?.let{ playerPrepared.invoke(it) }
            }

        }


        override fun onPrepareFromUri(uri: Uri, playWhenReady: Boolean, extras: Bundle?) {
            log("")
        }

        override fun getSupportedPrepareActions(): Long {
            return PlaybackStateCompat.ACTION_PREPARE_FROM_MEDIA_ID or
                    PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID or
                    PlaybackStateCompat.ACTION_PREPARE_FROM_SEARCH or
                    PlaybackStateCompat.ACTION_PLAY_FROM_SEARCH
        }

        /**
         * Returning false tells the connector that no custom command is handled here.
         */
        override fun onCommand(
            player: Player,
            command: String,
            extras: Bundle?,
            cb: ResultReceiver?
        ) = false

    }

    /**
     * Listen for events from ExoPlayer.
     */
    inner class PlayerEventListener : Player.Listener {
        override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
            log("onMediaItemTransition ${mediaItem?.mediaId}")
            log("exoPlayer.currentMediaItemIndex ${exoPlayer.currentMediaItemIndex}")
        }

        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            // BUFFERING and READY show the notification, ENDED may clear the queue, and any other
            // state, such as IDLE, hides it.
            when (playbackState) {
                Player.STATE_BUFFERING,
                Player.STATE_READY -> {
                    musicNotificationManager.showNotificationForPlayer(exoPlayer)
                    if (playbackState == Player.STATE_READY) {
                        // stopForeground(false) keeps the notification visible while the service
                        // leaves the foreground.
                        if (!playWhenReady) {
                            // Playback is paused: leave the foreground state so the
                            // notification can be dismissed.
                            stopForeground(false)
                            isForeground = false
                        } else if (AppPrefs.instance.isAutoPlay && !exoPlayer.hasNextMediaItem()) {
                            launchIO { onPlayerStateChangedCoroutine(this@MusicService) }
                        }
                    }

                }
                Player.STATE_ENDED -> {
                    // The stored now-playing queue is wiped and refetched only when the preference
                    // is set and repeat is off.
                    if (AppPrefs.instance.clearQueueWhenEnded && AppPrefs.instance.repeatMode == AppPrefs.RepeatMode.REPEAT_NONE) {
                        launchIO{
                            AppDatabase.getInstance().cacheDao().clearNowPlaying()
                            providerMusicSource.fetchMediaData()
                        }
                    }


                }
                else -> {
                    musicNotificationManager.hideNotification()
                }
            }
            log("onPlayerStateChanged $playbackState")
        }

        override fun onPositionDiscontinuity(reason: Int) {
            log("Test1 onPositionDiscontinuity ${exoPlayer.currentMediaItemIndex}")
            // Kept for the random picks in onNextMedia and onPreviousMedia. playlist is read by
            // the player's index and is assumed to be at least as long as the player's queue.
            currentWindowIndex = exoPlayer.currentMediaItemIndex
            if(playlist.isNotEmpty()) {
                playlist.get(exoPlayer.currentMediaItemIndex).apply {

                    log("exoPlayer.currentWindowIndex = ${exoPlayer.currentMediaItemIndex} desciption = ${toLogString()}")
                    // Stores the song together with the current position, so a later onPrepare can
                    // pick the song up again from stored now-playing data.
                    providerMusicSource.saveNowPlaying(this, exoPlayer.currentPosition)
                    log("EventSaveRecentSong ${this.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) ?: ""}")
                    val recentSong = this
                    launchIO {
                        // Replacing the queue (REMOVE) moves to a song the user did not play.
                        if (reason == Player.DISCONTINUITY_REASON_REMOVE) return@launchIO
                        saveRecentSong(recentSong)
                    }
                }
            }else{
                log("")
                // An empty playlist clears the stored now-playing song with position 0.
                providerMusicSource.saveNowPlaying(null, 0)
            }
        }

        override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
            // Persists the new mode under key_shuffle_mode each time it changes.
            PrefsStore.getInstance().set(
                "key_shuffle_mode",
                shuffleModeEnabled)
        }
        override fun onPlayerError(error: PlaybackException) {
            var message = R.string.generic_error
            // Only ExoPlaybackException is handled. A source error hands recovery to the IO
            // coroutine, while any other type shows the generic error right away.
            if (error is ExoPlaybackException) {
                if (error.type == ExoPlaybackException.TYPE_SOURCE) {
                    message = R.string.error_media_not_found

                    log("onPlayerError TYPE_SOURCE ${exoPlayer.currentMediaItemIndex} ${error.sourceException.message}")
                    // An online song gets its local copy or a fresh stream URL on the IO scope; the
                    // message is shown only when neither can be had.
                    launchIO {
                        onPlayerErrorCoroutine(this@MusicService, getString(message))
                    }

                } else {
                    launchWork {
                        Toast.makeText(this@MusicService, message, Toast.LENGTH_SHORT).show()
                    }
                    log("onPlayerError TYPE_RENDERER: ${error.type}")

                }
            }

        }
    }

    /**
     * All subscribers run on the main thread because the player must be used from the thread it
     * was built on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPlaySongToPlaylist(event: PlaySongToPlaylistEvent) {
        val song = event.song
        providerMusicSource.refreshNowPlaying()
        // Matched by song.id against NOWPLAYING_ID. When nothing matches, updatePlaylist starts
        // from index 0 and still plays.
        val nowPlaying = providerMusicSource.metadataList.firstOrNull { mediaMetadata ->
            mediaMetadata.getLong("android.media.metadata.METADATA_KEY_NOWPLAYING_ID", 0) == song.id
        }
        playlist = providerMusicSource.metadataList
        updatePlaylist(playlist, nowPlaying, true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPauseMusicByAlarm(event: PauseMusicByAlarmEvent) {
        with(exoPlayer) {
            // Pauses only if playback is set to play, so an alarm on a paused player does nothing.
            if (playWhenReady) {
                pause()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNextMedia(event: NextMediaEvent) {
        with(exoPlayer) {
            // hasNext follows the player's shuffle order. At its end, shuffle jumps to a random
            // other item, otherwise playback wraps to index 0; with 5 items and shuffle off, next
            // on the last one seeks to item 0.
            if (hasNext()) {
                next()
            } else if (shuffleModeEnabled) {
                val count = this.mediaItemCount
                if (count > 0) {
                    // The random pick excludes currentWindowIndex, so a queue of one item depends
                    // on how nextRandomIndexExcluding handles a count of 1.
                    val index = Random.nextRandomIndexExcluding(count, this@MusicService.currentWindowIndex)
                    log("")
                    seekTo(index, 0)
                }
            } else {
                seekTo(0, 0)
            }
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPreviousMedia(event: PreviousMediaEvent) {
        with(exoPlayer) {
            if (hasPrevious()) {
                previous()
            } else if (shuffleModeEnabled) {
                val count = this.mediaItemCount
                if (count > 0) {
                    val index = Random.nextRandomIndexExcluding(count, this@MusicService.currentWindowIndex)
                    seekTo(index, 0)
                }
            } else {
                // With no previous item and shuffle off, the current item starts again.
                seekTo(0)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateAndPlayFirst(event: UpdateAndPlayFirstEvent) {
        providerMusicSource.refreshNowPlaying()
        playlist = providerMusicSource.metadataList
        // An empty list gives a null nowPlaying, which updatePlaylist treats as index 0.
        updatePlaylist(playlist, playlist.firstOrNull(), true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAddSongToQueue(event: AddSongToQueueEvent) {
        val song = event.song
        providerMusicSource.refreshNowPlaying()
        val nowPlaying = providerMusicSource.metadataList.firstOrNull { mediaMetaData ->
            mediaMetaData.getLong("android.media.metadata.METADATA_KEY_NOWPLAYING_ID",0) == song.id

        }
        playlist = providerMusicSource.metadataList
        nowPlaying?.let {
            // Appends to the end of the player's queue. The confirmation event is posted only when
            // the song was found in the source.
            exoPlayer.addMediaItem(it.toMediaItem())
            EventBus.getDefault().post(SongAddedToQueueEvent(event.song))

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAddSongToPlayNext(event: AddSongToPlayNextEvent) {
        val song = event.song
        providerMusicSource.refreshNowPlaying()
        // Unlike onAddSongToQueue, this matches on song.nowPlayingId, not song.id.
        providerMusicSource.metadataList.firstOrNull { mediaMetaData ->
            mediaMetaData.getLong("android.media.metadata.METADATA_KEY_NOWPLAYING_ID", 0) == song.nowPlayingId
        }.let{ nowPlaying ->
            playlist = providerMusicSource.metadataList


            log("currentMediaItemIndex ${exoPlayer.currentMediaItemIndex} mediaItemCount ${exoPlayer.mediaItemCount}")
            nowPlaying?.let {
                // The item is inserted right after currentWindowIndex, the last index recorded
                // from a discontinuity, brought up to the player's live index first.
                currentWindowIndex = exoPlayer.currentMediaItemIndex
                // With the current item at index 2, the song goes to index 3 and plays next.
                exoPlayer.addMediaItem(currentWindowIndex + 1, it.toMediaItem())

            }
            log("currentMediaItemIndex ${exoPlayer.currentMediaItemIndex} mediaItemCount ${exoPlayer.mediaItemCount}")
        }


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSwapSong(event: SwapSongEvent) {
        providerMusicSource.refreshNowPlaying()
        val fromIndex = event.fromIndex
        val toIndex = event.toIndex
        val mediaMetaData = providerMusicSource.metadataList
        playlist = mediaMetaData
        log("windownIndex providerMusicSource.mediaMetaSongs.size " + mediaMetaData.size)
        log("")
        // Only the player's item is moved here. Indexing in onPositionDiscontinuity stays right
        // only if the reloaded playlist already carries the same move.
        exoPlayer.moveMediaItem(fromIndex, toIndex)
        log("")


    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRemoveItemNowPlaying(event: RemoveItemNowPlayingEvent) {
        log("exoPlayer.mediaItemCount ${exoPlayer.mediaItemCount}")
        val size = exoPlayer.mediaItemCount
        // Scans for the first item whose tag is a MediaItemDescription with the same nowPlayingId.
        // Items with other tags are skipped. The loop breaks after one removal because indices
        // shift, so duplicates stay. A failing removal is logged and the scan goes on.
        if (size > 0) for (i in 0 until size) {
            val mediaItem = exoPlayer.getMediaItemAt(i)
            val tag = mediaItem.playbackProperties?.tag as? MediaItemDescription
            if (tag != null && event.song.nowPlayingId == tag.nowPlayingId) {
                try {
                    mediaItem.playbackProperties?.tag?.toString()
                    log("")

                    exoPlayer.removeMediaItem(i)
                    break
                }catch (ex: Exception){
                    log("ex ${ex.message}")
                }
            }
        }

        log("exoPlayer.mediaItemCount ${exoPlayer.mediaItemCount}")
        providerMusicSource.refreshNowPlaying()

        playlist = providerMusicSource.metadataList


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRemoveItemsNowPlaying(event: RemoveItemsNowPlayingEvent) {
        log("exoPlayer.mediaItemCount ${exoPlayer.mediaItemCount}")
        // Each song rescans with the current item count, since earlier removals shrink the queue;
        // removing two of 5 items makes the second scan cover 4.
        event.songs.forEach { song ->
            val size = exoPlayer.mediaItemCount
            if (size > 0) for (i in 0 until size) {
                val mediaItem = exoPlayer.getMediaItemAt(i)
                val tag = mediaItem.playbackProperties?.tag as? MediaItemDescription
                if (tag != null && song.nowPlayingId == tag.nowPlayingId) {
                    try {
                        mediaItem.playbackProperties?.tag?.toString()
                        log("")

                        exoPlayer.removeMediaItem(i)
                        break
                    }catch (ex: Exception){
                        log("ex ${ex.message}")
                    }
                }
            }
        }


        log("exoPlayer.mediaItemCount ${exoPlayer.mediaItemCount}")
        providerMusicSource.refreshNowPlaying()
        playlist = providerMusicSource.metadataList
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAddAllPlaylistToQueue(event: AddAllPlaylistToQueueEvent) {

        providerMusicSource.refreshNowPlaying()
        playlist = providerMusicSource.metadataList
        log("exoPlayer.mediaItemCount ${exoPlayer.mediaItemCount}")
        // Each song is converted through the now-playing and metadata forms and appended in event
        // order.
        event.songs.forEach {

            it.toPlaybackItem().toSongFromNowPlaying().toMediaMetadata().toMediaItem().run {
                exoPlayer.addMediaItem(this)
            }

        }

        log("exoPlayer.mediaItemCount ${exoPlayer.mediaItemCount}")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStopAnRelease(event: ClearQueueEvent) {

        // Storage is cleared and refetched off the main thread, then stop and clearMediaItems go
        // back to the main thread where the player must be used.
        launchIO {
            AppDatabase.getInstance().cacheDao().clearNowPlaying()
            providerMusicSource.fetchMediaData()
            playlist = providerMusicSource.metadataList
            launchMain {
                exoPlayer.stop()
                exoPlayer.clearMediaItems()
            }
        }
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        log("")
        super.onTaskRemoved(rootIntent)
    }
}

/**
 * The two-argument form returns defaultValue when the key is absent. Every NOWPLAYING_ID,
 * IS_ONLINE and EXPIRED_TIME read above then yields 0 for missing keys.
 */
private fun MediaMetadataCompat.getLong(key: String, defaultValue: Long): Long =
    if (containsKey(key)) getLong(key) else defaultValue
