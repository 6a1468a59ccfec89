package app.history

import app.media.db.entity.HistorySongEntity
import app.music.media.library.Song
import com.app.music.uidisplay.uihistory.LVHistoryViewModel

/**
 * Removes the song from the in-memory list first, then deletes its history row.
 */
suspend fun LVHistoryViewModel.removeHistory(song: Song) {
    songs.remove(song)

    val idCache = song.id
    // The entity is rebuilt from the song; position and access time are filled only to satisfy the
    // constructor.
    repository.database.cacheDao().deleteHistorySong(
        HistorySongEntity(
            id = idCache,
            position = -1,
            title = song.title,
            artist = song.artist,
            data = song.data,
            album = song.artists,
            thumbnail = song.thumbnail,
            isLocal = song.isLocal,
            timestamp = song.timestamp,
            duration = song.duration,
            accessTime = System.currentTimeMillis(),
        )
    )
}
