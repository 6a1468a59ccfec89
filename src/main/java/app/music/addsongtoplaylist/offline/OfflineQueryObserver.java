/*
 * Reacts to each new search query from the activity's AddSongToPlaylistViewModel by filtering the
 * offline view model's song list. It then posts the matches as a success Resource to the view
 * model's mutableResult. The view model is fetched from the fragment on every query, which makes
 * the fragment's lazy lookup run on the first query if nothing has triggered it yet.
 */
package app.music.addsongtoplaylist.offline;

import androidx.lifecycle.Observer;

import com.app.music.uidisplay.uiaddsongtoplaylist.offline.OfflineViewModel;

import app.music.media.library.Song;
import app.music.core.data.resource.Resource;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Objects;

public final class OfflineQueryObserver implements Observer {
    public final OfflineSongsFragment fragment;

    public OfflineQueryObserver(OfflineSongsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        OfflineSongsFragment offlineFragment = fragment;
        String query = (String) value;
        Intrinsics.checkNotNullParameter(offlineFragment, "this$0");
        OfflineViewModel offlineViewModel = offlineFragment.getOfflineViewModel();
        Intrinsics.checkNotNullExpressionValue(query, "query");
        Objects.requireNonNull(offlineViewModel);
        Intrinsics.checkNotNullParameter(query, "query");
        // Nothing is filtered or posted unless isLoading is set on the view model, so a query that
        // arrives while it is false is dropped by this observer.
        if (offlineViewModel.isLoading) {
            ArrayList filteredSongs;
            // A blank query, such as an empty string or only spaces, posts the whole songs list
            // itself rather than a filtered copy.
            if (StringsKt.isBlank(query)) {
                filteredSongs = offlineViewModel.songs;
            } else {
                // Keep the songs whose title or artist contains the query, ignoring case
                Iterable allSongs = offlineViewModel.songs;
                // The matches keep the order of the source list; when nothing matches, an empty
                // list is posted.
                filteredSongs = new ArrayList();
                for (Object element : allSongs) {
                    Song song = (Song) element;
                    boolean condition;
                    // Both sides are lowercased before the substring test, so query "LOVE" matches
                    // title "Lovely Day" because "love" is found inside "lovely day".
                    String lowerTitle = song.title.toLowerCase();
                    Intrinsics.checkNotNullExpressionValue(lowerTitle, "this as java.lang.String).toLowerCase()");
                    String lowerQuery = query.toLowerCase();
                    Intrinsics.checkNotNullExpressionValue(lowerQuery, "this as java.lang.String).toLowerCase()");
                    if (StringsKt.contains(lowerTitle, lowerQuery, false)) {
                        condition = true;
                    } else {
                        // The artist is tested only when the title did not match, so a song
                        // matching on both is still added just once.
                        String lowerArtist = song.artist.toLowerCase();
                        Intrinsics.checkNotNullExpressionValue(lowerArtist, "this as java.lang.String).toLowerCase()");
                        String lowerArtistQuery = query.toLowerCase();
                        Intrinsics.checkNotNullExpressionValue(lowerArtistQuery, "this as java.lang.String).toLowerCase()");
                        if (StringsKt.contains(lowerArtist, lowerArtistQuery, false)) {
                            condition = true;
                        } else {
                            condition = false;
                        }
                    }
                    if (condition) {
                        filteredSongs.add(element);
                    }
                }
            }
            offlineViewModel.mutableResult.postValue(Resource.success(filteredSongs));
        }
    }
}
