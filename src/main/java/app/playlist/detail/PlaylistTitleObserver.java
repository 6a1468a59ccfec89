/*
 * LiveData observer for the playlist detail resource: when the resource carries a
 * PlaylistWithSongs, it pushes the songs into the song adapter and shows the playlist title in the
 * header.
 */
package app.playlist.detail;

import androidx.lifecycle.Observer;

import app.music.core.data.resource.Resource;
import app.playlist.model.PlaylistWithSongs;

import com.app.music.uidisplay.uiplaylist.LVDetailPlaylistActivity;

import ui.binding.LVDetailPlaylistBinding;

public final class PlaylistTitleObserver implements Observer {
    public final LVDetailPlaylistActivity activity;

    public PlaylistTitleObserver(LVDetailPlaylistActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object object) {
        LVDetailPlaylistActivity activity = this.activity;
        Resource resource = (Resource) object;
        PlaylistWithSongs playlistWithSongs = (PlaylistWithSongs) resource.data;
        // A resource with null data leaves both the song list and the title as they were.
        if (playlistWithSongs != null) {
            activity.getSongAdapter().replaceItems(playlistWithSongs.songs);
            ((LVDetailPlaylistBinding) activity.getBinding()).tvTitle.setText(playlistWithSongs.playlist.title);
        }
    }
}
