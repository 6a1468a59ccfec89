/*
 * Callback that takes one argument, the playlist name typed into the create-playlist dialog. It
 * asks the activity's playlist view model to create a playlist with that name, holding the
 * captured song. ChoosePlaylistAction installs it as that dialog's submit handler.
 */
package app.playlist.detail;

import app.music.media.library.Song;

import com.app.music.uidisplay.uiplaylist.LVDetailPlaylistActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AddSongToNewPlaylistAction extends Lambda implements Function1 {
    public final LVDetailPlaylistActivity activity;

    public final Song song;

    public AddSongToNewPlaylistAction(LVDetailPlaylistActivity activity,
                                      Song song) {
        super(1);
        this.activity = activity;
        this.song = song;
    }

    @Override
    public Object invoke(Object object) {
        String playlistName = (String)object;
        // A non-String argument already fails at the cast above; a null name throws here, before
        // the view model is reached.
        Intrinsics.checkNotNullParameter(playlistName, "playlistName");
        LVDetailPlaylistActivity activity = this.activity;
        activity.getPlaylistViewModel().createNewPlaylist(this.song, playlistName);
        return Unit.INSTANCE;
    }
}
