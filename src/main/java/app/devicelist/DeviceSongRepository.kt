/*
 * Queries MediaStore for audio marked as music and builds Song objects, preferring artist and
 * thumbnail from the app's cache row for the same file path. Returns up to ten device songs plus
 * one trailing placeholder.
 */
package app.devicelist

import android.content.ContentResolver
import android.provider.MediaStore
import app.music.media.library.Song
import app.search.MediaColumn
import app.music.uidisplay.uibase.LVBaseRepository
import com.app.music.modules.appdatabase.AppDatabase

class DeviceSongRepository(
    val resolver: ContentResolver,
    val database: AppDatabase
) : LVBaseRepository(database) {

    suspend fun getAllSongInDevice(): List<Song> {
        val list = mutableListOf<Song>()
        var limit = 10

        // Cursor columns are read by MediaColumn ordinal, so this order must match the enum's
        // declaration order.
        val arrayProjection = arrayOf(
            MediaColumn.ID.value,
            MediaColumn.ARTIST.value,
            MediaColumn.TITLE.value,
            MediaColumn.DATA.value,
            MediaColumn.DISPLAY_NAME.value,
            MediaColumn.DURATION.value,
            MediaColumn.AUTHOR.value
        )

        val selection = MediaStore.Audio.Media.IS_MUSIC + " != 0 "

        val cursor = resolver.query(
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
            arrayProjection,
            selection,
            null,
            null
        )

        // The limit check follows moveToNext, so at most 10 songs are built; on the eleventh pass
        // limit is 0 and the loop stops.
        while (cursor != null && cursor.moveToNext() && limit-- > 0){
            val info = database.cacheDao().getCacheInfoByPath(cursor.getString(MediaColumn.DATA.ordinal))
            // Subtitle tries the cached artist, then AUTHOR, then ARTIST, then "Unknown".
            val song = Song(
                mediaId = cursor.getString(MediaColumn.ID.ordinal),
                title = cursor.getString(MediaColumn.TITLE.ordinal),
                subtitle = info?.artist
                    ?: cursor.getString(MediaColumn.AUTHOR.ordinal)
                    ?: cursor.getString(MediaColumn.ARTIST.ordinal)
                    ?: "Unknown",
                source = cursor.getString(MediaColumn.DATA.ordinal),
                thumbnail = info?.thumbnail ?: "",
                artist = cursor.getString(MediaColumn.ARTIST.ordinal) ?: "Unknown",
                duration = cursor.getLong(MediaColumn.DURATION.ordinal),
                isOnline = false,
                expiredTime = -1L,
                timeAdded = -1L,
            )
            list.add(song)
        }
        // Added even when the cursor is null, so the list is never empty.
        list.add(Song.placeholder())
        cursor?.close()
        return list
    }

}
