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
        viewModel.repository.appDatabase.dao().deleteSongFromPlaylists(song.songId)
        viewModel.repository.appDatabase.dao().deleteSongByPath(song.path)
        // The rescan runs asynchronously. The listener is called once scanning of this path
        // completes.
        MediaScannerConnection.scanFile(
            ThisApplication.getAdsManager(), arrayOf(song.path), null, MediaScanDeleteListener(viewModel, song)
        )
    }
}
