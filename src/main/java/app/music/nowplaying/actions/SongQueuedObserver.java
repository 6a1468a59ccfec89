/*
 * On every emission, whatever its value, the view model reloads the now-playing songs and a short
 * one_song_added_to_queue toast appears; the reload is requested before the toast is shown.
 */
package app.music.nowplaying.actions;

import androidx.lifecycle.Observer;

import com.app.music.uidisplay.uinowplaying.LVDetailPlayingActivity;
import app.music.utils.extensions.ToastDuration;
import app.music.utils.extensions.ToastHelper;

import kotlin.jvm.internal.Intrinsics;
import nemxinh.music.R;

public final class SongQueuedObserver implements Observer {
    public final LVDetailPlayingActivity activity;

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.getViewModel().loadAllSongNowPlaying();
        ToastHelper.INSTANCE.show(activity, R.string.one_song_added_to_queue, ToastDuration.SHORT);
    }

    public SongQueuedObserver(LVDetailPlayingActivity activity) {
        this.activity = activity;
    }
}
