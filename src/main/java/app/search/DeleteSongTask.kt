/*
 * Removes a song's playlist links and cache entry, then asks the media scanner to rescan its file
 * path.
 */
package app.search

import android.media.MediaScannerConnection
import app.music.media.library.Song
import com.app.music.ThisApplication
import com.app.music.uidisplay.TYBasePlayerViewModel

class DeleteSongTask(
    private val viewModel: TYBasePlayerViewModel,
    private val song: Song
) {
    suspend fun execute() {
        viewModel.repository.appDatabase.cacheDao().deleteSongPlaylistsBySong(song.mediaId)
        viewModel.repository.appDatabase.cacheDao().deleteCacheInfoByPath(song.source)
        // The listener gets the scan result for this song once the rescan completes.
        MediaScannerConnection.scanFile(
            ThisApplication.appContext, arrayOf(song.source), null, MediaScanDeleteListener(viewModel, song)
        )
    }
}
