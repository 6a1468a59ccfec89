/*
 * Click handler for a regular playlist row. It reads both adapter callbacks when the row is
 * clicked, runs onPlaylistClick first, and skips any callback that is null.
 */
package app.playlist.dialog;

import android.view.View;

import app.playlist.model.PlaylistUI;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Row click; onPlaylistClick gets the playlist, and onItemClick gets the position as well.
 */
public final class ItemClick extends Lambda implements Function1 {
    /**
     * The row's PlaylistUI as it was bound, handed to both callbacks.
     */
    public final PlaylistUI playlist;
    /**
     * Position passed in when the row was bound; it is not refreshed if the row moves without
     * being bound again.
     */
    public final int position;
    public final PlaylistAdapter adapter;

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((View) obj, "it");
        Function1 oneArgFunction = adapter.onPlaylistClick;
        if (oneArgFunction != null) {
            oneArgFunction.invoke(playlist);
        }
        Function2 twoArgFunction = adapter.onItemClick;
        if (twoArgFunction != null) {
            twoArgFunction.invoke(Integer.valueOf(position), playlist);
        }
        return Unit.INSTANCE;
    }

    public ItemClick(PlaylistAdapter playlistAdapter, PlaylistUI playlistUI, int i) {
        super(1);
        adapter = playlistAdapter;
        playlist = playlistUI;
        position = i;
    }
}
