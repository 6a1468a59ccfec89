/*
 * Adds songs to playlists, checks playlist membership and serves the trending chart. The chart is
 * cached under a fixed key with a timestamp and refetched from the device repository once it is
 * stale.
 */
package app.playlist.online

import com.app.music.modules.appdatabase.AppDatabase
import app.util.toPlaylistSongEntity
import app.media.db.entity.CachedRecommend
import app.music.core.modules.device.local.DeviceRepository
import app.media.model.ItemDetail
import app.music.media.library.Song
import app.music.uidisplay.uibase.LVBaseRepository
import kotlin.math.abs

class OnlineRepository(
    val mAppDatabase: AppDatabase,
    private val mTrendingExtractor: DeviceRepository
) : LVBaseRepository(mAppDatabase) {
    suspend fun addToPlaylist(playlistId: Int, song: Song) {
        val exist = mAppDatabase.cacheDao().getPlaylistSong(song.mediaId, playlistId)
        val entity = song.toPlaylistSongEntity(
            id = exist?.id ?: 0,
            playlistId = playlistId,
            createdAt = System.currentTimeMillis()
        )
        mAppDatabase.cacheDao().insertSongPlaylist(entity)
    }

    suspend fun getTrendingList(): ItemDetail {
        val cachedChart = mAppDatabase.cacheDao().getRecommendMusic("TOPCHART")
            ?.takeIf { it.items.isNotEmpty() }
        // A cached chart younger than 30 minutes is returned without fetching a new one
        cachedChart?.takeIf { abs(System.currentTimeMillis() - it.timestamp) < 30 * 60 * 1000 }?.let {
            return it.items
        }
        // A non-empty fetch is stored with the current time. If the fetch is empty, the stale
        // cached chart is used, and if there is none, an empty ItemDetail.
        return mTrendingExtractor.fetchTrending().takeIf { it.isNotEmpty() }?.also {
            mAppDatabase.cacheDao().insertRecommendMusic(CachedRecommend("TOPCHART", it, System.currentTimeMillis()))
        } ?: cachedChart?.items ?: ItemDetail()
    }

    suspend fun isSongInPlaylist(id: String, playlistId: Int): Boolean {
        return mAppDatabase.cacheDao().isSongInPlaylist(id, playlistId)
    }
}
