/*
 * Declares the Room queries over the app's local tables: play history, cached online songs,
 * downloads, cached recommendations, the now-playing queue, offline song info, themes, playlists
 * and their songs. Every insert replaces a row whose key clashes, and the @Delete and @Update
 * methods match rows by the entity's primary key. The source-update queries rewrite source, expiry
 * and online flag on every row sharing a media ID.
 */
package app.media.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction
import androidx.room.Update

import app.media.db.entity.CacheSongEntity;
import app.media.db.entity.CachedRecommend;
import app.media.db.entity.DownloadEntity;
import app.media.db.entity.HistorySongEntity;
import app.media.db.entity.NowPlayingEntity;
import app.media.db.entity.PlaylistDetail;
import app.media.db.entity.PlaylistEntity;
import app.media.db.entity.PlaylistSongEntity;
import app.media.db.entity.Song;
import app.media.db.entity.ThemeItem;
import app.download.file.DownloadStatus;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.List;

/**
 * Room generates the implementation; since each function is suspend, calls must come from a
 * coroutine, and Room runs the work off the calling thread.
 */
@Dao
interface MediaDao {


    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertHistorySong(
            historySongEntity: HistorySongEntity)

    /**
     * Leaves thumbnail as stored; mediaId comes third here but last in the thumbnail variant
     * below.
     */
    @Query("UPDATE history_song SET source =:source ,expired_time=:expired, isOnline=:isOnline WHERE media_id =:mediaId")
    suspend fun updateHistorySourceNoThumbnail(source: String,
                                          expired: Long,
                                          mediaId: String,
                                          isOnline: Boolean)

    /**
     * Zero rows change when no history row has this media ID, and no error is raised.
     */
    @Query("UPDATE history_song SET source =:source ,expired_time=:expired, isOnline=:isOnline, thumbnail=:thumbnail WHERE media_id =:mediaId")
    suspend fun updateHistorySongWithThumbnail(source: String,
                                          expired: Long,
                                          thumbnail: String,
                                          isOnline: Boolean,
                                          mediaId: String)

    /**
     * Newest first: with limit 20 and 50 rows stored, the 20 latest timestamps come back. SQLite
     * treats a negative limit as no limit.
     */
    @Query("SELECT * FROM history_song ORDER BY timestamp DESC LIMIT :limit")
    suspend fun getRecentHistorySongs(limit: Int): List<HistorySongEntity>

