/*
 * Keeps one shared in-memory copy of the now-playing queue, backed by the database cache table.
 * insertAndRefreshAll writes each song's queue index into the table, adding rows that are missing.
 * It then reloads the list through refreshNowPlaying, which swaps in a fresh songs list read back
 * from the table.
 */
package app.music.media.library

import com.app.music.modules.appdatabase.AppDatabase
import app.util.toPlaybackItem
import app.util.toSongFromNowPlaying

class AllMusicProvider(private val mDatabase: AppDatabase) {

    companion object {
        @Volatile
        private var INSTANCE: AllMusicProvider? = null

        fun getInstance(): AllMusicProvider = INSTANCE ?: synchronized(this) {
            INSTANCE ?: AllMusicProvider(AppDatabase.getInstance()).also { INSTANCE = it }
        }
    }

    @Volatile
     var songs = ArrayList<Song>()

    val database: AppDatabase
        get() = mDatabase

    suspend fun insertAndRefreshAll(songs: ArrayList<Song>) {
        for ((index, mediaItem) in songs.withIndex()) {
            val updateCount = mDatabase.cacheDao().updateNowPlayingTimestamp(index.toLong(), mediaItem.nowPlayingId)
            // No row matched the song's nowPlayingId, so a new playback row is inserted and its id
            // is written back onto the song.
            if (updateCount <= 0) {
                val item = mediaItem.toPlaybackItem()
                mediaItem.nowPlayingId = item.id
                // The list index becomes the timestamp, as in the update path; for example, the
                // third song gets 2.
                item.timestamp = index.toLong()
                mDatabase.cacheDao().insertNowPlaying(item)
            }
        }
        refreshNowPlaying()
    }



     suspend fun refreshNowPlaying() {
        // A new list is filled and then published, so holders of the old list never see it change.
        val songs = ArrayList<Song>()
        songs.addAll(mDatabase.cacheDao().getNowPlayingList().map { it.toSongFromNowPlaying() })
        this.songs = songs
    }



}
