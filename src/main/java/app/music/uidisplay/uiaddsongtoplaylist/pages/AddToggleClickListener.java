/*
 * Click action for one AddSongAdapter row: it toggles the song's selected flag. It then reports
 * the click to the adapter's onChildClick with the add icon, position and song, and asks the
 * adapter to redraw that row.
 */
package app.music.uidisplay.uiaddsongtoplaylist.pages;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import app.music.media.library.Song;
import ui.binding.ItemAddPlaylistBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AddToggleClickListener extends Lambda implements Function1 {
    public final Song item;
    public final AddSongAdapter adapter;
    public final ItemAddPlaylistBinding binding;
    public final int position;

    public AddToggleClickListener(Song item, AddSongAdapter adapter, ItemAddPlaylistBinding binding, int position) {
        super(1);
        this.item = item;
        this.adapter = adapter;
        this.binding = binding;
        this.position = position;
    }

    @Override
    public Object invoke(Object o) {
        View it = (View) o;
        Intrinsics.checkNotNullParameter(it, "it");
        // Flipped first, so onChildClick and the rebind both see the new value; a selected song
        // becomes unselected and the reverse.
        item.selected = !item.selected;
        Function3 onChildClick = this.adapter.onChildClick;
        // With no onChildClick set, the click still flips the flag and redraws the row, but
        // nothing else is told.
        if (onChildClick != null) {
            AppCompatImageView ivAdd = binding.ivAdd;
            Intrinsics.checkNotNullExpressionValue(ivAdd, "ivAdd");
            onChildClick.invoke(ivAdd, position, item);
        }
        adapter.notifyItemChanged(position);
        return Unit.INSTANCE;
    }
}