    @Delete
    suspend fun deleteHistorySong(historySongEntity: HistorySongEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCacheSong(cacheSongEntity: CacheSongEntity)

    /**
     * Returns null when no cached entry exists for the media ID.
     */
    @Query("SELECT * FROM cache_song_online WHERE media_id =:mediaId")
    suspend fun getCacheSongOnline(mediaId: String): CacheSongEntity?


    @Delete
    suspend fun deleteCacheSong(cacheSongEntity: CacheSongEntity)

    // Gets the downloading info by its download id
    @Query("SELECT * FROM downloading WHERE download_id = :downloadId ")
    suspend fun getDownloadingById(downloadId: Int): DownloadEntity?


    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertDownloading(downloadEntity: DownloadEntity)

    // Writes a download's new state only while its row is there, so a late update can't bring back a removed download.
    @Update
    suspend fun updateDownloading(downloadEntity: DownloadEntity)

    /**
     * Oldest first by time_download; rows holding the given status are left out. A NULL status is
     * left out as well, since the comparison is not true for NULL.
     */
    @Query("SELECT * FROM downloading WHERE NOT status = :status ORDER BY time_download ASC  ")
    suspend fun getDownloadingNotStatus(
            status: DownloadStatus): List<DownloadEntity>

    /**
     * Counts rows in either status; passing the same status twice counts just that one.
     */
    @Query("SELECT COUNT(*) FROM downloading WHERE status = :status1 OR "
            + " status = :status2")
    suspend fun countDownloadingByStatus(
            status1: DownloadStatus, status2: DownloadStatus): Int

    @Delete
    suspend fun deleteDownloading(downloadEntity: DownloadEntity)


    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertRecommendMusic(
            cachedRecommend: CachedRecommend)

    /**
     * A null mediaId never matches, because media_id = NULL is not true in SQL, so the result is
     * null.
     */
    @Query("SELECT * FROM recommend_music WHERE media_id =:mediaId")
    suspend fun getRecommendMusic(
            mediaId: String?): CachedRecommend?


    @Query("UPDATE now_playing SET source =:source ,expired_time=:expired, isOnline=:isOnline, thumbnail=:thumbnail WHERE media_id =:mediaId")
    suspend fun updateNowPlayingSourceWithThumbnail(source: String, expired: Long, thumbnail: String, isOnline: Boolean, mediaId: String)

    /**
     * Writes the same columns in the same parameter order as updateNowPlayingSourceWithThumbnail;
     * only the first parameter's name differs.
     */
    @Query("UPDATE now_playing SET source =:url ,expired_time=:expired, isOnline=:isOnline, thumbnail=:thumbnail WHERE media_id =:mediaId")
    suspend fun updateNowPlayingUrlWithThumbnail(url: String, expired: Long, thumbnail: String, isOnline: Boolean, mediaId: String)

    /**
     * Thumbnail stays untouched, and mediaId precedes isOnline in this signature.
     */
    @Query("UPDATE now_playing SET source =:source ,expired_time=:expired, isOnline=:isOnline WHERE media_id =:mediaId")
    suspend fun updateNowPlayingSource(source: String, expired: Long, mediaId: String,
                                                 isOnline: Boolean)

    /**
     * Keyed by row id, not media ID; returns the number of rows changed, so 0 means no row had
     * that id.
     */
    @Query("UPDATE now_playing SET timestamp=:timestamp WHERE id =:id")
    suspend fun updateNowPlayingTimestamp(timestamp: Long, id: Long): Int

    @Query("DELETE FROM now_playing WHERE id =:id")
    suspend fun deleteNowPlayingById(id: Long)

    /**
     * Oldest timestamp first, the reverse of the history query.
     */
    @Query("SELECT * FROM now_playing ORDER BY timestamp ASC")
    suspend fun getNowPlayingList(): List<NowPlayingEntity>

    @Query("DELETE FROM now_playing")
    suspend fun clearNowPlaying()

    /**
     * Several rows may share a media ID; the one with the latest timestamp wins.
     */
    @Query("SELECT * FROM now_playing WHERE media_id =:mediaId ORDER BY timestamp DESC LIMIT 1")
    suspend fun getNowPlayingById(mediaId: String): NowPlayingEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertNowPlaying(nowPlayingEntity: NowPlayingEntity)


    @Delete
    suspend fun deleteNowPlaying(nowPlayingEntity: NowPlayingEntity)


    /**
     * Cache of an info
     */

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCacheInfo(song: Song)

    /**
     * Null when absent; if several rows share the media ID, Room returns the first row the query
     * yields.
     */
    @Query("SELECT * FROM cache_info_offline WHERE media_id =:mediaId")
    suspend fun getCacheInfoById(
            mediaId: String): Song?

    @Query("SELECT * FROM cache_info_offline WHERE media_path =:mediaPath")
    suspend fun getCacheInfoByPath(
            mediaPath: String): Song?

    @Query("DELETE FROM cache_info_offline WHERE media_path =:source")
    suspend fun deleteCacheInfoByPath(source: String)

    /**
     * Returns the SQLite row ID of the inserted row; on a key clash the old row is removed first,
     * so the ID is that of the replacement.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertThemeMusic(
            themeItem: ThemeItem): Long

    @Query("SELECT * FROM theme_music  ORDER BY id DESC  ")
    suspend fun getThemeMusicList(): List<ThemeItem>


    // Playlist
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPlaylist(
            playlistEntity: PlaylistEntity): Long

    @Delete
    suspend fun deletePlaylist(
            playlistEntity: PlaylistEntity)

    @Query("SELECT * FROM playlist WHERE id =:playlistId")
    @Transaction
    suspend fun getPlaylistById(
            playlistId: Int): PlaylistDetail?

    @Query("SELECT * FROM playlist ORDER BY date_modify ASC")
    suspend fun getPlaylists(): List<PlaylistEntity>


    // Song-Playlist
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSongPlaylist(
            playlistSongEntity: PlaylistSongEntity)

    @Query("SELECT * FROM song_playlist WHERE playlist_id =:playlistId ORDER BY id DESC")
    suspend fun getSongsInPlaylist(
            playlistId: Int): List<PlaylistSongEntity>

    /**
     * Null when the song is not in that playlist.
     */
    @Query("SELECT * FROM song_playlist WHERE media_id =:songId AND playlist_id =:playlistId")
    suspend fun getPlaylistSong(
            songId: String, playlistId: Int): PlaylistSongEntity?

    @Query("DELETE FROM song_playlist WHERE playlist_id =:playlistId")
    suspend fun deleteSongPlaylistByPlaylistId(playlistId: Int)

    /**
     * Removes the song from every playlist at once, unlike deleteSongFromPlaylist.
     */
    @Query("DELETE FROM song_playlist WHERE media_id =:mediaId")
    suspend fun deleteSongPlaylistsBySong(mediaId: String)

    /**
     * Touches only the given playlist; the same song elsewhere stays.
     */
    @Query("DELETE FROM song_playlist WHERE playlist_id =:playlistId AND media_id =:songId")
    suspend fun deleteSongFromPlaylist(
            playlistId: Int, songId: String)

    /**
     * EXISTS yields 1 or 0, which Room maps to true or false.
     */
    @Query("SELECT EXISTS(SELECT * FROM song_playlist WHERE media_id =:songId AND playlist_id=:playlistId)")
    suspend fun isSongInPlaylist(
            songId: String, playlistId: Int): Boolean

    /**
     * Applies to every playlist containing the media ID, not to one playlist.
     */
    @Query("UPDATE song_playlist SET source =:source ,expired_time=:expired, isOnline=:isOnline, thumbnail=:thumbnail WHERE media_id =:mediaId")
    suspend fun updateSongPlaylistWithThumbnail(source: String, expired: Long, thumbnail: String, isOnline: Boolean, mediaId: String)

    @Query("UPDATE song_playlist SET source =:source ,expired_time=:expired, isOnline=:isOnline WHERE media_id =:mediaId")
    suspend fun updateSongPlaylistSourceNoThumbnail(source: String, expired: Long, mediaId: String,
                                               isOnline: Boolean)

}
