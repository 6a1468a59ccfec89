package app.media.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import com.player.app.data.db.entity.CacheSongEntity;
import com.player.app.data.db.entity.CachedRecommend;
import com.player.app.data.db.entity.DownloadEntity;
import com.player.app.data.db.entity.HistorySongEntity;
import com.player.app.data.db.entity.NowPlayingEntity;
import com.player.app.data.db.entity.PlaylistDetail;
import com.player.app.data.db.entity.PlaylistEntity;
import com.player.app.data.db.entity.PlaylistSongEntity;
import com.player.app.data.db.entity.Song;
import com.player.app.data.db.entity.ThemeItem;
import app.download.file.DownloadStatus;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.List;

/**
 * Room DAO for history, caches, downloads, now playing, themes and playlists; every method is a
 * suspend call that finishes through its Continuation.
 */
@Dao
public interface MediaDao {


    /**
     * Conflict strategy 1 is REPLACE in Room, so a row with the same primary key takes the place
     * of the old one.
     */
    @Insert(onConflict = 1)
    Object insertHistorySong(
            HistorySongEntity historySongEntity, Continuation<? super Unit> continuation);

    /**
     * The parameter order differs from the WITH-thumbnail variant (mediaId comes before isOnline),
     * so callers must follow each signature exactly.
     */
    @Query("UPDATE history_song SET source =:source ,expired_time=:expired, isOnline=:isOnline WHERE media_id =:mediaId")
    Object updateHistorySourceNoThumbnail(String source,
                                          long expired,
                                          String mediaId,
                                          boolean isOnline, Continuation<? super Unit> continuation);

    @Query("UPDATE history_song SET source =:source ,expired_time=:expired, isOnline=:isOnline, thumbnail=:thumbnail WHERE media_id =:mediaId")
    Object updateHistorySongWithThumbnail(String source,
                                          long expired,
                                          String thumbnail,
                                          boolean isOnline,
                                          String mediaId, Continuation<? super Unit> continuation);

    /**
     * Newest first; limit sets how many rows come back, the most recent at most.
     */
    @Query("SELECT * FROM history_song ORDER BY timestamp DESC LIMIT :limit")
    Object getRecentHistorySongs(int limit, Continuation<? super List<HistorySongEntity>> continuation);

    @Delete
    Object deleteHistorySong(HistorySongEntity historySongEntity, Continuation<? super Unit> continuation);

    @Insert(onConflict = 1)
    Object insertCacheSong(CacheSongEntity cacheSongEntity, Continuation<? super Unit> continuation);

    /**
     * The continuation resumes with null when no row has this media id.
     */
    @Query("SELECT * FROM cache_song_online WHERE media_id =:mediaId")
    Object getCacheSongOnline(final String mediaId, Continuation<? super CacheSongEntity> continuation);


    @Delete
    Object deleteCacheSong(CacheSongEntity cacheSongEntity, Continuation<? super Unit> continuation);

    // Gets the downloading info by its download id
    @Query("SELECT * FROM downloading WHERE download_id = :downloadId ")
    Object getDownloadingById(int downloadId, Continuation<? super DownloadEntity> continuation);


    @Insert(onConflict = 1)
    Object insertDownloading(DownloadEntity downloadEntity, Continuation<? super Unit> continuation);

    /**
     * Every download not in the given status, oldest first by time_download.
     */
    @Query("SELECT * FROM downloading WHERE NOT status = :status ORDER BY time_download ASC  ")
    Object getDownloadingNotStatus(
            DownloadStatus status, Continuation<? super List<DownloadEntity>> continuation);

    /**
     * The two statuses are combined with OR; passing the same one twice counts only that status.
     */
    @Query("SELECT COUNT(*) FROM downloading WHERE status = :status1 OR "
            + " status = :status2")
    Object countDownloadingByStatus(
            DownloadStatus status1, DownloadStatus status2, Continuation<? super Integer> continuation);

    @Delete
    Object deleteDownloading(DownloadEntity downloadEntity, Continuation<? super Unit> continuation);


    @Insert(onConflict = 1)
    Object insertRecommendMusic(
            CachedRecommend cachedRecommend, Continuation<? super Unit> continuation);

    @Query("SELECT * FROM recommend_music WHERE media_id =:mediaId")
    Object getRecommendMusic(
            String mediaId, Continuation<? super CachedRecommend> continuation);


    /**
     * This update matches on media_id, so every now_playing row of that media is changed, not just
     * one entry.
     */
    @Query("UPDATE now_playing SET source =:source ,expired_time=:expired, isOnline=:isOnline, thumbnail=:thumbnail WHERE media_id =:mediaId")
    Object updateNowPlayingSourceWithThumbnail(String source, long expired, String thumbnail, boolean isOnline, String mediaId, Continuation<? super Unit> continuation);

    /**
     * Writes the same source column as the method above; only the parameter name differs.
     */
    @Query("UPDATE now_playing SET source =:url ,expired_time=:expired, isOnline=:isOnline, thumbnail=:thumbnail WHERE media_id =:mediaId")
    Object updateNowPlayingUrlWithThumbnail(String url, long expired, String thumbnail, boolean isOnline, String mediaId, Continuation<? super Unit> continuation);

    @Query("UPDATE now_playing SET source =:source ,expired_time=:expired, isOnline=:isOnline WHERE media_id =:mediaId")
    Object updateNowPlayingSource(String source, long expired, String mediaId,
                                                 boolean isOnline, Continuation<? super Unit> continuation);

    /**
     * Matches on the row id, unlike the media_id updates; the Integer result is the number of rows
     * changed.
     */
    @Query("UPDATE now_playing SET timestamp=:timestamp WHERE id =:id")
    Object updateNowPlayingTimestamp(long timestamp, long id, Continuation<? super Integer> continuation);

