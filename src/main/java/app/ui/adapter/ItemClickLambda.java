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

/**
 * Row click handler: in multi mode it toggles selection, otherwise it forwards the position and
 * song to onItemClick.
 */
public final class ItemClickLambda extends Lambda implements Function1 {
  public final NowPlayingAdapter this$0;
  public final int position;
  public final Song item;

  public ItemClickLambda(NowPlayingAdapter nowPlayingAdapter, int position, Song item) {
    super(1);
    this.this$0 = nowPlayingAdapter;
    this.position = position;
    this.item = item;
  }

  @Override
  public final Object invoke(Object it) {
    Intrinsics.checkNotNullParameter((View) it, "it");
    if (this.this$0.selectMode == EventMode.MULTI) {
      Song item = this.item;
      Intrinsics.checkNotNullParameter(item, "item");
      NowPlayingAdapter nowPlayingAdapter = this.this$0;
      // Toggle the selection of every row holding the clicked song
      int index$iv = 0;
      // Matching is by song id, so a song queued twice flips on both rows. Each changed row gets a
      // partial notify with a Unit payload instead of a full rebind.
      for (Object item$iv : nowPlayingAdapter.items) {
        int index$iv2 = index$iv + 1;
        // Guards against the index wrapping past Integer.MAX_VALUE while counting.
        if (index$iv < 0) {
          CollectionsKt.throwIndexOverflow();
          throw null;
        }
        Song song = (Song) item$iv;
        if (song != null && item.nowPlayingId == song.nowPlayingId) {
          song.selected = !song.selected;
          nowPlayingAdapter.notifyItemChanged(index$iv, Unit.INSTANCE);
        }
        index$iv = index$iv2;
      }
      // The listener always receives a fresh list of the selected songs, empty once the last one
      // is unticked.
      Function1 oneArgFunction = this.this$0.selectionChangeListener;
      if (oneArgFunction != null) {
        Iterable $this$filter$iv = this.this$0.items;
        Collection destination$iv$iv = new ArrayList();

        for (Object element$iv$iv : $this$filter$iv) {
          Song it2 = (Song) element$iv$iv;
          if (it2 != null && it2.selected) {
            destination$iv$iv.add(element$iv$iv);
          }
        }
        oneArgFunction.invoke(CollectionsKt.toList((List) destination$iv$iv));
      }
    } else {
      Function2 twoArgFunction = this.this$0.onItemClick;
      if (twoArgFunction != null) {
        // The position was captured at bind time and can be stale if rows moved since then without
        // a rebind.
        twoArgFunction.invoke(this.position, this.item);
      }
    }
    return Unit.INSTANCE;
  }
}
