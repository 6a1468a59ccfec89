/*
 * Reads fresh cached recommendations for a video id and rewrites the stored now-playing order,
 * both through the cache DAO.
 */
package app.music.nowplaying.actions

import android.text.format.DateUtils
import app.music.media.library.Song
import app.music.uidisplay.uibase.LVBaseRepository
import app.media.model.ItemDetail
import com.app.music.modules.appdatabase.AppDatabase

class LVDetailPlayingRepository(mAppDatabase: AppDatabase) : LVBaseRepository(mAppDatabase) {

    val database = mAppDatabase

    /**
     * Returns null if nothing is cached, the entry is an hour old or more, or it holds no items.
     */
    suspend fun getCacheRecommend(videoId: String): ItemDetail? {
        val cached = database.cacheDao().getRecommendMusic(videoId)
        // Cached recommendations are used for one hour
        return if (cached != null && (System.currentTimeMillis() - cached.timestamp < DateUtils.HOUR_IN_MILLIS) && cached.items.isNotEmpty()) {
            cached.items
        } else null
    }

    suspend fun swapNowPlaying(songs: List<Song>) {
        // Each song's list index becomes its stored timestamp, so the stored order follows list
        // position.
        songs.forEachIndexed { index, song ->
            database.cacheDao().updateNowPlayingTimestamp(index.toLong(), song.nowPlayingId)
        }
    }
}
