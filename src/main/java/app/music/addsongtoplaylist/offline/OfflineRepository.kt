/*
 * Serves the add-to-playlist screen from two sources: the device media store and the app database.
 * It lists device music with per-playlist selection flags and writes playlist membership rows.
 * Each listed song costs two database lookups, one for cached metadata and one for membership.
 */
package app.music.addsongtoplaylist.offline

import android.content.ContentResolver
import android.provider.MediaStore
import app.music.media.library.Song
import com.app.music.modules.appdatabase.AppDatabase
import app.search.MediaColumn as TYInfoSongConstants
import app.music.uidisplay.uibase.LVBaseRepository
import app.util.toPlaylistSongEntity

class OfflineRepository(val mAppDatabase: AppDatabase, val mContentResolver: ContentResolver) : LVBaseRepository(mAppDatabase) {

    suspend fun addToPlaylist(playlistId: Int, song: Song) {
        val playlistSong = mAppDatabase.cacheDao().getPlaylistSong(song.mediaId, playlistId)
        // The existing row's id is reused so the insert writes the same record again; with no
        // existing row, 0 is passed. The timestamp is the current time in milliseconds.
        val songEntity = song.toPlaylistSongEntity(playlistSong?.id ?: 0, playlistId, System.currentTimeMillis())
        mAppDatabase.cacheDao().insertSongPlaylist(songEntity)
    }

    suspend fun getAllSongInDevice(playlistId: Int): List<Song> {
        val songList = ArrayList<Song>()
        // Cursor indices below follow this order: 0 id, 1 artist, 2 title, 3 data path, 5
        // duration, 6 author.
        val mediaColumn = arrayOf(TYInfoSongConstants.ID.value,
            TYInfoSongConstants.ARTIST.value,
            TYInfoSongConstants.TITLE.value,
            TYInfoSongConstants.DATA.value,
            TYInfoSongConstants.DISPLAY_NAME.value,
            TYInfoSongConstants.DURATION.value,
            TYInfoSongConstants.AUTHOR.value)
        // Rows whose is_music column is zero are excluded.
        val selection = "is_music != 0 "
        val cursor = mContentResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, mediaColumn, selection, null, null)

        // A null cursor yields an empty list.
        while (cursor != null && cursor.moveToNext()) {
            // Cached metadata is looked up by the file path.
            val cacheInfo = mAppDatabase.cacheDao().getCacheInfoByPath(cursor.getString(3))
            val song = Song(
                cursor.getString(0),
                cursor.getString(2),
                cacheInfo?.artist ?: cursor.getString(6) ?: cursor.getString(1) ?: "Unknown",
                cursor.getString(1) ?: "Unknown",
                cursor.getString(3),
                cacheInfo?.thumbnail ?: "",
                false,
                -1L,
                duration = cursor.getLong(5),
                timeAdded = -1L,
                selected = mAppDatabase.cacheDao().isSongInPlaylist(cursor.getString(0), playlistId))
            songList.add(song)
        }
        cursor?.close()

        return songList
    }

}
