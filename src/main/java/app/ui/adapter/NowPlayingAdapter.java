/*
 * Backs the now-playing list by binding each Song to a row, tracking a single or multi selection
 * mode, and handling swipe removal and drag reordering through ItemMoveListener. Row clicks, long
 * presses and sort-handle touches are handled by small objects that read and change this adapter's
 * public fields and each song's selected flag. The song whose nowPlayingId equals selectedItemId
 * is highlighted and shows a VU meter. Changes are reported only through the optional listener
 * fields, and a null listener is skipped.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ViewUtils;
import ui.binding.NowPlayingItemBinding;
import app.music.media.library.Song;
import app.media.ImageLoader;
import app.media.ViewHolderCallback;
import app.music.utils.model.ImageUrlSource;
import app.alarm.DragStateListener;
import app.alarm.ItemMoveListener;
import app.music.uidisplay.uibase.EventMode;
import app.ui.listadapter.ItemViewHolder;
import app.ui.listadapter.LoadMoreAdapter;

import com.makeramen.roundedimageview.RoundedImageView;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import io.gresse.hugo.vumeterlibrary.VuMeterView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import nemxinh.music.R;

public final class NowPlayingAdapter extends LoadMoreAdapter<Song, ItemViewHolder<Song>> implements ItemMoveListener {

  /**
   * Set by the owner; the sort handle's touch listener passes the pressed row's holder to it.
   */
  public ViewHolderCallback touchDragHandler;
  public Function1<? super EventMode, Unit> modeChangeListener;
  public Function3<? super Integer, ? super Integer, ? super ArrayList<Song>, Unit> moveListener;
  /**
   * Starts as SINGLE; changing it through setSelectMode clears selections when needed and rebinds
   * every row.
   */
  public EventMode selectMode;
  /**
   * Decides whether the current song's meter runs or pauses. It is read only during binding, so a
   * change shows only after a rebind.
   */
  public boolean waveActive;
  /**
   * Holds the nowPlayingId of the row to highlight; when it is null, no row is highlighted.
   */
  public Long selectedItemId;
  public Function1<? super List<Song>, Unit> selectionChangeListener;
  public Function1<? super Song, Unit> swipeListener;

  public NowPlayingAdapter() {
    this.selectMode = EventMode.SINGLE;
  }

  @Override
  public void onItemSwiped(int position) {
    // The swipe listener sees the song before it leaves the list. A negative position skips
    // removal, and a non-negative one must be a valid index because remove has no bounds check.
    Song item = (Song) CollectionsKt.getOrNull(items, position);
    if (item != null) {
      Function1<? super Song, Unit> listener = swipeListener;
      if (listener != null) {
        listener.invoke(item);
      }
    }
    if (position >= 0) {
      items.remove(position);
      notifyItemRemoved(position);
      // Rows after the removed one are rebound so the positions their click handlers captured
      // shift down. For example, with 5 rows and position 1, this covers the 3 rows now at
      // positions 1 to 3.
      notifyItemRangeChanged(position,
          getItemCount() - position);
    }
  }

  @Override
  public boolean canMoveItem(int from, int to) {
    // Swaps the two entries and always allows the move; the move listener is told separately in
    // onMoved.
    Collections.swap(items, from, to);
    notifyItemMoved(from, to);
    return true;
  }

  public final List<Song> getSelectedItems() {
    // Filters a snapshot of the list, so the returned list does not follow later changes to items.
    Iterable<Song> iterable = CollectionsKt.toList(items);
    Collection selected = new ArrayList();
    for (Object element : iterable) {
      Song song = (Song) element;
      if (song.selected) {
        selected.add(element);
      }
    }
    return (List) selected;
  }

  /**
   * Returns true only when every entry is a selected song, with null entries never counted. An
   * empty list returns true because 0 equals a size of 0, while 3 songs with 2 selected gives 2
   * against 3 and so false.
   */
  public final boolean isAllSelected() {
    Collection songs =
        items;
    int selectedCount = 0;
    if ((songs instanceof java.util.Collection) && (
        (java.util.Collection<?>) songs).isEmpty()
        ) {
      selectedCount = 0;
    } else {
      int count = 0;

      for (Object element : songs) {
        Song song = (Song) element;
        if (song != null && song.selected) {
          count++;
          if (count < 0) {
            throw new ArithmeticException("Count overflow has happened.");
          }
        }
      }
      selectedCount = count;
    }

    return selectedCount == items.size();
  }

  public final void setSelectMode(EventMode selectedMode) {
    Intrinsics.checkNotNullParameter(selectedMode, "selectedMode");
    selectMode = selectedMode;
    // Leaving multi-select clears every flag, while entering it keeps them, which lets a long
    // press mark a song first.
    if (selectedMode == EventMode.SINGLE) {
      Iterator iterator = items.iterator();

      while (iterator.hasNext()) {
        Song song = (Song) iterator.next();
        if (song != null) {
          song.selected = false;
        }
      }
    }
    // Every row is rebound because checkbox and sort-handle visibility depend on the mode. The
    // mode listener then runs with the new value already stored.
    notifyDataSetChanged();
    Function1<? super EventMode, Unit> listener = modeChangeListener;
    if (listener != null) {
      listener.invoke(selectedMode);
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    Intrinsics.checkNotNullParameter(parent, "parent");
    // Finds each required child in turn. Because viewId holds the last ID looked up, a missing
    // child makes the exception name that ID. The view type is ignored, so every row uses this
    // layout.
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.adapter_list_nowplaying_item, parent, false);
    int viewId = R.id.cbSelected;
    AppCompatCheckBox cbSelected = view.findViewById(viewId);
    if (cbSelected != null) {
      viewId = R.id.ivLocationFile;
      AppCompatImageView ivLocationFile = view.findViewById(viewId);
      if (ivLocationFile != null) {
        viewId = R.id.ivSort;
        AppCompatImageView ivSort = view.findViewById(viewId);
        if (ivSort != null) {
          viewId = R.id.ivThumbnail;
          RoundedImageView ivThumbnail = view.findViewById(viewId);
          if (ivThumbnail != null) {
            // The root is a LinearLayoutCompat and is passed twice, as both root and llRoot.
            LinearLayoutCompat root = (LinearLayoutCompat) view;
            viewId = R.id.tvDot;
            TextView tvDot = view.findViewById(viewId);
            if (tvDot != null) {
              viewId = R.id.tvDuration;
              TextView tvDuration = view.findViewById(viewId);
              if (tvDuration != null) {
                viewId = R.id.tvOwner;
                AppCompatTextView tvOwner = view.findViewById(viewId);
                if (tvOwner != null) {
                  viewId = R.id.tvTitle;
                  AppCompatTextView tvTitle = view.findViewById(viewId);
                  if (tvTitle != null) {
                    viewId = R.id.wave;
                    VuMeterView wave = view.findViewById(viewId);
                    if (wave != null) {
                      NowPlayingItemBinding mViewBinding = new NowPlayingItemBinding(root, cbSelected,
                          ivLocationFile, ivSort, ivThumbnail, root, tvDot, tvDuration, tvOwner,
                          tvTitle, wave);
                      Intrinsics.checkNotNullExpressionValue(mViewBinding, "inflate(\n               \u2026rent, false\n            )");
                      return new NowPlayingViewHolder(mViewBinding);
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    String resourceName = view.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override
  public void onMoved(int from, int to) {
    // Reports a move only when both indexes are in range. The listener gets a new ArrayList of the
    // current order, so changing it leaves items untouched.
    Song fromItem = (Song) CollectionsKt.getOrNull(items, from);
    Song toItem = (Song) CollectionsKt.getOrNull(items, to);
    if (toItem != null && fromItem != null) {
      Function3<? super Integer, ? super Integer, ? super ArrayList<Song>, Unit> listener = moveListener;
      if (listener != null) {
        listener.invoke(from, to, new ArrayList<Song>(CollectionsKt.toList(items)));
      }
    }
  }

  /**
   * Holds one row's views. As an inner class, its bind reads the adapter's mode, highlight and
   * listener fields directly.
   */
  public final class NowPlayingViewHolder extends ItemViewHolder implements DragStateListener {

    public static final int VIEW_TYPE_ITEM = 0;
    public final NowPlayingItemBinding binding;

    public NowPlayingViewHolder(NowPlayingItemBinding mViewBinding) {
      super(mViewBinding.root);
      Intrinsics.checkNotNullParameter(NowPlayingAdapter.this, "this$0");
      Intrinsics.checkNotNullParameter(mViewBinding, "mViewBinding");
      Intrinsics.checkNotNullExpressionValue(mViewBinding.root, "mViewBinding.root");
      this.binding = mViewBinding;
    }

    @Override
    public void bindItem(final int position, Object o) {

      Song song = (Song) o;
      Intrinsics.checkNotNullParameter(song, "data");
      final NowPlayingItemBinding binding = this.binding;
      final NowPlayingAdapter adapter = NowPlayingAdapter.this;
      final Song data = song;

      binding.tvTitle.setText(data.title);
      binding.tvOwner.setText(data.artist);
      binding.tvDuration.setText(ViewUtils.formatDuration(data.duration));
      // The online icon shows when the source starts with "http" (case-sensitive) or is blank; any
      // other source gets the device icon.
      binding.ivLocationFile.setImageResource(
          (StringsKt.startsWith(data.source, "http", false) || StringsKt.isBlank(
              data.source)) ? R.drawable.i_online
              : R.drawable.ic_device);
      // Handlers are recreated on every bind so they capture the current position and song.
      binding.ivSort.setOnTouchListener(new ItemTouchListener(adapter, this));
      // A non-blank thumbnail path is loaded directly; otherwise the image is loaded from the
      // song's source. Both requests use 50dp converted to pixels for width and height.
      if (!StringsKt.isBlank(data.thumbnail)) {
        ImageLoader imageLoader = ImageLoader.instance;
        Context context = itemView.getContext();
        RoundedImageView ivThumbnail = binding.ivThumbnail;
        String thumbnailPath = data.thumbnail;
        Context widthContext = itemView.getContext();
        Intrinsics.checkNotNullExpressionValue(widthContext, "itemView.context");
        int width = (int) ViewUtils.dpToPx(widthContext, 50.0f);
        Context heightContext = itemView.getContext();
        Intrinsics.checkNotNullExpressionValue(heightContext, "itemView.context");
        int height = (int) ViewUtils.dpToPx(heightContext, 50.0f);
        Intrinsics.checkNotNullExpressionValue(ivThumbnail, "ivThumbnail");
        ImageLoader.loadImage(imageLoader, context, null, ivThumbnail, thumbnailPath, height, width,
            R.drawable.i_thumb_default, false, false, false, null, null, false,
            R.drawable.i_thumb_default, 8066);

      } else {
        ImageLoader imageLoader = ImageLoader.instance;
        ImageUrlSource imageSource = new ImageUrlSource(data.source);
        RoundedImageView ivThumbnail = binding.ivThumbnail;
        Context context = itemView.getContext();
        Context widthContext = itemView.getContext();
        Intrinsics.checkNotNullExpressionValue(widthContext, "itemView.context");
        int width = (int) ViewUtils.dpToPx(widthContext, 50.0f);
        Context heightContext = itemView.getContext();
        Intrinsics.checkNotNullExpressionValue(heightContext, "itemView.context");
        int height = (int) ViewUtils.dpToPx(heightContext, 50.0f);
        Intrinsics.checkNotNullExpressionValue(ivThumbnail, "ivThumbnail");
        ImageLoader.loadImageFromSource(imageLoader, context, null, ivThumbnail, imageSource,
            height, width, R.drawable.i_thumb_default, false, false,
            R.drawable.i_thumb_default, 386);
      }

      Long selectedId = adapter.selectedItemId;
      long songId = data.nowPlayingId;
      // Only the row matching selectedItemId gets the highlight colour; every other row, including
      // all rows while selectedItemId is null, turns transparent.
      if ((selectedId == null || selectedId.longValue() != songId)) {
        binding.llRoot.setBackgroundColor(Color.TRANSPARENT);
        // Not the current song: stop the meter and reset its bars
        VuMeterView wave = binding.wave;
        wave.stop(false);
      } else {
        binding.llRoot.setBackgroundColor(
            ContextCompat.getColor(binding.root.getContext(), R.color.default_selected_color));
        // On the current row the meter runs when waveActive is set and pauses otherwise.
        if (adapter.waveActive) {
          VuMeterView wave = binding.wave;
          wave.resume(true);
        } else {
          binding.wave.pause();
        }
      }
      VuMeterView wave = binding.wave;
      Intrinsics.checkNotNullExpressionValue(wave, "wave");
      Long waveSelectedId = adapter.selectedItemId;
      long waveSongId = data.nowPlayingId;
      // The meter is visible only on the current row.
      ViewUtils.setVisibility(wave, (waveSelectedId != null) && (waveSelectedId.longValue() == waveSongId), 0,
          2);
      AppCompatImageView ivSort = binding.ivSort;
      Intrinsics.checkNotNullExpressionValue(ivSort, "ivSort");
      Long sortSelectedId = adapter.selectedItemId;
      long sortSongId = data.nowPlayingId;
      // The sort handle shows only on rows other than the current song, and only in single mode,
      // so dragging is unavailable during multi-select.
      ViewUtils.setVisibility(ivSort, (sortSelectedId == null || sortSelectedId.longValue() != sortSongId)
          && (adapter.selectMode
          == EventMode.SINGLE), 0, 2);
      AppCompatCheckBox cbSelected = binding.cbSelected;
      Intrinsics.checkNotNullExpressionValue(cbSelected, "cbSelected");
      // The checkbox shows only in multi mode and always mirrors the song's selected flag.
      ViewUtils.setVisibility(cbSelected, adapter.selectMode == EventMode.MULTI, 0, 2);
      binding.cbSelected.setChecked(data.selected);
      binding.root.setOnLongClickListener(new ItemLongClickListener(adapter, data));
      LinearLayoutCompat root = binding.root;
      Intrinsics.checkNotNullExpressionValue(root, "mViewBinding.root");
      ViewUtils.setClickListener(root, new ItemClickLambda(adapter, position, data));
    }

    @Override
    public void onDragStarted() {
    }

    @Override
    public void onDragEnded() {
    }
  }
}
