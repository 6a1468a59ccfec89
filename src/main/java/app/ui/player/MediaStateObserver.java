/*
 * Updates the player bar from each now-playing state. Buffering or playing goes through bindSong,
 * which attaches the bar if needed; any other state only sets the song without attaching. When a
 * media ID is present, the progress maximum is set from the duration in seconds, and the play
 * state is refreshed last if the bar is attached.
 */
package app.ui.player;

import android.support.v4.media.session.PlaybackStateCompat;

import androidx.lifecycle.Observer;

import app.music.media.library.Song;
import app.music.uidisplay.uidevicelist.NowPlayingState;
import app.ui.dialog.PlayerView;
import app.util.ViewUtils;

import kotlin.text.StringsKt;

public final class MediaStateObserver implements Observer {

    public final BasePlayerActivity<?> host;

    public MediaStateObserver(BasePlayerActivity<?> host) {
        this.host = host;
    }

    @Override
    public final void onChanged(Object o) {
        NowPlayingState state = (NowPlayingState) o;
        int playbackState = state.playbackState.getState();
        // Buffering counts as playing, so the bar shows playback as soon as loading starts.
        if (playbackState == PlaybackStateCompat.STATE_BUFFERING || playbackState == PlaybackStateCompat.STATE_PLAYING) {
            Song song = ViewUtils.getSong(state.mediaMetadata);
            int currentState = state.playbackState.getState();
            // The flag repeats the branch test, so here it comes out true.
            host.bindSong(song, currentState == PlaybackStateCompat.STATE_BUFFERING || currentState == PlaybackStateCompat.STATE_PLAYING);
        } else {
            Song song = ViewUtils.getSong(state.mediaMetadata);
            host.getPlayerView().setSong(song);
        }
        String mediaId = state.mediaMetadata.getString("android.media.metadata.MEDIA_ID");
        // A null ID is treated as blank, which leaves the progress maximum unchanged.
        if (!StringsKt.isBlank(mediaId == null ? "" : mediaId)) {
            // The duration is in milliseconds and is divided by 1000, so 215000 ms gives a max of
            // 215, the same seconds scale ProgressObserver uses for progress.
            long duration = state.mediaMetadata.getLong("android.media.metadata.DURATION");
            if (host.getPlayerContainer().indexOfChild(host.getPlayerView()) != -1) {
                ((PlayerView) host.getPlayerView()).binding.progressPlayer.setMax((int) (duration / 1000));
            }
        }
        int latestState = state.playbackState.getState();
        boolean playing = latestState == PlaybackStateCompat.STATE_BUFFERING || latestState == PlaybackStateCompat.STATE_PLAYING;
        // In the non-playing branch the bar may never have been attached, so the play state is
        // only set on an attached bar.
        if (host.getPlayerContainer().indexOfChild(host.getPlayerView()) != -1) {
            host.getPlayerView().setPlayState(playing);
        }
    }
}
