package app.music.addsongtoplaylist.offline;

import androidx.lifecycle.Observer;

import com.app.music.uidisplay.uiaddsongtoplaylist.offline.OfflineViewModel;

import app.music.media.library.Song;
import app.music.core.data.resource.Resource;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Filters the device song list whenever the shared search query changes and posts the result.
 */
public final class OfflineQueryObserver implements Observer {
    public final OfflineSongsFragment fragment;

    public OfflineQueryObserver(OfflineSongsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        OfflineSongsFragment this$0 = fragment;
        String it = (String) value;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        OfflineViewModel offlineViewModel = this$0.getOfflineViewModel();
        Intrinsics.checkNotNullExpressionValue(it, "query");
        Objects.requireNonNull(offlineViewModel);
        Intrinsics.checkNotNullParameter(it, "query");
        // Nothing is posted unless isLoading is true, so a query change with the flag clear leaves
        // the current result as it is.
        if (offlineViewModel.isLoading) {
            ArrayList filteredSongs;
            if (StringsKt.isBlank(it)) {
                // The full list is posted as the same instance, without copying.
                filteredSongs = offlineViewModel.songs;
            } else {
                // Keep the songs whose title or artist contains the query, ignoring case
                Iterable destination$iv$iv = offlineViewModel.songs;
                filteredSongs = new ArrayList();
                for (Object element$iv$iv : destination$iv$iv) {
                    Song song = (Song) element$iv$iv;
                    boolean condition;
                    // Each song needs a non-null title and artist, because toLowerCase on null
                    // throws. Lowercasing uses the default locale. For example, the query "Moon"
                    // matches the title "Blue MOON".
                    String lowerCase = song.title.toLowerCase();
                    Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase()");
                    String lowerCase2 = it.toLowerCase();
                    Intrinsics.checkNotNullExpressionValue(lowerCase2, "this as java.lang.String).toLowerCase()");
                    if (StringsKt.contains(lowerCase, lowerCase2, false)) {
                        condition = true;
                    } else {
                        // The artist is only checked when the title did not match.
                        String lowerCase3 = song.artist.toLowerCase();
                        Intrinsics.checkNotNullExpressionValue(lowerCase3, "this as java.lang.String).toLowerCase()");
                        String lowerCase4 = it.toLowerCase();
                        Intrinsics.checkNotNullExpressionValue(lowerCase4, "this as java.lang.String).toLowerCase()");
                        if (StringsKt.contains(lowerCase3, lowerCase4, false)) {
                            condition = true;
                        } else {
                            condition = false;
                        }
                    }
                    if (condition) {
                        filteredSongs.add(element$iv$iv);
                    }
                }
            }
            // postValue delivers on the main thread later. When several queries post quickly,
            // observers may only see the last result.
            offlineViewModel.mutableResult.postValue(Resource.success(filteredSongs));
        }
    }
}
