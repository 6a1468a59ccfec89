/*
 * An empty class. Its companion factory returns a new instance on each call.
 */
package core.music.player.data.playback

class PlaybackManager {
    companion object {
        fun newInstance() = PlaybackManager()
    }
}
