/*
 * Shows search results as RecommendSong rows in a RecyclerView, with a trailing loading row
 * supplied by the LoadMoreAdapter base. showLoading marks that row by appending a null entry.
 * onCreateViewHolder compares the view type with loadingViewType to choose between the base
 * class's loading holder and a result row. Each result row shows a title, a channel, a 50 dp
 * thumbnail and a formatted duration. Taps on the row and on its more icon go to the adapter's
 * onItemClick and onChildClick listeners, which are read at tap time, so they may be assigned
 * after rows are bound.
 */
package app.search.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;

import app.media.ImageLoader;
import app.media.model.RecommendSong;
import app.ui.listadapter.ItemViewHolder;
import app.ui.listadapter.LoadMoreAdapter;

import app.util.ViewUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import nemxinh.music.R;

import ui.binding.SearchResultItemBinding;

public final class SearchResultAdapter extends LoadMoreAdapter<RecommendSong, ItemViewHolder<RecommendSong>> {

    /**
     * Adds the loading row (a null entry) at the end of the list, unless it is already there.
     */
    public final void showLoading() {
        // A second call while the null row is present changes nothing, so repeated calls do not
        // stack loading rows.
        if (!items.contains(null)) {
            items.add(null);
            // The index is read after the add, so for a list that held 5 songs the loading row is
            // reported at position 5.
            notifyItemInserted(items.size() - 1);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Any view type other than loadingViewType gets a result row; only the loading type goes
        // to the base class's loading holder.
        if (viewType != loadingViewType) {
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.adapter_search_result_item, viewGroup, false);
            // missingId always holds the ID currently being looked up, so the exception below names the
            // first view that was not found.
            int missingId = R.id.ivMore;
            // Every child is required; a null at any step skips the remaining lookups and falls
            // through to the throw after the nested blocks.
            AppCompatImageView ivMore = (AppCompatImageView) view.findViewById(R.id.ivMore);
            if (ivMore != null) {
                missingId = R.id.ivThumbnail;
                RoundedImageView ivThumbnail = (RoundedImageView) view.findViewById(R.id.ivThumbnail);
                if (ivThumbnail != null) {
                    missingId = R.id.tvDot;
                    TextView tvDot = (TextView) view.findViewById(R.id.tvDot);
                    if (tvDot != null) {
                        missingId = R.id.tvDuration;
                        TextView tvDuration = (TextView) view.findViewById(R.id.tvDuration);
                        if (tvDuration != null) {
                            missingId = R.id.tvOwner;
                            AppCompatTextView tvOwner = (AppCompatTextView) view.findViewById(R.id.tvOwner);
                            if (tvOwner != null) {
                                missingId = R.id.tvTitle;
                                AppCompatTextView tvTitle = (AppCompatTextView) view.findViewById(R.id.tvTitle);
                                if (tvTitle != null) {
                                    // The root of adapter_search_result_item must be a
                                    // LinearLayoutCompat, or this cast throws ClassCastException.
                                    LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) view;
                                    SearchResultItemBinding searchResultItemBinding = new SearchResultItemBinding(linearLayoutCompat,
                                            ivMore, ivThumbnail, tvDot, tvDuration, tvOwner, tvTitle);
                                    Intrinsics.checkNotNullExpressionValue(searchResultItemBinding, "inflate(\n               \u2026, false\n                )");
                                    return new SearchResultViewHolder(searchResultItemBinding);
                                }
                            }
                        }
                    }
                }
            }

            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        } else {
            // Delegates to the base class helper that builds the holder for the loading row.
            return LoadMoreAdapter.createLoadingHolder(this, viewGroup, null, 2, null);
        }
    }

    /**
     * Keeps the binding made in onCreateViewHolder so that bindItem can refill the same views for
     * each song it is given.
     */
    public final class SearchResultViewHolder extends ItemViewHolder<RecommendSong> {

        public SearchResultItemBinding mViewBinding;

        public SearchResultViewHolder(SearchResultItemBinding mBinding) {
            super(mBinding.getRoot());
            Intrinsics.checkNotNullParameter(mBinding, "mViewBinding");
            mViewBinding = mBinding;
        }

        @Override
        public void bindItem(int position, RecommendSong obj) {
            RecommendSong data = (RecommendSong) obj;
            // A null song throws here, so null entries such as the loading row must be bound
            // through the loading holder, never through this one.
            Intrinsics.checkNotNullParameter(data, "data");
            SearchResultItemBinding binding = mViewBinding;
            SearchResultAdapter adapter = SearchResultAdapter.this;

            binding.tvTitle.setText(data.getTitle());
            binding.tvOwner.setText(data.getChannelTitle());

            AppCompatImageView ivMore = binding.ivMore;
            Intrinsics.checkNotNullExpressionValue(ivMore, "ivMore");
            // The handler captures position and data as they were at this bind and reads
            // adapter.onChildClick only when tapped; a null listener makes the tap do nothing.
            ViewUtils.setOnClick(ivMore, new Function1<View, Unit>() {
                @Override
                public Unit invoke(View view) {
                    Intrinsics.checkNotNullParameter(view, "it");
                    Function3 childItemClickListener = adapter.onChildClick;
                    if (childItemClickListener != null) {
                        // The listener receives the icon view itself, not the row, along with the
                        // bound position and song.
                        childItemClickListener.invoke(ivMore, position, data);
                    }
                    return Unit.INSTANCE;
                }
            });

            ImageLoader imageLoader = ImageLoader.instance;
            Context context = binding.getRoot().getContext();
            String thumbnailUrl = data.getThumbnail();
            RoundedImageView ivThumbnail = binding.ivThumbnail;
            // The thumbnail is requested at 50 dp square, converted to pixels with the row's
            // context, with i_thumb_default passed in both drawable slots; both completion
            // callbacks do nothing.
            imageLoader.loadImage(context, null, ivThumbnail, thumbnailUrl,
                    (int) ViewUtils.dpToPx(this.itemView.getContext(), 50.0f),
                    (int) ViewUtils.dpToPx(this.itemView.getContext(), 50.0f),
                    R.drawable.i_thumb_default, true, false, false, (bitmap, success) -> Unit.INSTANCE, (bitmap, success, url) -> Unit.INSTANCE, false,
                    R.drawable.i_thumb_default);

            // The duration text comes from ViewUtils.formatDuration applied to the song's raw
            // duration value.
            binding.tvDuration.setText(ViewUtils.formatDuration(data.getDuration()));


            View itemView = this.itemView;
            Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
            // Taps on the whole row go to onItemClick with the same captured position and song; as
            // with the more icon, a missing listener leaves the tap unhandled.
            ViewUtils.setOnClick(itemView, new Function1<View, Unit>() {
                @Override
                public Unit invoke(View view) {
                    Intrinsics.checkNotNullParameter(view, "it");
                    Function2 itemClickListener = adapter.onItemClick;
                    if (itemClickListener != null) {
                        itemClickListener.invoke(position, data);
                    }
                    return Unit.INSTANCE;
                }
            });

        }
    }
}
