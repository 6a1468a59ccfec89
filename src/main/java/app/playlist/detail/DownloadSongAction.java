/*
 * Deferred download action: SongActionListener hands it to runWithPermission, and when invoked it
 * asks the activity to download the captured song.
 */
package app.playlist.detail;

import app.music.media.library.Song;

import com.app.music.uidisplay.uiplaylist.LVDetailPlaylistActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DownloadSongAction extends Lambda implements Function0 {
    public final LVDetailPlaylistActivity activity;

    public final Song song;

    public DownloadSongAction(LVDetailPlaylistActivity activity, Song song) {
        super(0);
        this.activity = activity;
        this.song = song;
    }

    @Override
    public Object invoke() {
        this.activity.downloadSong(this.song);
        return Unit.INSTANCE;
    }
}
