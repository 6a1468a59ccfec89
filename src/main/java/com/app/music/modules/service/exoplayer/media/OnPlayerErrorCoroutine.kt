/*
 * Recovers playback of a failed online song by trying, in order, a cached local audio file, a
 * still-valid cached URL or a freshly resolved one, and finally a toast with a skip to the next
 * item. When a new source is found, the entry at the current index in the provider's metadata list
 * is rebuilt with that URI and the whole list is handed to updatePlaylist through launchWork. The
 * cache DAO is updated with the chosen source. The loading indicator is switched on first and
 * switched off before each exit.
 */
package com.app.music.modules.service.exoplayer.media

import android.support.v4.media.MediaMetadataCompat
import android.widget.Toast
import app.util.setMediaUri
import app.util.isOnlineNetwork
import app.util.secondsToMillis
import app.util.toLogString
import app.media.db.entity.CacheSongEntity
import app.music.core.modules.url.UrlResolver
import app.music.media.events.LinkLoadingEvent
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
    // Every return path below posts LinkLoadingEvent(false), so this indicator is always cleared
    // again.
    EventBus.getDefault().post(LinkLoadingEvent(true))
    val provider = service.providerMusicSource
    val nowPlaying = provider.nowPlaying
    // Is -1 when nothing is playing or the item is no longer in the list; such cases skip the
    // recovery block and fall through to toast-and-skip at the end.
    val index = provider.metadataList.indexOf(nowPlaying)
    // Either test is enough: a URI starting with "http", or the online flag in the bundle set to
    // 1L.
    val isOnline = nowPlaying != null &&
        (nowPlaying.getString("android.media.metadata.MEDIA_URI").orEmpty().startsWith("http") ||
            nowPlaying.getBundle().getLong("android.media.metadata.METADATA_KEY_IS_ONLINE", 0L) == 1L)
    if (index >= 0 && nowPlaying != null && isOnline) {
        val mediaId = nowPlaying.getString("android.media.metadata.MEDIA_ID") ?: ""
        val cacheSong = provider.musicProvider.database.cacheDao()
            .getCacheInfoById(mediaId)
        // A missing cache row, or a path whose file is no longer on disk, yields null, so only
        // files that exist are used.
        var localThumbPath = if (File(cacheSong?.thumbnail ?: "").exists()) {
            cacheSong?.thumbnail
        } else {
            null
        }
        val localAudioPath = if (File(cacheSong?.mediaPath ?: "").exists()) {
            cacheSong?.mediaPath
        } else {
            null
        }
        // A local copy wins over the network, so no URL lookup or resolution happens when the
        // audio file exists.
        if (localAudioPath != null) {
            EventBus.getDefault().post(LinkLoadingEvent(false))
            val dbThumb = localThumbPath ?: nowPlaying.getString("android.media.metadata.DISPLAY_ICON_URI") ?: ""
            // Records expiry -1L and false for the online flag, unlike the network path below,
            // which passes the computed expiry and isOnline.
            AppDatabase.getInstance().cacheDao()
                .updateNowPlayingUrlWithThumbnail(localAudioPath, -1L, dbThumb, false, mediaId)
            val builder = MediaMetadataCompat.Builder(nowPlaying)
            builder.setMediaUri(localAudioPath)
            if (localThumbPath != null) {
                builder.putString("android.media.metadata.DISPLAY_ICON_URI", localThumbPath)
            }
            val updatedMetadata = builder.build()
            // Replaces the entry in place so the playlist keeps its order and position while
            // updatePlaylist receives the changed item.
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
        // When the application reports no network, resolution is not attempted. The task checks
        // the service's connectivity again when it runs, choosing between the caller's message and
        // the disconnect string.
        if (!ThisApplication.self().isOnlineNetwork()) {
            EventBus.getDefault().post(LinkLoadingEvent(false))
            service.launchWork {
                if (service.isOnlineNetwork()) {
                    Toast.makeText(service.applicationContext, message, Toast.LENGTH_LONG).show()
                } else {
                    Toast.makeText(service.applicationContext, R.string.internet_disconnect, Toast.LENGTH_LONG).show()
                }
                // Advances only when a following item exists; otherwise the player stays on the
                // failed song.
                if (service.exoPlayer.hasNext()) {
                    service.exoPlayer.next()
                    service.exoPlayer.prepare()
                    service.exoPlayer.play()
                }
            }
            return
        }
        val cachedUrl = provider.musicProvider.database
            .findFromCache(mediaId)
        // A cached URL is reused only while it has not expired
        val resolvedUrl = if (cachedUrl != null && !cachedUrl.isExpired()) {
            cachedUrl.url
        } else {
            UrlResolver().resolveUrl(mediaId)
        }
        EventBus.getDefault().post(LinkLoadingEvent(false))
        // Reached when resolveUrl returns nothing, with no cached URL to fall back on.
        if (resolvedUrl == null) {
            EventBus.getDefault().post(LinkLoadingEvent(false))
            service.launchWork {
                Toast.makeText(service.applicationContext, message, Toast.LENGTH_LONG).show()
                if (service.exoPlayer.hasNext()) {
                    service.exoPlayer.next()
                    service.exoPlayer.prepare()
                    service.exoPlayer.play()
                }
            }
            return
        }
        // A reused URL keeps its stored expiry, so reuse never extends its lifetime. A fresh one
        // gets the current time plus 180 seconds converted with secondsToMillis.
        val expiryTime = if (cachedUrl != null && !cachedUrl.isExpired()) {
            cachedUrl.expiryTime
        } else {
            System.currentTimeMillis() + 180L.secondsToMillis()
        }
        // Later errors on the same song within that window reuse this URL instead of resolving
        // again.
        provider.musicProvider.database.cacheDao()
            .insertCacheSong(CacheSongEntity(mediaId, resolvedUrl, expiryTime))
        val dbThumb = nowPlaying.getString("android.media.metadata.DISPLAY_ICON_URI") ?: ""
        AppDatabase.getInstance().cacheDao()
            .updateNowPlayingUrlWithThumbnail(resolvedUrl, expiryTime, dbThumb, isOnline, mediaId)
        // The list is searched again after the database and resolver calls. The entry is replaced
        // only if the song still sits at its original position, so a reordered list is left
        // untouched.
        val updatedIndex = provider.metadataList.indexOf(nowPlaying)
        val logMessage = "onPlayerError indexRecent $updatedIndex${nowPlaying.toLogString()}"
        val stackFrame = Throwable().stackTrace[1]
        if (updatedIndex >= 0 && updatedIndex == index) {
            val builder = MediaMetadataCompat.Builder(nowPlaying)
            builder.setMediaUri(resolvedUrl)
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
    // Reached when no song is playing, it is not in the list, or it is not online.
    EventBus.getDefault().post(LinkLoadingEvent(false))
    service.launchWork {
        Toast.makeText(service.applicationContext, message, Toast.LENGTH_LONG).show()
        if (service.exoPlayer.hasNext()) {
            service.exoPlayer.next()
            service.exoPlayer.prepare()
            service.exoPlayer.play()
        }
    }
}
