/*
 * Wraps a request to download one song as a no-argument Kotlin function object, so the search
 * activity can run it later.
 */
package app.search2;

import com.app.music.uidisplay.uisuggestion.TYSearchActivity;

import app.music.media.library.Song;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DownloadSongAction extends Lambda implements Function0 {
    public final TYSearchActivity activity;
    public final Song song;

    public DownloadSongAction(TYSearchActivity activity, final Song song) {
        super(0);
        this.activity = activity;
        this.song = song;
    }

    @Override
    public Object invoke() {
        final TYSearchActivity searchActivity = activity;
        // The download starts only when invoke is called, not at construction; Unit is returned
        // because the Kotlin function type needs a result.
        searchActivity.downloadSong(song);
        return Unit.INSTANCE;
    }
}
