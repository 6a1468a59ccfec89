/*
 * Fills a RecyclerView with songs in two row layouts, plus the loading row that LoadMoreAdapter
 * supplies. getItemViewType picks a type per item, onCreateViewHolder builds the matching holder,
 * and each holder's bindItem fills its row and routes clicks to the adapter's onItemClick,
 * onChildClick or an ItemClickAction. The adapter's items list is the shared state: removeSong
 * edits it in place and then notifies the RecyclerView. Holders keep the position they were bound
 * with until they are bound again.
 */
package app.alarm;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;

import app.media.ImageLoader;
import app.music.utils.model.ImageUrlSource;
import app.music.media.library.Song;
import app.ui.listadapter.ItemViewHolder;
import app.ui.listadapter.LoadMoreAdapter;
import app.util.ViewUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import ui.binding.ShowMoreItemBinding;
import ui.binding.SongItemBinding;

import java.util.List;

import nemxinh.music.R;

public final class SongAdapter extends LoadMoreAdapter<Song, ItemViewHolder<Song>> {

    /**
     * Removes one matching song and notifies the RecyclerView. If no item equals song, position
     * stays -1 and neither the list nor the view changes. With duplicates only one copy goes: for
     * items [A, B, A], removeSong(A) removes index 2.
     */
    public final void removeSong(Song song) {
        Intrinsics.checkNotNullParameter(song, "song");
        int position = -1;
        List<Song> items = this.items;
        if (!items.isEmpty()) {
            int index = items.size() - 1;
            if (index >= 0) {
                // Search from the end for the last matching song
                do {
                    if (Intrinsics.areEqual(items.get(index), song)) {
                        position = index;
                        break;
                    }
                    index--;
                } while (index >= 0);
                if (position >= 0) {
                    items.remove(position);
                }
            }
        }
        if (position >= 0) {
            notifyItemRemoved(position);
            // Rebinds every row from the removed position to the end, because each holder's click
            // listeners captured its position at bind time. Example: with 10 items, removing index
            // 3 leaves 9 and rebinds positions 3 to 8, a count of 9 - 3 = 6.
            notifyItemRangeChanged(position, getItemCount() - position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // An item whose mediaId is the ID_SHOW_MORE_SONG marker becomes a show-more row under
        // retryViewType; a null item or any other id falls back to the base adapter's type.
        Song song = this.items.get(position);
        return Intrinsics.areEqual(song == null ? null : song.mediaId, "ID_SHOW_MORE_SONG")
                ? this.retryViewType
                : super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // There are three outcomes: retryViewType gives a show-more row, itemViewType gives a song
        // row, and any other type gets the loading row built by LoadMoreAdapter.
        if (viewType == this.retryViewType) {
            ShowMoreItemBinding binding = ShowMoreItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            Intrinsics.checkNotNullExpressionValue(binding, "inflate(\n               …lse\n                    )");
            return new ShowMoreViewHolder(binding);
        }else if(viewType == this.itemViewType){
            // The song row is inflated and bound by hand: the eight child views are looked up in
            // turn, and the binding is built only when all of them exist.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_song_item, parent, false);

            // missingId always holds the id of the view looked up last, so the exception below names
            // the first view missing from the layout.
            int missingId = R.id.ivLocationFile;
            AppCompatImageView ivLocationFile = (AppCompatImageView)view.findViewById(R.id.ivLocationFile);
            if (ivLocationFile != null) {
                missingId = R.id.ivMore;
                AppCompatImageView ivMore = (AppCompatImageView)view.findViewById(R.id.ivMore);
                if (ivMore != null) {
                    missingId = R.id.ivThumbnail;
                    RoundedImageView ivThumbnail = (RoundedImageView)view.findViewById(R.id.ivThumbnail);
                    if (ivThumbnail != null) {
                        missingId = R.id.tvAuthor;
                        TextView tvAuthor = (TextView)view.findViewById(R.id.tvAuthor);
                        if (tvAuthor != null) {
                            missingId = R.id.tvDot;
                            TextView tvDot = (TextView)view.findViewById(R.id.tvDot);
                            if (tvDot != null) {
                                missingId = R.id.tvDuration;
                                TextView tvDuration = (TextView)view.findViewById(R.id.tvDuration);
                                if (tvDuration != null) {
                                    missingId = R.id.tvTitle;
                                    TextView tvTitle = (TextView)view.findViewById(R.id.tvTitle);
                                    if (tvTitle != null) {
                                        missingId = R.id.viewPinCenter;
                                        View viewPinCenter = view.findViewById(R.id.viewPinCenter);
                                        if (viewPinCenter != null) {
                                            // This cast requires the adapter_song_item layout to
                                            // have a RelativeLayout as its root.
                                            RelativeLayout root = (RelativeLayout)view;
                                            SongItemBinding binding = new SongItemBinding(root, ivLocationFile, ivMore, ivThumbnail, tvAuthor, tvDot, tvDuration, tvTitle, viewPinCenter);
                                            Intrinsics.checkNotNullExpressionValue(binding, "inflate(\n               …lse\n                    )");
                                            return new SongViewHolder(binding);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when a lookup returned null; getResourceName turns the id tried last
            // into a readable resource name for the message.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        } else {
            return LoadMoreAdapter.createLoadingHolder(this, parent, null, 2, null);
        }

    }

    /**
     * Row for the show-more marker item; it shows no song fields and only wires its button.
     */
    public final class ShowMoreViewHolder extends ItemViewHolder {
        public final ShowMoreItemBinding binding;

        public ShowMoreViewHolder(ShowMoreItemBinding binding) {
            super(binding.root);
            this.binding = binding;
        }

        @Override
        public void bindItem(int position, Object data) {
            Intrinsics.checkNotNullParameter(data, "data");
            Song song = (Song)data;
            final SongAdapter adapter = SongAdapter.this;
            final ShowMoreItemBinding itemBinding = this.binding;
            TextView tvShowMore = itemBinding.tvShowMore;
            Intrinsics.checkNotNullExpressionValue(tvShowMore, "tvShowMore");
            // The click action is given the adapter, the bound position and the marker song; what
            // a click does is decided inside ItemClickAction.
            ViewUtils.setOnClickAction(tvShowMore, new ItemClickAction(adapter, position, song));
        }
    }

    /**
     * Row for a real song: fills the text fields, picks a source icon, loads a thumbnail and wires
     * two click targets to the adapter's callbacks.
     */
    public final class SongViewHolder extends ItemViewHolder {

        public final SongItemBinding binding;

        public SongViewHolder(SongItemBinding binding) {
            super(binding.root);
            this.binding = binding;
        }

        @Override
        public void bindItem(final int position, Object data) {
            Intrinsics.checkNotNullParameter(data, "data");
            // position and song are final because the click listeners below capture them; they
            // keep these bind-time values until the row is bound again.
            final Song song = (Song)data;
            final SongAdapter adapter = SongAdapter.this;
            final SongItemBinding itemBinding = this.binding;
            itemBinding.tvTitle.setText(song.title);
            itemBinding.tvAuthor.setText(song.subtitle);
            itemBinding.tvDuration.setText(ViewUtils.formatDuration(song.duration));

            // Online icon for http or empty sources, device icon for local files
            itemBinding.ivLocationFile.setImageResource(StringsKt.startsWith(song.source,"http",false) || StringsKt.isBlank(song.source) ?
                    R.drawable.i_online :
                    R.drawable.ic_device);

            // A non-blank thumbnail is loaded by its own id; otherwise the image is requested from
            // song.source wrapped in an ImageUrlSource. Both paths ask for a 50 by 50 dp image and
            // pass i_thumb_default in both drawable slots.
            if (!StringsKt.isBlank(song.thumbnail)) {
                ImageLoader imageLoader = ImageLoader.instance;
                Context context = this.itemView.getContext();
                RoundedImageView ivThumbnail = itemBinding.ivThumbnail;
                String thumbnailId = song.thumbnail;
                Intrinsics.checkNotNullExpressionValue(this.itemView.getContext(), "itemView.context");
                int widthPx = (int)ViewUtils.dpToPx(this.itemView.getContext(), 50.0F);
                Intrinsics.checkNotNullExpressionValue(this.itemView.getContext(), "itemView.context");
                int heightPx = (int)ViewUtils.dpToPx(this.itemView.getContext(), 50.0F);
                Intrinsics.checkNotNullExpressionValue(ivThumbnail, "ivThumbnail");
                // Both callbacks return Unit and do nothing else, so the outcome of the load is
                // not acted on here.
                imageLoader.loadImage(context, null, ivThumbnail, thumbnailId, heightPx, widthPx,R.drawable.i_thumb_default, true, false, false,
                        (bitmap, success) -> Unit.INSTANCE, (bitmap, success, url) -> Unit.INSTANCE, false, R.drawable.i_thumb_default);
            }else{

                ImageLoader imageLoader = ImageLoader.instance;

                Context context = this.itemView.getContext();

                Intrinsics.checkNotNullExpressionValue(this.itemView.getContext(), "itemView.context");

                int widthPx = (int)ViewUtils.dpToPx(this.itemView.getContext(), 50.0F);

                Intrinsics.checkNotNullExpressionValue(this.itemView.getContext(), "itemView.context");

                int heightPx = (int)ViewUtils.dpToPx(this.itemView.getContext(), 50.0F);

                ImageUrlSource imageUrlSource = new ImageUrlSource(song.source);

                RoundedImageView ivThumbnail = itemBinding.ivThumbnail;

                Intrinsics.checkNotNullExpressionValue(ivThumbnail, "ivThumbnail");

                imageLoader.loadImageFromSource(context, null, ivThumbnail, imageUrlSource, heightPx, widthPx, R.drawable.i_thumb_default,

                        true, false, R.drawable.i_thumb_default);

            }


            AppCompatImageView ivMore = itemBinding.ivMore;
            Intrinsics.checkNotNullExpressionValue(ivMore, "ivMore");
            // The more button passes its own view, the bound position and the song to
            // onChildClick; while onChildClick is null a click does nothing.
            ViewUtils.setOnClickAction(ivMore, new Function1() {
                @Override
                public Object invoke(Object it) {
                    Intrinsics.checkNotNullParameter((View)it, "it");
                    Function3 onChildClick = adapter.onChildClick;
                    if (onChildClick != null) {
                        AppCompatImageView moreView = itemBinding.ivMore;
                        Intrinsics.checkNotNullExpressionValue(moreView, "ivMore");
                        onChildClick.invoke(moreView, position, song);
                    }
                    return Unit.INSTANCE;
                }
            });
            RelativeLayout root = itemBinding.root;
            Intrinsics.checkNotNullExpressionValue(root, "root");
            // A tap on the row root goes to onItemClick with the bound position and song, and is
            // likewise ignored while that callback is null.
            ViewUtils.setOnClickAction(root, new Function1() {
                @Override
                public Object invoke(Object it) {
                    Intrinsics.checkNotNullParameter((View)it, "it");
                    Function2 onItemClick = adapter.onItemClick;
                    if (onItemClick != null) {
                        onItemClick.invoke(position, song);
                    }
                    return Unit.INSTANCE;
                }
            });
        }
    }
}
