/*
 * Observer that unwraps each emitted Resource and, when its data is non-null, gives the list to
 * the playlist view as the now-playing songs; null data makes no call. The List cast is unchecked,
 * so elements are not checked to be Song here.
 */
package app.music.nowplaying.actions;

import androidx.lifecycle.Observer;

import app.music.core.data.resource.Resource;
import app.music.media.library.Song;
import com.app.music.uidisplay.uinowplaying.LVDetailPlayingActivity;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SongListUpdateObserver implements Observer {
    public final LVDetailPlayingActivity activity;

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        List<Song> list = (List) ((Resource) obj).data;
        if (list != null) {
            activity.getBinding().viewPlaylist.setNowPlayingSongs(list);
        }
    }

    public SongListUpdateObserver(LVDetailPlayingActivity activity) {
        this.activity = activity;
    }
}
