package com.app.music.modules.appdatabase

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import app.download.converter.DetailConverter
import app.download.converter.DownloadStatusConverter
import app.media.db.MediaDao
import app.media.db.entity.CacheSongEntity
import app.media.db.entity.CachedRecommend
import app.media.db.entity.DownloadEntity
import app.media.db.entity.HistorySongEntity
import app.media.db.entity.NowPlayingEntity
import app.media.db.entity.PlaylistEntity
import app.media.db.entity.PlaylistSongEntity
import app.media.db.entity.Song
import app.media.db.entity.ThemeItem
import app.media.model.ItemDetail

@Database(
    entities = [NowPlayingEntity::class,
        PlaylistEntity::class,
        PlaylistSongEntity::class,
        CacheSongEntity::class,
        DownloadEntity::class,
        Song::class,
        HistorySongEntity::class,
        CachedRecommend::class,
        ThemeItem::class],
    exportSchema = false,
    version = 1
)
@TypeConverters(DownloadStatusConverter::class, DetailConverter::class)
abstract class AppDatabase : RoomDatabase() {
    abstract fun cacheDao(): MediaDao

    /**
     * Returns a cached song only while it is fresh; a stale entry is deleted so the next lookup
     * misses.
     */
    suspend fun findFromCache(videoId: String): CacheSongEntity? {
        val data = cacheDao().getCacheSongOnline(videoId) ?: return null
        // expiryTime is the moment, in millis, the cached URL stops being valid, as
        // OnPlayerErrorCoroutine writes it.
        if (!data.isExpired()) {
            return data
        }
        cacheDao().deleteCacheSong(data)
        return null
    }

    suspend fun getCacheRecommend(query: String?): ItemDetail? {
        val item = cacheDao().getRecommendMusic(query)
        // Unlike the song cache, timestamp here is when the list was cached, in millis; entries older
        // than one hour, or with no items, count as a miss.
        return if (item == null || System.currentTimeMillis() - item.timestamp >= 60 * 60 * 1000 || item.items.isEmpty()) null
        else item.items
    }

    /**
     * The timestamp is reset to now. With top set, an existing row for the same videoId is
     * deleted before the insert, so it is re-added fresh.
     */
    suspend fun insertToQueueNowPlaying(entry: NowPlayingEntity, top: Boolean) {
        entry.timestamp = System.currentTimeMillis()
        val existing = cacheDao().getNowPlayingById(entry.mediaId)
        if (top) {
            existing?.let {
                cacheDao().deleteNowPlaying(it)
            }
        }
        cacheDao().insertNowPlaying(entry)
    }

    companion object {
        @JvmField
        var instance: AppDatabase? = null

        /**
         * Never creates the database: it throws until the application has assigned instance.
         */
        fun getInstance(): AppDatabase {
            synchronized(AppDatabase::class) {
                return instance
                    ?: throw (RuntimeException("Please create instance from application"))
            }
        }
    }
}
