/*
 * Backs a recommendation list on top of LoadMoreAdapter: song rows come from a fixed layout, and
 * the loading view type gets the base class's loading row. Each row shows title, owner, duration
 * and a thumbnail, and has two click handlers. Both handlers call removeItem before the adapter's
 * callbacks run, so a tapped recommendation leaves the list whether the row or its more button was
 * pressed.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ViewUtils;
import ui.binding.RecommendItemBinding;
import app.media.model.RecommendSong;
import app.media.ImageLoader;
import app.ui.listadapter.ItemViewHolder;
import app.ui.listadapter.LoadMoreAdapter;

import com.makeramen.roundedimageview.RoundedImageView;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import nemxinh.music.R;

public final class RecommendAdapter extends LoadMoreAdapter {

  // Removes the last occurrence of the item and refreshes the rows after it
  public static final void removeItem(RecommendAdapter adapter, RecommendSong item) {
    // Stays -1 unless a match is found, and when it stays -1 no notification is sent.
    int index = -1;
    List items = adapter.items;
    // The scan starts at the last index and walks down, stopping at the first entry equal to item
    // under null-safe equals. For example, items [A, B, A] with item A checks index 2 first,
    // removes it and leaves [A, B].
    int candidate = items.isEmpty() ? -1 :
        items.size() - 1;
    if (candidate >= 0) {
      while (true) {
        int previous = candidate - 1;
        if (Intrinsics.areEqual((RecommendSong) items.get(candidate), item)) {
          items.remove(candidate);
          index = candidate;
          break;
        }
        // The loop ends once index 0 has been checked without a match, and an empty list never
        // enters it.
        if (previous < 0) {
          break;
        } else {
          candidate = previous;
        }
      }
    }
    if (index >= 0) {
      adapter.notifyItemRemoved(index);
      // Rows from the removed index up to the current item count are rebound, so the positions
      // captured by their click handlers stay in step.
      adapter.notifyItemRangeChanged(index,
          adapter.getItemCount() - index);
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    Intrinsics.checkNotNullParameter(parent, "parent");
    // Any view type other than loadingViewType is treated as a song row.
    if (viewType != loadingViewType) {
      View view = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.adapter_recommend_result_item, parent, false);
      // viewId holds the last child looked up, so the exception below names whichever required
      // view is missing.
      int viewId = R.id.ivMore;
      AppCompatImageView ivMore = view.findViewById(viewId);
      if (ivMore != null) {
        viewId = R.id.ivThumbnail;
        RoundedImageView ivThumbnail = view.findViewById(viewId);
        if (ivThumbnail != null) {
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
                  LinearLayoutCompat root = (LinearLayoutCompat) view;
                  RecommendItemBinding mViewBinding = new RecommendItemBinding(root, ivMore,
                      ivThumbnail, tvDot, tvDuration, tvOwner, tvTitle);
                  Intrinsics.checkNotNullExpressionValue(mViewBinding,
                      "inflate(\n               \u2026, false\n                )");
                  return new RecommendViewHolder(mViewBinding);
                }
              }
            }
          }
        }
      }
      String resourceName = view.getResources().getResourceName(viewId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    return LoadMoreAdapter.createLoadingHolder(this, parent, null, 2, null);
  }

  /**
   * Holds one recommendation row; as an inner class it hands its owning adapter to the click
   * handlers.
   */
  public final class RecommendViewHolder extends ItemViewHolder {

    public RecommendItemBinding binding;

    public RecommendViewHolder(RecommendItemBinding mViewBinding) {
      super(mViewBinding.root);
      Intrinsics.checkNotNullParameter(RecommendAdapter.this, "adapter");
      Intrinsics.checkNotNullParameter(mViewBinding, "mViewBinding");
      Intrinsics.checkNotNullExpressionValue(mViewBinding.root, "mViewBinding.root");
      this.binding = mViewBinding;
    }

    @Override
    public void bindItem(final int position, Object o) {
      final RecommendSong song = (RecommendSong) o;
      Intrinsics.checkNotNullParameter(song, "data");

      RecommendItemBinding binding = this.binding;
      RecommendAdapter adapter = RecommendAdapter.this;
      binding.tvTitle.setText(song.getTitle());
      binding.tvOwner.setText(song.getOwner());
      AppCompatImageView ivMore = binding.ivMore;
      Intrinsics.checkNotNullExpressionValue(ivMore, "ivMore");
      // The more button and the row each get a fresh handler on every bind, carrying the current
      // position and song.
      ViewUtils.setClickListener(ivMore, new MoreClickLambda(adapter, song, binding,
          position));
      ImageLoader imageLoader = ImageLoader.instance;
      Context context = binding.root.getContext();
      String thumbnailUrl = song.getThumbnailUrl();
      RoundedImageView ivThumbnail = binding.ivThumbnail;
      Context widthContext = this.itemView.getContext();
      Intrinsics.checkNotNullExpressionValue(widthContext, "itemView.context");
      // The thumbnail URL is requested at 50dp by 50dp converted to pixels.
      int width = (int) ViewUtils.dpToPx(widthContext, 50.0f);
      Context heightContext = this.itemView.getContext();
      Intrinsics.checkNotNullExpressionValue(heightContext, "itemView.context");
      int height = (int) ViewUtils.dpToPx(heightContext, 50.0f);
      Intrinsics.checkNotNullExpressionValue(ivThumbnail, "ivThumbnail");
      ImageLoader.loadImage(imageLoader, context, null, ivThumbnail, thumbnailUrl, height, width,
          R.drawable.i_thumb_default, false, false, false, null, null, false,
          R.drawable.i_thumb_default, 8066);
      binding.tvDuration.setText(ViewUtils.formatDuration(song.getDuration()));
      View itemView = this.itemView;
      Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
      ViewUtils.setClickListener(itemView,
          new ResultClickLambda(adapter, song, position));

    }
  }
}
