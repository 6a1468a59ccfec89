/*
 * Receives the name typed into the create-playlist dialog and asks the search view model to add
 * the captured song to that playlist.
 */
package app.search2;

import com.app.music.uidisplay.uisuggestion.TYSearchActivity;

import app.music.media.library.Song;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PlaylistNameCallback extends Lambda implements Function1 {
    public final TYSearchActivity searchActivity;
    public final Song song;

    public PlaylistNameCallback(final TYSearchActivity searchActivity, final Song song) {
        super(1);
        this.searchActivity = searchActivity;
        this.song = song;
    }

    @Override
    public Object invoke(Object name) {
        // A null argument fails here with Kotlin's null-parameter exception; a non-String argument
        // would fail at the cast on the next line.
        Intrinsics.checkNotNullParameter(name, "playlistName");
        searchActivity.getSearchViewModel().addSongToPlaylist(song, (String) name);
        return Unit.INSTANCE;
    }
}
