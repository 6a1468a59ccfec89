/*
 * Mutable pair that keeps the media session playback state and metadata together; the constructor
 * takes the playback state first.
 */
package app.music.uidisplay.uidevicelist;

import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;

public final class NowPlayingState {

    public MediaMetadataCompat mediaMetadata;

    public PlaybackStateCompat playbackState;

    public NowPlayingState(PlaybackStateCompat playState, MediaMetadataCompat mediaMetadata) {
        this.playbackState = playState;
        this.mediaMetadata = mediaMetadata;
    }
}
