package app.music.media.library

import android.support.v4.media.MediaMetadataCompat
import app.music.utils.extensions.launchMain
import app.util.toMediaMetadata

class NowPlayingFetcher(
    private val source: ProviderMusicSource,
    private val onLoaded: (ArrayList<MediaMetadataCompat>) -> Unit
) {

    /**
     * Fetches NowPlaying data, maps it to MediaMetadataCompat,
     * stores it inside `source`, and invokes [onLoaded] on the main thread.
     */

    suspend fun fetch() {
        source.setState(ProviderState.STATE_INITIALIZING)

        source.musicProvider.refreshNowPlaying()

        // Mapping into a new list leaves the previous metadataList untouched while it runs.
        val mediaItems = source.musicProvider.songs.map { it.toMediaMetadata() }

        // store a copy of the mapped list as the new metadata list
        source.metadataList = ArrayList(mediaItems)

        source.setState(ProviderState.STATE_INITIALIZED)

        // notify on main thread
        launchMain { onLoaded.invoke(source.metadataList) }
    }

}
