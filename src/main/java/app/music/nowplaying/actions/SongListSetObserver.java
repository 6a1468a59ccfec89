/*
 * Observer that takes the list inside each emitted Resource and, when it is non-null, hands it to
 * the playlist view as recommended songs; null data leaves the view untouched. The cast to List is
 * unchecked, so element types are not verified here.
 */
package app.music.nowplaying.actions;

import androidx.lifecycle.Observer;

import app.music.core.data.resource.Resource;
import app.media.model.RecommendSong;
import com.app.music.uidisplay.uinowplaying.LVDetailPlayingActivity;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SongListSetObserver implements Observer {
    public final LVDetailPlayingActivity activity;

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        List<RecommendSong> list = (List) ((Resource) obj).data;
        if (list != null) {
            activity.getBinding().viewPlaylist.setRecommendSongs(list);
        }
    }

    public SongListSetObserver(LVDetailPlayingActivity activity) {
        this.activity = activity;
    }
}
