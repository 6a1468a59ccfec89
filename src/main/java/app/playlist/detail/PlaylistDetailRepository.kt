/*
 * Loads one cached playlist by id and turns it, with its songs, into a PlaylistWithSongs for
 * display. The result is null when the id has no cache row or the row holds no playlist.
 */
package app.playlist.detail

import com.app.music.modules.appdatabase.AppDatabase
import app.music.uidisplay.uibase.LVBaseRepository
import app.playlist.model.PlaylistWithSongs
import app.util.NewestFirstComparator
import app.util.toPlaylistUI
import app.util.toSongFromPlaylist

class PlaylistDetailRepository(val mAppDatabase: AppDatabase) : LVBaseRepository(mAppDatabase) {
    /**
     * This suspends on the DAO lookup, so callers must run it inside a coroutine.
     */
    suspend fun getDetailPlaylist(playlistID: Int) =
            mAppDatabase.cacheDao().getPlaylistById(playlistID)?.let {
                // Songs are sorted with NewestFirstComparator before mapping. A null song list becomes an
                // empty list rather than null.
                it.playlist?.let { cachedPlaylist ->
                    PlaylistWithSongs(cachedPlaylist.toPlaylistUI(),
                            it.songs?.sortedWith(NewestFirstComparator())?.map { playlistSongCache ->
                                playlistSongCache.toSongFromPlaylist()
                            } ?: ArrayList())
                }

            }
}
