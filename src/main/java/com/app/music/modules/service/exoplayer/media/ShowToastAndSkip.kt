package com.app.music.modules.service.exoplayer.media

import android.widget.Toast

/**
 * Shows [message] and moves playback to the next song when there is one.
 */
class ShowToastAndSkip(
    private val service: MusicService,
    private val message: String,
) : (() -> Unit) {
    override fun invoke() {
        Toast.makeText(service.applicationContext, message, Toast.LENGTH_LONG).show()
        // On the last song the toast is shown but playback does not move.
        if (service.exoPlayer.hasNext()) {
            service.exoPlayer.next()
            service.exoPlayer.prepare()
            service.exoPlayer.play()
        }
    }
}