    @Query("DELETE FROM now_playing WHERE id =:id")
    Object deleteNowPlayingById(long id, Continuation<? super Unit> continuation);

    /**
     * Oldest timestamp first, giving the order the queue was built in.
     */
    @Query("SELECT * FROM now_playing ORDER BY timestamp ASC")
    Object getNowPlayingList(Continuation<? super List<NowPlayingEntity>> continuation);

    @Query("DELETE FROM now_playing")
    Object clearNowPlaying(Continuation<? super Unit> continuation);

    /**
     * Media may appear more than once in now playing; only the row with the newest timestamp is
     * returned.
     */
    @Query("SELECT * FROM now_playing WHERE media_id =:mediaId ORDER BY timestamp DESC LIMIT 1")
    Object getNowPlayingById(String mediaId, Continuation<? super NowPlayingEntity> continuation);

    @Insert(onConflict = 1)
    Object insertNowPlaying(NowPlayingEntity nowPlayingEntity, Continuation<? super Unit> continuation);


    @Delete
    Object deleteNowPlaying(NowPlayingEntity nowPlayingEntity, Continuation<? super Unit> continuation);


    /**
     * Cache of an info
     */

    @Insert(onConflict = 1)
    Object insertCacheInfo(Song song, Continuation<? super Unit> continuation);

    /**
     * Lookup by id; getCacheInfoByPath below matches the same table on media_path instead.
     */
    @Query("SELECT * FROM cache_info_offline WHERE media_id =:mediaId")
    Object getCacheInfoById(
            String mediaId, Continuation<? super Song> continuation);

    @Query("SELECT * FROM cache_info_offline WHERE media_path =:mediaPath")
    Object getCacheInfoByPath(
            String mediaPath, Continuation<? super Song> continuation);

    @Query("DELETE FROM cache_info_offline WHERE media_path =:source")
    Object deleteCacheInfoByPath(String source, Continuation<? super Unit> continuation);

    /**
     * The Long result is the row id of the inserted or replaced theme.
     */
    @Insert(onConflict = 1)
    Object insertThemeMusic(
            ThemeItem themeItem, Continuation<? super Long> continuation);

    @Query("SELECT * FROM theme_music  ORDER BY id DESC  ")
    Object getThemeMusicList(Continuation<? super List<ThemeItem>> continuation);


    // Playlist
    @Insert(onConflict = 1)
    Object insertPlaylist(
            final PlaylistEntity playlistEntity, Continuation<? super Long> continuation);

    @Delete
    Object deletePlaylist(
            final PlaylistEntity playlistEntity, Continuation<? super Unit> continuation);

    /**
     * The result is PlaylistDetail, not PlaylistEntity, so Room builds the detail type from the
     * playlist row.
     */
    @Query("SELECT * FROM playlist WHERE id =:playlistId")
    Object getPlaylistById(
            int playlistId, Continuation<? super PlaylistDetail> continuation);

    /**
     * Ordered by date_modify, oldest change first.
     */
    @Query("SELECT * FROM playlist ORDER BY date_modify ASC")
    Object getPlaylists(Continuation<? super List<PlaylistEntity>> continuation);


    // Song-Playlist
    @Insert(onConflict = 1)
    Object insertSongPlaylist(
            PlaylistSongEntity playlistSongEntity, Continuation<? super Unit> continuation);

    @Query("SELECT * FROM song_playlist WHERE playlist_id =:playlistId ORDER BY id DESC")
    Object getSongsInPlaylist(
            final int playlistId, Continuation<? super List<PlaylistSongEntity>> continuation);

    @Query("SELECT * FROM song_playlist WHERE media_id =:songId AND playlist_id =:playlistId")
    Object getPlaylistSong(
            String songId, int playlistId, Continuation<? super PlaylistSongEntity> continuation);

    /**
     * Only the song links are removed here; the playlist row itself is deleted separately with
     * deletePlaylist.
     */
    @Query("DELETE FROM song_playlist WHERE playlist_id =:playlistId")
    Object deleteSongPlaylistByPlaylistId(int playlistId, Continuation<? super Unit> continuation);

    /**
     * Removes this song from every playlist it belongs to.
     */
    @Query("DELETE FROM song_playlist WHERE media_id =:mediaId")
    Object deleteSongPlaylistsBySong(String mediaId, Continuation<? super Unit> continuation);

    @Query("DELETE FROM song_playlist WHERE playlist_id =:playlistId AND media_id =:songId")
    Object deleteSongFromPlaylist(
            int playlistId, String songId, Continuation<? super Unit> continuation);

    /**
     * EXISTS yields 0 or 1, which Room maps to the Boolean result.
     */
    @Query("SELECT EXISTS(SELECT * FROM song_playlist WHERE media_id =:songId AND playlist_id=:playlistId)")
    Object isSongInPlaylist(
            String songId, int playlistId, Continuation<? super Boolean> continuation);

    /**
     * Matches on media_id across all playlists, so one song's refreshed source reaches each
     * playlist copy.
     */
    @Query("UPDATE song_playlist SET source =:source ,expired_time=:expired, isOnline=:isOnline, thumbnail=:thumbnail WHERE media_id =:mediaId")
    Object updateSongPlaylistWithThumbnail(String source, long expired, String thumbnail, boolean isOnline, String mediaId, Continuation<? super Unit> continuation);

    @Query("UPDATE song_playlist SET source =:source ,expired_time=:expired, isOnline=:isOnline WHERE media_id =:mediaId")
    Object updateSongPlaylistSourceNoThumbnail(String source, long expired, String mediaId,
                                               boolean isOnline, Continuation<? super Unit> continuation);

}
