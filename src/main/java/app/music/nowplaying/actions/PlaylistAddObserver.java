/*
 * Observer for add-to-playlist results: when the emitted Resource carries non-null data, the
 * activity shows the add_to_playlist_success message; a Resource with null data shows nothing,
 * whatever else it holds.
 */
package app.music.nowplaying.actions;

import androidx.lifecycle.Observer;

import app.music.core.data.resource.Resource;
import com.app.music.uidisplay.uinowplaying.LVDetailPlayingActivity;

import kotlin.jvm.internal.Intrinsics;
import nemxinh.music.R;

public final class PlaylistAddObserver implements Observer {
    public final LVDetailPlayingActivity activity;

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        if (((Resource) obj).data != null) {
            activity.showMessage(R.string.add_to_playlist_success);
        }
    }

    public PlaylistAddObserver(LVDetailPlayingActivity activity) {
        this.activity = activity;
    }
}
