/*
 * Pushes each update of a playlist's song resource into the fragment's load-more adapter,
 * replacing all of its items.
 */
package app.music.playlist;

import androidx.lifecycle.Observer;

import app.music.core.data.resource.Resource;
import app.ui.listadapter.LoadMoreAdapter;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PlaylistSongsObserver implements Observer {
    public final PlaylistFragment playlistFragment;

    @Override
    public final void onChanged(Object object) {
        PlaylistFragment fragment = this.playlistFragment;
        Resource resource = (Resource) object;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        LoadMoreAdapter adapter = fragment.getAdapter();
        List songs = (List) resource.data;
        // Null data is replaced by an empty list, so a resource without data clears the list
        // instead of passing null. Status is not examined here.
        adapter.replaceItems(songs == null ? new ArrayList<>() : songs);
    }

    public PlaylistSongsObserver(PlaylistFragment playlistFragment) {
        this.playlistFragment = playlistFragment;
    }
}
