/*
 * Observer that ignores the emitted value: on each emission it asks the view model to reload the
 * full now-playing song list, then shows a short toast saying one song was added to the queue.
 */
package app.music.nowplaying.actions;

import androidx.lifecycle.Observer;

import com.app.music.uidisplay.uinowplaying.LVDetailPlayingActivity;
import app.music.utils.extensions.ToastDuration;
import app.music.utils.extensions.ToastHelper;

import kotlin.jvm.internal.Intrinsics;
import nemxinh.music.R;

public final class QueueAddedObserver implements Observer {
    public final LVDetailPlayingActivity activity;

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.getViewModel().loadAllSongNowPlaying();
        ToastHelper.INSTANCE.show(activity, R.string.one_song_added_to_queue, ToastDuration.SHORT);
    }

    public QueueAddedObserver(LVDetailPlayingActivity activity) {
        this.activity = activity;
    }
}
