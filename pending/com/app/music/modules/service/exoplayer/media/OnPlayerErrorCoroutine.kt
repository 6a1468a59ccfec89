package com.app.music.modules.service.exoplayer.media

import android.support.v4.media.MediaMetadataCompat
import android.widget.Toast
import app.core.utils.ViewUtils
import app.music.base.feature.db.entity.CacheSongEntity
import app.music.base.feature.remote.RemoteSongSource
import app.music.base.feature.service.media.event.LoadingEvent
import com.app.music.ThisApplication
import com.app.music.modules.appdatabase.AppDatabase
import nemxinh.music.R
import org.greenrobot.eventbus.EventBus
import java.io.File

/**
 * Recovers from a playback error of an online song: switches to a local copy when one exists,
 * otherwise re-resolves the source URL; when nothing works it shows [message] and skips ahead.
 */
internal suspend fun onPlayerErrorCoroutine(service: MusicService, message: String) {
    // Every return path below posts LoadingEvent(false), so this indicator is always cleared
    // again.
    EventBus.getDefault().post(LoadingEvent(true))
    val provider = service.providerMusicSource
    val nowPlaying = provider.nowPlaying
    // Taken before any await so the later write-back can check the song is still at the same slot.
    val index = provider.metadataList.indexOf(nowPlaying)
    // A song counts as online if its media URI is an http(s) address or its online flag is 1;
    // local songs go straight to the skip path.
    val isOnline = nowPlaying != null &&
        (nowPlaying.getString("android.media.metadata.MEDIA_URI").orEmpty().startsWith("http") ||
            nowPlaying.getBundle().getLong("android.media.metadata.METADATA_KEY_IS_ONLINE", 0L) == 1L)
    if (index >= 0 && nowPlaying != null && isOnline) {
        val mediaId = nowPlaying.getString("android.media.metadata.MEDIA_ID") ?: ""
        val cacheSong = provider.musicDatabase.database.getCacheDao()
            .getCacheInfoById(mediaId)
        // A cached path is used only if the file is still on disk; a missing or empty path gives
        // null.
        var localThumbPath = if (File(cacheSong?.thumbPath ?: "").exists()) {
            cacheSong?.thumbPath
        } else {
            null
        }
        val localAudioPath = if (File(cacheSong?.sourcePath ?: "").exists()) {
            cacheSong?.sourcePath
        } else {
            null
        }
        // A local copy wins over any network lookup, so playback can resume offline.
        if (localAudioPath != null) {
            EventBus.getDefault().post(LoadingEvent(false))
            val dbThumb = localThumbPath ?: nowPlaying.getString("android.media.metadata.DISPLAY_ICON_URI") ?: ""
            AppDatabase.Companion.getInstance().getCacheDao()
                .updateNowPlayingUrl(localAudioPath, -1L, mediaId, false, dbThumb)
            val builder = MediaMetadataCompat.Builder(nowPlaying)
            ViewUtils.putSource(builder, localAudioPath)
            if (localThumbPath != null) {
                builder.putString("android.media.metadata.DISPLAY_ICON_URI", localThumbPath)
            }
            val updatedMetadata = builder.build()
            provider.metadataList[index] = updatedMetadata
            service.launchWork {
                service.updatePlaylist(
                    service.providerMusicSource.metadataList,
                    updatedMetadata,
                    true
                )
            }
            return
        }
        // With no network a fresh URL cannot be fetched, so the song is skipped instead.
        if (!ViewUtils.isNetworkAvailable(ThisApplication.Companion.getInstance())) {
            EventBus.getDefault().post(LoadingEvent(false))
            service.launchWork {
                // Connectivity is checked again when the work runs, so the generic message is
                // shown only if the network came back.
                if (ViewUtils.isNetworkAvailable(service)) {
                    Toast.makeText(service.applicationContext, message, 1).show()
                } else {
                    Toast.makeText(service.applicationContext, R.string.internet_disconnect, 1).show()
                }
                if (service.exoPlayer.hasNext()) {
                    service.exoPlayer.next()
                    service.exoPlayer.prepare()
                    service.exoPlayer.play()
                }
            }
            return
        }
        val cachedUrl = provider.musicDatabase.database
            .findFromCache(mediaId)
        // A cached URL is reused only while it has not expired
        val resolvedUrl = if (cachedUrl != null && !cachedUrl.isExpired()) {
            cachedUrl.url
        } else {
            RemoteSongSource().fetchUrl(mediaId)
        }
        EventBus.getDefault().post(LoadingEvent(false))
        if (resolvedUrl == null) {
            EventBus.getDefault().post(LoadingEvent(false))
            service.launchWork {
                Toast.makeText(service.applicationContext, message, 1).show()
                if (service.exoPlayer.hasNext()) {
                    service.exoPlayer.next()
                    service.exoPlayer.prepare()
                    service.exoPlayer.play()
                }
            }
            return
        }
        // A reused cached URL keeps its own expiry; a freshly fetched one is valid for 180
        // seconds, e.g. now + 180000 ms.
        val expiryTime = if (cachedUrl != null && !cachedUrl.isExpired()) {
            cachedUrl.expiryTime
        } else {
            System.currentTimeMillis() + ViewUtils.secondsToMillis(180L)
        }
        provider.musicDatabase.database.getCacheDao()
            .insertCacheSong(CacheSongEntity(mediaId, resolvedUrl, expiryTime))
        val dbThumb = nowPlaying.getString("android.media.metadata.DISPLAY_ICON_URI") ?: ""
        AppDatabase.Companion.getInstance().getCacheDao()
            .updateNowPlayingUrl(resolvedUrl, expiryTime, mediaId, isOnline, dbThumb)
        // The list may have changed while the URL was fetched; the entry is replaced only if the
        // song is still at its original index.
        val updatedIndex = provider.metadataList.indexOf(nowPlaying)
        val logMessage = "onPlayerError indexRecent $updatedIndex${ViewUtils.describe(nowPlaying)}"
        val stackFrame = Throwable().stackTrace[1]
        // If the song moved or left the list, only the database rows are updated.
        if (updatedIndex >= 0 && updatedIndex == index) {
            val builder = MediaMetadataCompat.Builder(nowPlaying)
            ViewUtils.putSource(builder, resolvedUrl)
            val updatedMetadata = builder.build()
            provider.metadataList[updatedIndex] = updatedMetadata
            service.launchWork {
                service.updatePlaylist(
                    service.providerMusicSource.metadataList,
                    updatedMetadata,
                    true
                )
            }
        }
        return
    }
    // Reached when the song is unknown to the list or is not online.
    EventBus.getDefault().post(LoadingEvent(false))
    service.launchWork {
        Toast.makeText(service.applicationContext, message, 1).show()
        if (service.exoPlayer.hasNext()) {
            service.exoPlayer.next()
            service.exoPlayer.prepare()
            service.exoPlayer.play()
        }
    }
}
