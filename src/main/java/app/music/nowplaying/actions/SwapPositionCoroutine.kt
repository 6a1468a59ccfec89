/*
 * Stores the already reordered song list as index-based timestamps, reloads now-playing into the
 * view model and refreshes the provider. The two positions only go into the posted event.
 */
package app.music.nowplaying.actions

import app.music.media.events.SwapSongEvent
import app.music.media.library.Song
import com.app.music.uidisplay.uinowplaying.LVDetailPlayingActivityViewModel
import org.greenrobot.eventbus.EventBus

suspend fun swapPosition(viewModel: LVDetailPlayingActivityViewModel, songs: ArrayList<Song>, fromPosition: Int, toPosition: Int) {
    viewModel.repository.swapNowPlaying(songs)
    viewModel.loadAllSongNowPlaying()
    viewModel.allMusicProvider.refreshNowPlaying()
    EventBus.getDefault().post(SwapSongEvent(fromPosition, toPosition))
}
