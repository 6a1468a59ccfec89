/*
 * Stores one listening-history row in the app database from a track's session metadata, stamped
 * with the current time. Each missing string becomes an empty string, and missing longs become 0
 * through getLong.
 */
package app.music.service.notification

import android.support.v4.media.MediaMetadataCompat
import app.media.db.entity.HistorySongEntity
import com.app.music.modules.appdatabase.AppDatabase

/**
 * Suspends while the DAO insert runs, so it must be called from a coroutine.
 */
suspend fun saveRecentSong(metadata: MediaMetadataCompat) {
    AppDatabase.getInstance().cacheDao().insertHistorySong(
            HistorySongEntity(
                    mediaId = metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) ?: "",
                    position = -1,
                    title = metadata.getString(MediaMetadataCompat.METADATA_KEY_TITLE) ?: "",
                    subtitle = metadata.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE) ?: "",
                    artist = metadata.getString(MediaMetadataCompat.METADATA_KEY_ARTIST) ?: "",
                    source = metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI) ?: "",
                    thumbnail = metadata.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI) ?: "",
                    isOnline = (metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI) ?: "").startsWith("http")
                            || metadata.getLong("android.media.metadata.METADATA_KEY_IS_ONLINE") == 1L,
                    duration = metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION),
                    expiredTime = metadata.getLong("android.media.metadata.METADATA_KEY_EXPIRED_TIME"),
                    timestamp = System.currentTimeMillis()

            )
    )
}
