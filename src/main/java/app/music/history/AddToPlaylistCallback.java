/*
 * Takes the name typed for a new playlist and asks the history fragment's view model to create
 * that playlist holding the captured song. CreatePlaylistAction installs it as the create-playlist
 * dialog's name callback.
 */
package app.music.history;

import app.music.media.library.Song;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AddToPlaylistCallback extends Lambda implements Function1 {
    public final LVHistoryFragment fragment;
    public final Song song;

    public AddToPlaylistCallback(LVHistoryFragment fragment, Song song) {
        super(1);
        this.fragment = fragment;
        this.song = song;
    }

    @Override
    public final Object invoke(Object object) {
        String playlistName = (String) object;
        Intrinsics.checkNotNullParameter(playlistName, "playlistName");
        LVHistoryFragment historyFragment = this.fragment;
        Song song = this.song;
        // The view model comes through the fragment's lazy getter, so it is resolved here if
        // nothing read it before.
        historyFragment.getHistoryViewModel().createNewPlaylist(song, playlistName);
        return Unit.INSTANCE;
    }
}
