/*
 * Stores each playback state update on the view model, then pairs it with the current metadata and
 * posts a NowPlayingState. The stored state is also what PlaybackMetadataObserver and
 * PlaybackPositionUpdater read.
 */
package app.music.uidisplay.uibase;

import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.lifecycle.Observer;

import app.music.browser.MediaDefaults;
import app.music.uidisplay.uidevicelist.NowPlayingState;

import com.app.music.uidisplay.uibase.LVBaseViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class PlaybackStateObserver implements Observer {
    public final LVBaseViewModel viewModel;

    public PlaybackStateObserver(LVBaseViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(Object obj) {
        LVBaseViewModel viewModel = this.viewModel;
        PlaybackStateCompat state = (PlaybackStateCompat) obj;
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        // A null state is replaced by the empty default, so this path never stores null in
        // playbackState.
        viewModel.playbackState = state == null ? MediaDefaults.emptyPlaybackState : state;
        MediaMetadataCompat value = viewModel.mMusicServiceConnection.metadataLive.getValue();
        // When no metadata has arrived yet, the empty default metadata is used instead.
        if (value == null) {
            value = MediaDefaults.emptyMetadata;
        }
        Intrinsics.checkNotNullExpressionValue(value, "mMusicServiceConnection.\u2026.value ?: NOTHING_PLAYING");
        PlaybackStateCompat playbackState = viewModel.playbackState;
        Intrinsics.checkNotNullParameter(playbackState, "playState");
        Intrinsics.checkNotNullParameter(value, "mediaMetadata");
        viewModel.nowPlayingState.postValue(new NowPlayingState(playbackState, value));
    }
}
