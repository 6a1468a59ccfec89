/*
 * Coroutine body behind the view model's search request: it filters the cached detailPlaylist by a
 * query and posts the result to _detailLiveData for observers to redraw the list. A song matches
 * when its lowercased title or artist contains the lowercased query. A blank query instead reposts
 * the whole cached playlist, and nothing is posted while detailPlaylist is null. All work runs
 * straight through invokeSuspend with no suspension points.
 */
package app.playlist.detail;

import app.music.core.data.resource.Resource;
import app.music.media.library.Song;
import app.music.uidisplay.uibase.SingleLiveEvent;
import app.playlist.model.PlaylistUI;
import app.playlist.model.PlaylistWithSongs;
import kotlin.ResultKt;

import com.app.music.uidisplay.uiplaylist.LVDetailPlaylistViewModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

// Coroutine for searching songs in playlist
@DebugMetadata(c = "com.app.music.uidisplay.uiplaylist.LVDetailPlaylistViewModel$requestSearch$1", f = "LVDetailPlaylistViewModel.kt", l = {}, m = "invokeSuspend")
public final class SearchSongsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // View model whose cached detailPlaylist is read and whose _detailLiveData receives the
    // result.
    public final LVDetailPlaylistViewModel viewModel;

    // Raw search text: case is ignored when matching, but surrounding spaces are not trimmed, so "
    // rock" only matches text that contains that leading space.
    public final String query;

    public SearchSongsCoroutine(LVDetailPlaylistViewModel viewModel, String query,
                                Continuation<? super SearchSongsCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = viewModel;
        this.query = query;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Builds a fresh instance carrying the same view model and query but the new continuation;
        // the scope argument is unused.
        return (Continuation<Unit>) (Continuation) new SearchSongsCoroutine(this.viewModel, this.query, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        Continuation continuation = (Continuation) completion;
        // Copies itself with the caller's continuation and runs the body at once, returning Unit
        // because the body never suspends.
        SearchSongsCoroutine coroutine = new SearchSongsCoroutine(this.viewModel, this.query, continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failure passed in as the resume value before any work is done.
        ResultKt.throwOnFailure(result);
        // With no cached playlist, nothing is posted and observers keep their current state.
        if (this.viewModel.detailPlaylist != null) {
            // Empty and whitespace-only queries count as blank, so both "" and "   " restore the
            // full list.
            if (!StringsKt.isBlank(this.query)) {
                LVDetailPlaylistViewModel viewModel = this.viewModel;
                PlaylistWithSongs detailPlaylist = viewModel.detailPlaylist;
                if (detailPlaylist != null) {
                    String query = this.query;
                    PlaylistUI playlist = detailPlaylist.playlist;
                    Iterable songs = detailPlaylist.songs;
                    // Matches are collected into a new list in playlist order, leaving the cached
                    // songs untouched.
                    Collection filtered = (Collection)new ArrayList();

                    for (Object element : songs) {
                        Song song = (Song)element;
                        String title = song.title;
                        boolean matches;
                        // The title is tried first, and the artist only when the title misses;
                        // both sides are lowercased, so the case-sensitive contains acts
                        // case-insensitively. Example: query "Adele" against title "Hello" and
                        // artist "ADELE" misses on "hello", then finds "adele" in "adele", so the
                        // song is kept.
                        String lowerTitle = title.toLowerCase();
                        Intrinsics.checkNotNullExpressionValue(lowerTitle, "this as java.lang.String).toLowerCase()");
                        String lowerQuery = query.toLowerCase();
                        Intrinsics.checkNotNullExpressionValue(lowerQuery, "this as java.lang.String).toLowerCase()");
                        if (!StringsKt.contains(lowerTitle, lowerQuery, false)) {
                            String artist = song.artist;
                            String lowerArtist = artist.toLowerCase();
                            Intrinsics.checkNotNullExpressionValue(lowerArtist, "this as java.lang.String).toLowerCase()");
                            String lowerArtistQuery = query.toLowerCase();
                            Intrinsics.checkNotNullExpressionValue(lowerArtistQuery, "this as java.lang.String).toLowerCase()");
                            // Neither title nor artist matched, so the song is skipped.
                            if (!StringsKt.contains(lowerArtist, lowerArtistQuery, false)) {
                                matches = false;
                                continue;
                            }
                        }

                        // Every song reaching this point matched on title or artist and is added.
                        matches = true;
                        if (matches) {
                            filtered.add(element);
                        }
                    }

                    // The filtered songs are wrapped with the original playlist metadata, so the
                    // title stays and only the list shrinks; an empty list is posted when nothing
                    // matches.
                    viewModel._detailLiveData
                            .postValue(Resource.Companion.success(
                                    new PlaylistWithSongs(
                                            playlist,
                                            (List<Song>) filtered
                    )));
                }
            } else {
                LVDetailPlaylistViewModel viewModel = this.viewModel;
                SingleLiveEvent singleLiveEvent = viewModel._detailLiveData;
                PlaylistWithSongs detailPlaylist = viewModel.detailPlaylist;
                // Throws if detailPlaylist became null since the check above; otherwise the cached
                // playlist itself is reposted unfiltered.
                Intrinsics.checkNotNull(detailPlaylist);
                singleLiveEvent.postValue(Resource.Companion.success(detailPlaylist));
            }
        }

        return Unit.INSTANCE;
    }
}
