/*
 * LiveData observer for song removal results: it drops the returned song from the song adapter and
 * shows a short success toast.
 */
package app.playlist.detail;

import androidx.lifecycle.Observer;

import app.music.core.data.resource.Resource;
import app.music.media.library.Song;
import app.music.utils.extensions.ToastDuration;
import app.music.utils.extensions.ToastHelper;

import com.app.music.uidisplay.uiplaylist.LVDetailPlaylistActivity;

import nemxinh.music.R;

public final class RemoveSongObserver implements Observer {
    public final LVDetailPlaylistActivity activity;

    public RemoveSongObserver(LVDetailPlaylistActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object object) {
        LVDetailPlaylistActivity activity = this.activity;
        Resource resource = (Resource) object;
        Song song = (Song) resource.data;
        // The toast below is shown even when the resource carries no song, so a result with null
        // data still reports success to the user.
        if (song != null) {
            activity.getSongAdapter().removeSong(song);
        }
        ToastHelper.INSTANCE.show(activity, activity.getString(R.string.remove_from_playlist_success), ToastDuration.SHORT);
    }
}
