/*
 * Reads each music entry from the device's external audio store and turns each row into a Song,
 * taking artist and thumbnail from cached info stored under the same file path. The query runs
 * first, then each row triggers one cache lookup by path, and the list is logged and returned.
 */
package app.music.uidisplay.uidevicelist

import android.content.ContentResolver
import android.provider.MediaStore
import app.music.media.library.Song
import com.app.music.modules.appdatabase.AppDatabase
import app.search.MediaColumn
import app.music.uidisplay.uibase.LVBaseRepository
import app.music.utils.Logger

class LVDeviceRepository(
    private val mAppDatabase: AppDatabase,
    private val mContentResolver: ContentResolver
): LVBaseRepository(
    mAppDatabase
) {

    suspend fun getAllSongInDevice(): List<Song> {
        val list = mutableListOf<Song>()
        val projection = arrayOf(
            MediaColumn.ID.value,
            MediaColumn.ARTIST.value,
            MediaColumn.TITLE.value,
            MediaColumn.DATA.value,
            MediaColumn.DISPLAY_NAME.value,
            MediaColumn.DURATION.value,
            MediaColumn.AUTHOR.value
        )
        val selection = "is_music != 0 "
        val cursor = mContentResolver.query(
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
            projection,
            selection,
            null,
            null
        )
        // A null cursor skips the loop and yields an empty list.
        while (cursor?.moveToNext() == true) {
            val path = cursor.getString(3)
            val info = mAppDatabase.cacheDao().getCacheInfoByPath(path)
            // Column indices follow the projection order: 0 ID, 1 ARTIST, 2 TITLE, 3 DATA, 5
            // DURATION, 6 AUTHOR. Artist prefers the cached info, then AUTHOR, then ARTIST, then
            // "Unknown".
            val song = Song(
                cursor.getString(0),
                cursor.getString(2),
                info?.artist?:cursor.getString(6)?:cursor.getString(1)?:"Unknown",
                cursor.getString(1) ?: "Unknown",
                cursor.getString(3),
                info?.thumbnail?:"",
                false,
                -1L,
                duration = cursor.getLong(5)
            )
            list.add(song)
        }
        cursor?.close()
        list.forEach { song ->
            Logger.d("onCreate: $song")
        }
        return list
    }

}
