/*
 * Click handler that PlaylistAdapter binds to the create-new-playlist row. It reads the adapter's
 * onAddPlaylistClick when the row is clicked, so a callback set after the row was bound is still
 * used.
 */
package app.playlist.dialog;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Click handler for the create-new-playlist row; does nothing when onAddPlaylistClick is unset.
 */
public final class AddPlaylistClick extends Lambda implements Function1 {
    public final PlaylistAdapter adapter;

    @Override
    public final Object invoke(Object obj) {
        // The clicked view is only null-checked and plays no other part.
        Intrinsics.checkNotNullParameter((View) obj, "it");
        Function0<Unit> callback = adapter.onAddPlaylistClick;
        if (callback != null) {
            callback.invoke();
        }
        return Unit.INSTANCE;
    }

    public AddPlaylistClick(PlaylistAdapter playlistAdapter) {
        super(1);
        adapter = playlistAdapter;
    }
}
