/*
 * Receives the name typed into the create-playlist dialog opened from SongActionListener. It asks
 * the history view model to create a playlist with that name holding the captured song.
 */
package app.history;

import app.music.media.library.Song;
import com.app.music.uidisplay.uihistory.LVHistoryActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PlaylistNameAction extends Lambda implements Function1 {
    public final LVHistoryActivity activity;
    public final Song song;

    @Override
    public Object invoke(Object obj) {
        String playlistName = (String) obj;
        // The argument is cast to String, so any other type throws ClassCastException, and null
        // fails this check.
        Intrinsics.checkNotNullParameter(playlistName, "playlistName");
        LVHistoryActivity activity = this.activity;
        activity.getHistoryViewModel().createNewPlaylist(song, playlistName);
        return Unit.INSTANCE;
    }

    public PlaylistNameAction(LVHistoryActivity activity, Song song) {
        super(1);
        this.activity = activity;
        this.song = song;
    }
}
