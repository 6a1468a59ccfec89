/*
 * Deletes each given song from the stored now-playing list, then refreshes the provider once and
 * posts one event carrying the whole list.
 */
package app.music.nowplaying.actions

import app.music.media.events.RemoveItemsNowPlayingEvent
import app.music.media.library.Song
import com.app.music.uidisplay.uinowplaying.LVDetailPlayingActivityViewModel
import org.greenrobot.eventbus.EventBus

suspend fun removeItems(songs: List<Song>, viewModel: LVDetailPlayingActivityViewModel) {
    songs.forEach { song ->
        viewModel.repository.database.cacheDao().deleteNowPlayingById(song.nowPlayingId)
    }
    viewModel.allMusicProvider.refreshNowPlaying()
    EventBus.getDefault().post(RemoveItemsNowPlayingEvent(songs))
}
