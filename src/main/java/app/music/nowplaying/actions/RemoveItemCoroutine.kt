/*
 * Deletes one song from the stored now-playing list by its now-playing id, refreshes the
 * provider's now-playing, then posts a removal event carrying that song.
 */
package app.music.nowplaying.actions

import app.music.media.events.RemoveItemNowPlayingEvent
import app.music.media.library.Song
import com.app.music.uidisplay.uinowplaying.LVDetailPlayingActivityViewModel
import org.greenrobot.eventbus.EventBus

suspend fun remove(viewModel: LVDetailPlayingActivityViewModel, song: Song) {
    viewModel.repository.database.cacheDao().deleteNowPlayingById(song.nowPlayingId)
    viewModel.allMusicProvider.refreshNowPlaying()
    EventBus.getDefault().post(RemoveItemNowPlayingEvent(song))
}
