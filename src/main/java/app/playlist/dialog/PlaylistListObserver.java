/*
 * Observer that AddToPlaylistDialog attaches to the view model's playlists. Each Resource with
 * non-null data replaces the adapter's items, while null data leaves the current list in place.
 */
package app.playlist.dialog;

import androidx.lifecycle.Observer;

import app.music.core.data.resource.Resource;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PlaylistListObserver implements Observer {
    public final AddToPlaylistDialog owner;

    public PlaylistListObserver(AddToPlaylistDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object obj) {
        AddToPlaylistDialog addToPlaylistDialog = this.owner;
        Resource resource = (Resource) obj;
        Intrinsics.checkNotNullParameter(addToPlaylistDialog, "this$0");
        // Unchecked cast: data must hold PlaylistUI items, which the adapter's bindItem casts to.
        List list = (List) resource.data;
        if (list != null) {
            addToPlaylistDialog.playlistAdapter.replaceItems(list);
        }
    }
}
