/*
 * Adapter for a ranked list of recommended songs, built on LoadMoreAdapter. getItemViewType gives
 * an item whose id is "ID_SHOW_MORE_SONG" the retry view type, and onCreateViewHolder builds a
 * ShowMoreViewHolder for that type. It builds a loading holder for the loading type and a
 * TopResultViewHolder for any other type. The holders show the data and attach click handlers that
 * forward to the adapter's onItemClick, onChildClick and onItemLongClick callbacks, read only when
 * a tap happens.
 */
package app.search;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ViewUtils;
import ui.binding.ShowMoreItemBinding;
import app.music.core.binding.TopResultItemBinding;
import app.media.model.RecommendSong;
import app.media.ImageLoader;
import app.ui.listadapter.ItemViewHolder;
import app.ui.listadapter.LoadMoreAdapter;

import com.makeramen.roundedimageview.RoundedImageView;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import nemxinh.music.R;

public final class TopResultAdapter extends LoadMoreAdapter<RecommendSong, ItemViewHolder<RecommendSong>> {
    @Override
    public int getItemViewType(int position) {
        RecommendSong recommendSong = this.items.get(position);
        // areEqual accepts a null item or id, so a null entry takes the parent's view type. Only
        // the show-more entry is sent to the retry type.
        return Intrinsics.areEqual(recommendSong == null ? null : recommendSong.getId(), "ID_SHOW_MORE_SONG") ? this.retryViewType : super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // The loading type is checked first, then the retry type; any other type becomes a song
        // row.
        if (viewType == this.loadingViewType) {
            return createLoadingHolder(this, viewGroup, null, 2, null);
        }
        if (viewType == this.retryViewType) {
            // attachToParent is false because RecyclerView adds the row to the parent itself.
            ShowMoreItemBinding inflate = ShowMoreItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
            Intrinsics.checkNotNullExpressionValue(inflate, "inflate(\n               \u2026lse\n                    )");
            return new ShowMoreViewHolder(inflate);
        }
        // Manual binding: each lookup records its id in missingId first, so the thrown message names the
        // first view that is missing.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_top_result_item, viewGroup, false);
        int missingId = R.id.ivMore;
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
                        missingId = R.id.tvNumber;
                        TextView tvNumber = (TextView) view.findViewById(R.id.tvNumber);
                        if (tvNumber != null) {
                            missingId = R.id.tvOwner;
                            AppCompatTextView tvOwner = (AppCompatTextView) view.findViewById(R.id.tvOwner);
                            if (tvOwner != null) {
                                missingId = R.id.tvTitle;
                                AppCompatTextView tvTitle = (AppCompatTextView) view.findViewById(R.id.tvTitle);
                                if (tvTitle != null) {
                                    // Reached only when all seven child views were found. The root
                                    // is cast to LinearLayoutCompat, so this cast throws if the
                                    // layout's root is a different type.
                                    TopResultItemBinding topResultItemBinding = new TopResultItemBinding((LinearLayoutCompat) view, ivMore, ivThumbnail, tvDot, tvDuration, tvNumber, tvOwner, tvTitle);
                                    Intrinsics.checkNotNullExpressionValue(topResultItemBinding, "inflate(\n               \u2026lse\n                    )");
                                    return new TopResultViewHolder(topResultItemBinding);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, if tvDot is absent, missingId
        // still holds R.id.tvDot and the message names that resource.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    /**
     * An inner class, so bindItem can hand TopResultAdapter.this to its click handler.
     */
    public final class ShowMoreViewHolder extends ItemViewHolder<RecommendSong> {
        public final ShowMoreItemBinding binding;

        public ShowMoreViewHolder(ShowMoreItemBinding showMoreItemBinding) {
            // super reads showMoreItemBinding.root before the null check runs, so a null binding
            // throws at that access first.
            super(showMoreItemBinding.root);
            Intrinsics.checkNotNullParameter(showMoreItemBinding, "mViewBinding");
            RelativeLayout root = showMoreItemBinding.root;
            Intrinsics.checkNotNullExpressionValue(root, "mViewBinding.root");
            this.binding = showMoreItemBinding;
        }

        @Override
        public void bindItem(int position, RecommendSong recommendSong) {
            Intrinsics.checkNotNullParameter(recommendSong, "data");
            ShowMoreItemBinding showMoreItemBinding = this.binding;
            TopResultAdapter topResultAdapter = TopResultAdapter.this;
            TextView textView = showMoreItemBinding.tvShowMore;
            Intrinsics.checkNotNullExpressionValue(textView, "tvShowMore");
            // A new handler is made on every bind, holding that bind's position and item.
            ViewUtils.setOnSafeClickListener(textView, new ShowMoreClickListener(topResultAdapter, position, recommendSong));
        }
    }

    public final class TopResultViewHolder extends ItemViewHolder<RecommendSong> {
        public TopResultItemBinding binding;

        public TopResultViewHolder(TopResultItemBinding topResultItemBinding) {
            super(topResultItemBinding.rootView);
            Intrinsics.checkNotNullParameter(topResultItemBinding, "mViewBinding");
            LinearLayoutCompat root = topResultItemBinding.rootView;
            Intrinsics.checkNotNullExpressionValue(root, "mViewBinding.root");
            this.binding = topResultItemBinding;
        }

        @Override
        public void bindItem(int position, RecommendSong recommendSong) {
            Intrinsics.checkNotNullParameter(recommendSong, "data");
            TopResultItemBinding topResultItemBinding = this.binding;
            TopResultAdapter topResultAdapter = TopResultAdapter.this;
            topResultItemBinding.tvTitle.setText(recommendSong.getTitle());
            topResultItemBinding.tvOwner.setText(recommendSong.getChannelTitle());
            AppCompatImageView appCompatImageView = topResultItemBinding.ivMore;
            Intrinsics.checkNotNullExpressionValue(appCompatImageView, "ivMore");
            // ivMore gets its own handler, so taps on the icon reach onChildClick instead of the
            // row's onItemClick.
            ViewUtils.setOnSafeClickListener(appCompatImageView, new MoreClickListener(topResultAdapter, topResultItemBinding, position, recommendSong));
            // The thumbnail is requested at 50dp square, converted to pixels for the screen
            // density (100 px at density 2). i_thumb_default is passed in both drawable slots, and
            // both result callbacks do nothing.
            ImageLoader.INSTANCE.loadImage(topResultItemBinding.rootView.getContext(), null, topResultItemBinding.ivThumbnail, recommendSong.getThumbnail(), (int) ViewUtils.dpToPx(this.itemView.getContext(), 50.0f), (int) ViewUtils.dpToPx(this.itemView.getContext(), 50.0f), R.drawable.i_thumb_default, true, false, false, (bitmap, success) -> Unit.INSTANCE, (bitmap, success, url) -> Unit.INSTANCE, false, R.drawable.i_thumb_default);
            topResultItemBinding.tvDuration.setText(ViewUtils.formatDuration(recommendSong.getDuration()));
            View view = this.itemView;
            Intrinsics.checkNotNullExpressionValue(view, "itemView");
            // The row handler sits on itemView and passes the same position and item to
            // onItemClick.
            ViewUtils.setOnSafeClickListener(view, new ItemClickListener(topResultAdapter, position, recommendSong));
            // Ranks are 1-based, so position 0 shows 1.
            topResultItemBinding.tvNumber.setText(String.valueOf(position + 1));
            // The first three ranks get fixed colors and the rest get the theme's
            // top_number_color. Position 2 reaches the final else, while position 5 takes the
            // theme branch. Every branch sets a color, so a recycled row never keeps an old one.
            if (position == 0) {
                topResultItemBinding.tvNumber.setTextColor(Color.parseColor("#329DEF"));
            } else if (position == 1) {
                topResultItemBinding.tvNumber.setTextColor(Color.parseColor("#31ED8D"));
            } else if (position != 2) {
                TextView textView = topResultItemBinding.tvNumber;
                Context context = this.itemView.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
                textView.setTextColor(ViewUtils.resolveThemeAttribute(context, R.attr.top_number_color, new TypedValue(), true));
            } else {
                topResultItemBinding.tvNumber.setTextColor(Color.parseColor("#BF603B"));
            }
        }
    }
}
