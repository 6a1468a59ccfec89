/*
 * Appends one recommendation for the recently played song to the now-playing queue.
 * Recommendations are read from the database cache and, only when that returns null, from the
 * service's musicCache. The first one not already in the provider's songs is converted to a
 * playback item, stored, refreshed into the now-playing list and announced through two events.
 */
package com.app.music.modules.service.exoplayer.media

import app.util.toPlaybackItem
import app.util.toSongFromRemote
import app.prefs.AppPrefs
import app.music.media.events.AddSongToQueueEvent
import app.music.media.events.SongAddedToQueueEvent
import app.music.media.library.AllMusicProvider
import com.app.music.modules.appdatabase.AppDatabase
import org.greenrobot.eventbus.EventBus

/**
 * Adds the first recommendation for the recent song that is not already in the provider's
 * song list to the now-playing queue and announces it.
 */
internal suspend fun onPlayerStateChangedCoroutine(service: MusicService) {
    val prefs = AppPrefs.instance
    val recentSong = prefs.getRecentSong()
    // Returns without any action when there is no recent song.
    val recentSongId = recentSong?.mediaId ?: return
    val appDatabase = AppDatabase.getInstance()
    val cacheRecommend = appDatabase.getCacheRecommend(recentSongId)
    // A non-null cached result is used even when empty, in which case nothing is queued.
    val recommends = if (cacheRecommend != null) {
        cacheRecommend
    } else {
        service.musicCache.getRecommendations(recentSongId)
    }
    val allSongs = AllMusicProvider.getInstance().songs
    // Example: recommendations A, B, C where only A is already among the songs picks B; if all
    // three exist, the function returns.
    val newSong = recommends.firstOrNull { recommend ->
        allSongs.none { existing -> existing.mediaId == recommend.id }
    } ?: return
    val nowPlaying = newSong.toSongFromRemote().toPlaybackItem()
    appDatabase.insertToQueueNowPlaying(nowPlaying, true)
    val allMusicProvider = AllMusicProvider.getInstance()
    allMusicProvider.refreshNowPlaying()
    EventBus.getDefault().post(AddSongToQueueEvent(nowPlaying))
    EventBus.getDefault().post(SongAddedToQueueEvent(nowPlaying))
}
