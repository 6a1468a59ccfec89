/*
 * Stops the service's player, clears its media items, then saves a null now-playing entry at
 * position 0L.
 */
package com.app.music.modules.service.exoplayer.media

import kotlinx.coroutines.CoroutineScope

class ReleasePlayerAction(val service: MusicService) : Function1<CoroutineScope, Unit> {
    override fun invoke(scope: CoroutineScope) {
        with(service) {
            exoPlayer.stop()
            // clearMediaItems() is called on the player after stop().
            exoPlayer.clearMediaItems()
            providerMusicSource.saveNowPlaying(null, 0L)
        }
    }
}
