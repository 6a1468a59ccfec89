/*
 * Turns each metadata update into a NowPlayingState by pairing it with the playback state last
 * stored on the view model, then posts the pair to nowPlayingState.
 */
package app.music.uidisplay.uibase;

import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.lifecycle.Observer;

import app.music.uidisplay.uidevicelist.NowPlayingState;

import com.app.music.uidisplay.uibase.LVBaseViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class PlaybackMetadataObserver implements Observer {
    public final LVBaseViewModel viewModel;

    public PlaybackMetadataObserver(LVBaseViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(Object obj) {
        LVBaseViewModel viewModel = this.viewModel;
        MediaMetadataCompat metadata = (MediaMetadataCompat) obj;
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        // This is the field PlaybackStateObserver writes, so a metadata change reuses whatever
        // state it stored last.
        PlaybackStateCompat playbackState = viewModel.playbackState;
        // A null metadata value fails this check with a NullPointerException before anything is
        // posted.
        Intrinsics.checkNotNullExpressionValue(metadata, "it");
        Intrinsics.checkNotNullParameter(playbackState, "playState");
        Intrinsics.checkNotNullParameter(metadata, "mediaMetadata");
        viewModel.nowPlayingState.postValue(new NowPlayingState(playbackState, metadata));
    }
}
