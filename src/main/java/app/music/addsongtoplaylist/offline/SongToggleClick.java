/*
 * Handles a row toggle from AddSongAdapter by launching AddOrRemoveSongCoroutine for the clicked
 * song on the offline view model through launchIO. AddToggleClickListener flips song.selected
 * before calling this, so the coroutine receives the song already in its new state.
 */
package app.music.addsongtoplaylist.offline;

import android.view.View;

import com.app.music.uidisplay.uiaddsongtoplaylist.offline.OfflineViewModel;

import app.music.media.library.Song;
import app.music.utils.extensions.CoroutineExtensionKt;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

import java.util.Objects;

public final class SongToggleClick extends Lambda implements Function3 {
    public final OfflineSongsFragment fragment;

    public SongToggleClick(OfflineSongsFragment fragment) {
        super(3);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object view, Object position, Object item) {
        View clickedView = (View) view;
        ((Number) position).intValue();
        Song song = (Song) item;
        Intrinsics.checkNotNullParameter(clickedView, "view");
        Intrinsics.checkNotNullParameter(song, "item");
        OfflineSongsFragment offlineFragment = fragment;
        OfflineViewModel offlineViewModel = offlineFragment.getOfflineViewModel();
        Objects.requireNonNull(offlineViewModel);
        Intrinsics.checkNotNullParameter(song, "song");
        // The call returns without waiting for the coroutine, so the adapter's row refresh is
        // requested before the add or remove has run.
        CoroutineExtensionKt.launchIO((scope, continuation) -> new AddOrRemoveSongCoroutine(song, offlineViewModel).run(continuation));
        return Unit.INSTANCE;
    }
}
