/*
 * One-argument Kotlin callback, bound to a trending screen and a song, that takes a submitted
 * playlist name and asks the screen's view model to create a playlist with that name for the song.
 */
package app.trending;

import com.app.music.uidisplay.uitrending.TYTrendingActivity;

import app.music.media.library.Song;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PlaylistNameCallback extends Lambda implements Function1 {
    public final TYTrendingActivity activity;
    public final Song song;

    public PlaylistNameCallback(TYTrendingActivity activity, Song song) {
        super(1);
        this.activity = activity;
        this.song = song;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object name) {
        String playlistName = (String) name;
        // A null name throws here before the view model is reached.
        Intrinsics.checkNotNullParameter(playlistName, "playlistName");
        Song song = this.song;
        this.activity.getViewModel().createNewPlaylist(song, playlistName);
        return Unit.INSTANCE;
    }
}
