/*
 * Returns the trending list with a 30-minute cache. A fresh, non-empty cached TOPCHART entry is
 * returned directly. Otherwise the device repository is asked, and a non-empty result is cached
 * with the current time. An empty fetch falls back to any stale cached list, and then to an empty
 * ItemDetail.
 */
package app.trending

import app.media.db.entity.CachedRecommend
import app.music.core.modules.device.local.DeviceRepository
import app.media.model.ItemDetail
import app.music.uidisplay.uibase.LVBaseRepository
import com.app.music.modules.appdatabase.AppDatabase

class TrendingRepository(val mAppDatabase: AppDatabase, val mTrendingExtractor: DeviceRepository) : LVBaseRepository(mAppDatabase) {
    suspend fun getTrendingList(): ItemDetail {
        val cachedChart = mAppDatabase.cacheDao().getRecommendMusic("TOPCHART")
        // An empty cached entry counts as missing, so it is neither returned as fresh nor used as
        // the fallback.
        val playlist = if (cachedChart != null && cachedChart.items.isEmpty()) null else cachedChart
        // A cached list younger than 30 minutes is returned as is
        if (playlist != null && Math.abs(System.currentTimeMillis() - playlist.timestamp) < 1800000) {
            return playlist.items
        }

        val fetched = mTrendingExtractor.fetchTrending()
        val netPlaylist = if (fetched.isEmpty()) null else fetched

        if (netPlaylist != null && !netPlaylist.isEmpty()) {
            mAppDatabase.cacheDao().insertRecommendMusic(CachedRecommend("TOPCHART", netPlaylist, System.currentTimeMillis()))
        }

        // After a failed or empty fetch, a stale non-empty cache is still preferred over an empty
        // ItemDetail.
        return netPlaylist ?: playlist?.items ?: ItemDetail()
    }
}
