/*
 * Handles a long press on a now-playing row. It switches the adapter into multi-select with the
 * pressed song already chosen, then reports all selected songs to the adapter's selection
 * listener.
 */
package app.ui.adapter;

import android.view.View;

import app.music.media.library.Song;
import app.music.uidisplay.uibase.EventMode;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ItemLongClickListener implements View.OnLongClickListener {
  public final NowPlayingAdapter adapter;
  public final Song item;

  public ItemLongClickListener(NowPlayingAdapter adapter, Song item) {
    this.adapter = adapter;
    this.item = item;
  }

  @Override
  public final boolean onLongClick(View view) {
    Song data = this.item;
    Intrinsics.checkNotNullParameter(adapter, "this$0");
    Intrinsics.checkNotNullParameter(data, "$data");
    // In multi mode a long press changes nothing, but it is still consumed below.
    if (adapter.selectMode == EventMode.SINGLE) {
      // The song is marked before the mode switch so the full rebind that setSelectMode triggers
      // already shows this row checked, because switching to MULTI does not clear flags.
      data.selected = true;
      adapter.setSelectMode(EventMode.MULTI);
      Function1 selectionListener = adapter.selectionChangeListener;
      if (selectionListener != null) {
        Iterable songs = adapter.items;
        Collection selected = new ArrayList();

        for (Object element : songs) {
          Song song = (Song) element;
          boolean isSelected = false;
          if (song != null && song.selected) {
            isSelected = true;
          }
          if (isSelected) {
            selected.add(element);
          }
        }
        selectionListener.invoke(CollectionsKt.toList((List) selected));
      }
    }
    // Returning true consumes the long press, so the row's click handler does not fire as well.
    return true;
  }
}
