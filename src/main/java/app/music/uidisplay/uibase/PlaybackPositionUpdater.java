/*
 * Derives the current playback position from the view model's stored playback state and publishes
 * it to playbackPosition, looping through the view model's handler.
 */
package app.music.uidisplay.uibase;

import android.os.SystemClock;
import android.support.v4.media.session.PlaybackStateCompat;

import com.app.music.uidisplay.uibase.LVBaseViewModel;

import kotlin.jvm.internal.Intrinsics;

/**
 * Recomputes the playback position and reschedules itself every 100 ms while active stays
 * true.
 */
public final class PlaybackPositionUpdater implements Runnable {
    public final LVBaseViewModel viewModel;

    public PlaybackPositionUpdater(LVBaseViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void run() {
        LVBaseViewModel viewModel = this.viewModel;
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        PlaybackStateCompat playbackState = viewModel.playbackState;
        long position;
        // State 3 is playing: extrapolate from the last update time.
        if (playbackState.getState() == PlaybackStateCompat.STATE_PLAYING) {
            long elapsed = SystemClock.elapsedRealtime() - playbackState.getLastPositionUpdateTime();
            float basePosition = playbackState.getPosition();
            // Example: a stored position of 10000 ms, 2000 ms since that update and speed 1.5 give
            // 10000 + 3000 = 13000.
            position = (long) (elapsed * playbackState.getPlaybackSpeed() + basePosition);
        } else {
            position = playbackState.getPosition();
        }
        Long value = viewModel.playbackPosition.getValue();
        // Posting only on a change keeps observers from being woken on every tick while the
        // position stands still.
        if (value == null || value.longValue() != position) {
            viewModel.playbackPosition.postValue(position);
        }
        if (viewModel.active) {
            // A new instance is posted each time; clearing active ends the loop after the current
            // run.
            viewModel.handler.postDelayed(new PlaybackPositionUpdater(viewModel), 100L);
        }
    }
}
