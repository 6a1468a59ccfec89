/*
 * Click handler for a playlist row's more button. It hands the button view itself, the bound
 * position and the playlist to the adapter's onChildClick, so the receiver knows which view was
 * tapped. When onChildClick is null the tap does nothing.
 */
package app.playlist.dialog;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import app.playlist.model.PlaylistUI;

import kotlin.jvm.functions.Function3;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ui.binding.PlaylistItemBinding;

public final class MoreButtonClick extends Lambda implements Function1 {
    public final PlaylistUI playlist;
    public final int position;
    /**
     * Kept so that ivMore is taken from the binding when clicked, rather than from the view passed
     * to invoke.
     */
    public final PlaylistItemBinding binding;
    public final PlaylistAdapter adapter;

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((View) obj, "it");
        Function3 threeArgFunction = adapter.onChildClick;
        if (threeArgFunction != null) {
            AppCompatImageView appCompatImageView = binding.ivMore;
            Intrinsics.checkNotNullExpressionValue(appCompatImageView, "ivMore");
            threeArgFunction.invoke(appCompatImageView, position, playlist);
        }
        return Unit.INSTANCE;
    }

    public MoreButtonClick(PlaylistAdapter playlistAdapter, PlaylistItemBinding playlistItemBinding, int i, PlaylistUI playlistUI) {
        super(1);
        adapter = playlistAdapter;
        binding = playlistItemBinding;
        // Fixed when the row is bound, like the playlist.
        position = i;
        playlist = playlistUI;
    }
}
