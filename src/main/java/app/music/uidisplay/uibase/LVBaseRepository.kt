/*
 * Shared base for repositories: exposes the database and writes songs to the now-playing cache and
 * playlists through the cache DAO.
 */
package app.music.uidisplay.uibase

import app.media.db.entity.PlaylistEntity
import app.music.media.library.Song
import app.util.toPlaybackItem
import com.app.music.modules.appdatabase.AppDatabase
import kotlinx.coroutines.delay

abstract class LVBaseRepository(private val mAppDatabase: AppDatabase){
    val appDatabase: AppDatabase get() = mAppDatabase

    suspend fun addAllNowPlaying(list: List<Song>){
        list.forEach {
            // Suspends one millisecond before each insert, so 300 songs take at least 300 ms to
            // store.
            delay(1)
            mAppDatabase.cacheDao().insertNowPlaying(it.toPlaybackItem())
        }
    }

    suspend fun insertPlaylist(playlist: PlaylistEntity)= mAppDatabase.cacheDao().insertPlaylist(playlist).toInt()
}
