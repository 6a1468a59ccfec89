/*
 * Answers a media browser load by always sending an empty result list. Then, only on the service's
 * first start and only when metadata is present, it builds the service playlist from that metadata
 * and marks the service started.
 */
package com.app.music.modules.service.exoplayer.media

import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import androidx.media.MediaBrowserServiceCompat
import app.music.media.library.Song
import app.prefs.AppPrefs

class SongsLoadedCallback(
    private val result: MediaBrowserServiceCompat.Result<List<MediaBrowserCompat.MediaItem>>,
    private val service: MusicService
) : Function1<ArrayList<Song>, Unit> {
    override fun invoke(mediaSongs: ArrayList<Song>) {
        result.sendResult(mutableListOf())
        if (!service.isStarted) {
            if (service.providerMusicSource.metadataList.isNotEmpty()) {
                // Start from the recently played song, if one is stored
                var startAt = 0
                // With no recent song, startAt stays 0 and the first item is passed. An unmatched
                // id makes indexOfFirst return -1, so getOrNull passes null.
                AppPrefs.instance.recentSong?.mediaId?.also { recentId ->
                    startAt = service.providerMusicSource.metadataList.indexOfFirst {
                        (it.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) ?: "") == recentId
                    }
                }
                val metadataList = service.providerMusicSource.metadataList
                service.updatePlaylist(
                    metadataList, metadataList.getOrNull(startAt), false
                )
                // This is set only when the metadata list is non-empty, so an empty list leaves a
                // later load free to try again.
                service.isStarted = true
            }
        }
    }
}
