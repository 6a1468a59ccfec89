/*
 * Lists downloaded audio tracks on the device. It queries the MediaStore audio table newest first
 * and turns each row into a Song, adding the artist and thumbnail from the app database's cache
 * table, looked up by file path.
 */
package app.music.download.listdownloaded

import android.content.ContentResolver
import android.provider.MediaStore
import app.media.CacheDirs
import app.music.media.library.Song
import app.music.uidisplay.uibase.LVBaseRepository
import app.search.MediaColumn
import com.app.music.modules.appdatabase.AppDatabase

class DeviceSongRepository (val mAppDatabase: AppDatabase,
                            val mContentResolver: ContentResolver
) : LVBaseRepository(mAppDatabase) {
    suspend fun getAllSongInDevice(): List<Song> {
        val songList = ArrayList<Song>()
        // Keeps only rows flagged as music whose file path contains the download folder path.
        val selection = MediaStore.Audio.Media.IS_MUSIC +
                " != 0 AND " + MediaColumn.DATA.value + " LIKE '%" + CacheDirs.getDownloadFolderPath() + "%'"
        val projection = arrayOf(
            MediaColumn.ID.value,
            MediaColumn.ARTIST.value,
            MediaColumn.TITLE.value,
            MediaColumn.DATA.value,
            MediaColumn.DISPLAY_NAME.value,
            MediaColumn.DURATION.value,
            MediaColumn.AUTHOR.value
        )

        val sortOrder = " " + MediaColumn.DATE_ADDED.value + " DESC"
        val cursor = mContentResolver.query(
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
            projection,
            selection,
            null,
            sortOrder
        )
        // Column indices follow the projection order: 0 id, 1 artist, 2 title, 3 file path, 5
        // duration, 6 author; a null cursor yields an empty list.
        while (cursor != null && cursor.moveToNext()) {
            val cacheInfo = mAppDatabase.cacheDao().getCacheInfoByPath(cursor.getString(3))
            // Subtitle prefers the cached artist, then author, then artist, then "Unknown"; e.g.
            // no cache row, a null author and artist "X" give "X".
            songList.add(Song(
                mediaId = cursor.getString(0),
                title = cursor.getString(2),
                subtitle =cacheInfo?.artist ?: (cursor.getString(6)?: cursor.getString(1)?: "Unknown"),
                thumbnail = cacheInfo?.thumbnail ?: "",
                source = cursor.getString(3),
                artist = cursor.getString(1) ?: "Unknown",
                selected = false,
                expiredTime = -1L,
                duration = cursor.getLong(5),
                timeAdded = -1L,
            ))
        }
        cursor?.close()
        return songList
    }
}
