/*
 * Loads history songs by asking the cache DAO for recent entries with a limit argument of 100 and
 * mapping each one to a Song.
 */
package app.history

import app.util.toSongFromHistory
import app.music.media.library.Song
import app.music.uidisplay.uibase.LVBaseRepository
import com.app.music.modules.appdatabase.AppDatabase

class HistoryRepository(val database: AppDatabase) : LVBaseRepository(database) {

    suspend fun getAllHistory(): List<Song> {
        return database.cacheDao().getRecentHistorySongs(100).map {
            it.toSongFromHistory()
        }
    }
}
