/*
 * Drops the song from the in-memory list, then asks the cache DAO to delete a history entity
 * rebuilt from the song's fields. Position is -1, the timestamp is the current time and the
 * subtitle copies the artist.
 */
package app.history

import app.media.db.entity.HistorySongEntity
import app.music.media.library.Song
import com.app.music.uidisplay.uihistory.LVHistoryViewModel

suspend fun LVHistoryViewModel.removeHistory(song: Song) {
    songs.remove(song)

    val idCache = song.mediaId
    historyRepository.database.cacheDao().deleteHistorySong(
        HistorySongEntity(
            mediaId = idCache,
            position = -1,
            title = song.title,
            artist = song.artist,
            source = song.source,
            subtitle = song.artist,
            thumbnail = song.thumbnail,
            isOnline = song.isOnline,
            expiredTime = song.expiredTime,
            duration = song.duration,
            timestamp = System.currentTimeMillis(),
        )
    )
}
