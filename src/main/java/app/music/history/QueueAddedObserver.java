/*
 * Shows a short toast saying one song was added to the queue whenever the observed resource
 * carries data. LVHistoryFragment registers it on currentSongState.
 */
package app.music.history;

import androidx.lifecycle.Observer;

import app.music.core.data.resource.Resource;
import app.music.utils.extensions.ToastDuration;
import app.music.utils.extensions.ToastHelper;

import kotlin.jvm.internal.Intrinsics;

import nemxinh.music.R;

public final class QueueAddedObserver implements Observer {
    public final LVHistoryFragment fragment;

    @Override
    public final void onChanged(Object object) {
        LVHistoryFragment historyFragment = this.fragment;
        Resource result = (Resource) object;
        Intrinsics.checkNotNullParameter(historyFragment, "this$0");
        // Updates with null data show nothing, whatever their status.
        if (result.data != null) {
            ToastHelper.INSTANCE.show(historyFragment.getContext(), historyFragment.getString(R.string.one_song_added_to_queue), ToastDuration.SHORT);
        }
    }

    public QueueAddedObserver(LVHistoryFragment fragment) {
        this.fragment = fragment;
    }
}
