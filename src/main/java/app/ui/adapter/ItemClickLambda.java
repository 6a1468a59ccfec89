/*
 * Handles a tap on a now-playing row and is created again on each bind with that row's position
 * and song. In multi-select mode the tap toggles selection. Every row with the same nowPlayingId
 * flips its selected flag and is rebound, and then the adapter's selection listener receives the
 * full list of selected songs. In single mode the adapter's item click callback receives the bound
 * position and song.
 */
package app.ui.adapter;

import android.view.View;

import app.music.media.library.Song;
import app.music.uidisplay.uibase.EventMode;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ItemClickLambda extends Lambda implements Function1 {
  public final NowPlayingAdapter adapter;
  public final int position;
  public final Song item;

  public ItemClickLambda(NowPlayingAdapter adapter, int position, Song item) {
    super(1);
    this.adapter = adapter;
    this.position = position;
    this.item = item;
  }

  @Override
  public final Object invoke(Object it) {
    Intrinsics.checkNotNullParameter((View) it, "it");
    // The mode is read from the adapter when the tap happens, not when the row was bound, so a row
    // bound before a mode switch still follows the current mode.
    if (this.adapter.selectMode == EventMode.MULTI) {
      Song item = this.item;
      Intrinsics.checkNotNullParameter(item, "item");
      // Toggle the selection of every row holding the clicked song
      int index = 0;
      for (Object element : adapter.items) {
        int nextIndex = index + 1;
        // The index turns negative only after wrapping past Integer.MAX_VALUE, and that case is
        // reported as an overflow.
        if (index < 0) {
          CollectionsKt.throwIndexOverflow();
          throw null;
        }
        Song song = (Song) element;
        if (song != null && item.nowPlayingId == song.nowPlayingId) {
          song.selected = !song.selected;
          // A non-null payload is passed, so the change reaches the row as a partial update rather
          // than a full rebind.
          adapter.notifyItemChanged(index, Unit.INSTANCE);
        }
        index = nextIndex;
      }
      Function1 selectionListener = this.adapter.selectionChangeListener;
      if (selectionListener != null) {
        Iterable songs = this.adapter.items;
        Collection selected = new ArrayList();

        for (Object element : songs) {
          Song candidate = (Song) element;
          if (candidate != null && candidate.selected) {
            selected.add(element);
          }
        }
        // The listener gets a new list built on each tap, with the songs in adapter order and null
        // entries skipped.
        selectionListener.invoke(CollectionsKt.toList((List) selected));
      }
    } else {
      Function2 onItemClick = this.adapter.onItemClick;
      if (onItemClick != null) {
        onItemClick.invoke(this.position, this.item);
      }
    }
    return Unit.INSTANCE;
  }
}
