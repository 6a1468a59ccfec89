/*
 * Reacts to each update of the history song resource by clearing the fragment's adapter or
 * replacing its items, depending on the resource status.
 */
package app.music.history;

import androidx.lifecycle.Observer;

import app.music.core.data.resource.Resource;
import app.music.media.library.Song;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings("unused")
public final class HistorySongsObserver implements Observer {
    public final LVHistoryFragment historyFragment;

    @Override
    public final void onChanged(Object object) {
        LVHistoryFragment fragment = this.historyFragment;
        Resource result = (Resource) object;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        List<Song> songs = (List) result.data;
        // Missing data becomes an empty list, so the replace branch never receives null.
        if (songs == null) {
            songs = new ArrayList<>();
        }
        // Status ordinal 0 clears the list and ordinal 1 replaces it with the songs. Any other
        // ordinal leaves the adapter as it was.
        int ordinal = result.status.ordinal();
        if (ordinal != 0) {
            if (ordinal == 1) {
                fragment.getAdapter().replaceItems(songs);
            }
        } else {
            fragment.getAdapter().clear();
        }
    }

    public HistorySongsObserver(LVHistoryFragment fragment) {
        this.historyFragment = fragment;
    }
}
