/*
 * RecyclerView adapter, built on LoadMoreAdapter, that shows each playlist as a row with a
 * thumbnail, a name and a more button. onCreateViewHolder inflates each row and
 * PlaylistViewHolder.bindItem fills it, building new click handlers that hold that row's playlist
 * and position. Those handlers read the public callback fields when clicked: onPlaylistClick and
 * onItemClick for a row, onChildClick for its more button, and onAddPlaylistClick for the create
 * row. Owners may therefore set these fields after the adapter is attached. moreEnabled is passed
 * to setVisibilityOr for the more button.
 */
package app.playlist.dialog;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ViewUtils;
import app.media.ImageLoader;
import app.music.utils.model.ImageUrlSource;
import app.playlist.model.PlaylistUI;
import app.ui.listadapter.ItemViewHolder;
import app.ui.listadapter.LoadMoreAdapter;

import com.makeramen.roundedimageview.RoundedImageView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import nemxinh.music.R;

import ui.binding.PlaylistItemBinding;

public final class PlaylistAdapter extends LoadMoreAdapter {
    /**
     * Fixed at construction and read on each bind of a regular row.
     */
    public boolean moreEnabled;
    /**
     * Receives the tapped playlist; AddToPlaylistDialog sets it to add its songs.
     */
    public Function1<? super PlaylistUI, Unit> onPlaylistClick;
    /**
     * Runs when the create row is tapped; while it is null the tap does nothing.
     */
    public Function0<Unit> onAddPlaylistClick;

    /**
     * Same as passing false: the mask constructor below picks the default.
     */
    public PlaylistAdapter() {
        this(false, 1, (DefaultConstructorMarker) null);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.adapter_playlist_vertical_item, viewGroup, false);
        // missingId tracks the id being looked up, so the exception names the first one not found;
        // for example, tvPlaylistName if only that view is absent.
        int missingId = R.id.ivMore;
        AppCompatImageView ivMore = (AppCompatImageView) view.findViewById(R.id.ivMore);
        if (ivMore != null) {
            missingId = R.id.ivThumbnail;
            RoundedImageView ivThumbnail = (RoundedImageView) view.findViewById(R.id.ivThumbnail);
            if (ivThumbnail != null) {
                missingId = R.id.tvPlaylistName;
                TextView tvPlaylistName = (TextView) view.findViewById(R.id.tvPlaylistName);
                if (tvPlaylistName != null) {
                    // The layout's root must be a LinearLayoutCompat, or this cast throws.
                    LinearLayoutCompat root = (LinearLayoutCompat) view;
                    PlaylistItemBinding inflate = new PlaylistItemBinding(root, ivMore, ivThumbnail, tvPlaylistName);
                    Intrinsics.checkNotNullExpressionValue(inflate, "inflate(\n               …rent, false\n            )");
                    return new PlaylistViewHolder(inflate);
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    /**
     * Kotlin default-argument constructor: when bit 0 of the mask is set, moreEnabled takes its
     * default. Mask 1 with true still gives false, while mask 0 keeps the value passed.
     */
    public PlaylistAdapter(boolean z, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? false : z);
    }

    public PlaylistAdapter(boolean moreEnabled) {
        PlaylistAdapter.this.moreEnabled = moreEnabled;
    }

    /**
     * The same holder can show the create row and later a regular row, so each branch of bindItem
     * sets every view that the other branch changes.
     */
    public final class PlaylistViewHolder extends ItemViewHolder {
        public final PlaylistItemBinding binding;

        @Override
        public void bindItem(int position, Object obj) {
            PlaylistUI playlistUI = (PlaylistUI) obj;
            Intrinsics.checkNotNullParameter(playlistUI, "data");
            PlaylistItemBinding itemBinding = binding;
            PlaylistAdapter adapter = PlaylistAdapter.this;
            // id -10 marks the entry that creates a new playlist
            if (playlistUI.id == -10) {
                // Create row: a fixed icon, label and primary color, and its click goes to
                // AddPlaylistClick rather than ItemClick.
                itemBinding.ivThumbnail.setImageResource(R.drawable.ic_add_playlist);
                itemBinding.tvPlaylistName.setText(R.string.add_to_playlist);
                itemBinding.tvPlaylistName.setTextColor(ContextCompat.getColor(this.itemView.getContext(), R.color.primary_color));
                View itemView = this.itemView;
                Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
                ViewUtils.setOnClick(itemView, new AddPlaylistClick(adapter));
                AppCompatImageView ivMore = itemBinding.ivMore;
                Intrinsics.checkNotNullExpressionValue(ivMore, "ivMore");
                // The more button is hidden here; the regular branch passes its visibility back to
                // setVisibilityOr with moreEnabled.
                ViewUtils.gone(ivMore);
            } else {
                AppCompatImageView ivMore = itemBinding.ivMore;
                Intrinsics.checkNotNullExpressionValue(ivMore, "ivMore");
                // Handlers are built on each bind so they carry this item's playlist and position.
                ViewUtils.setOnClick(ivMore, new MoreButtonClick(adapter, itemBinding, position, playlistUI));
                AppCompatImageView moreButton = itemBinding.ivMore;
                Intrinsics.checkNotNullExpressionValue(moreButton, "ivMore");
                ViewUtils.setVisibilityOr(moreButton, adapter.moreEnabled);
                View itemView = this.itemView;
                Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
                ViewUtils.setOnClick(itemView, new ItemClick(adapter, playlistUI, position));
                itemBinding.tvPlaylistName.setText(playlistUI.title);
                TextView tvPlaylistName = itemBinding.tvPlaylistName;
                Context context = this.itemView.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
                // Resets the color to the theme's text_primary_color, undoing the create row's
                // primary color on a reused holder.
                tvPlaylistName.setTextColor(ViewUtils.resolveThemeAttribute(context, R.attr.text_primary_color, new TypedValue(), true));
                if (!StringsKt.isBlank(playlistUI.thumbnail)) {
                    ImageLoader imageLoader = ImageLoader.INSTANCE;
                    Context loaderContext = this.itemView.getContext();
                    RoundedImageView ivThumbnail = binding.ivThumbnail;
                    String thumbnail = playlistUI.thumbnail;
                    Context widthContext = this.itemView.getContext();
                    Intrinsics.checkNotNullExpressionValue(widthContext, "itemView.context");
                    // The target size is 50 dp square, converted to pixels and truncated to int.
                    int width = (int) ViewUtils.dpToPx(widthContext, 50.0f);
                    Context heightContext = this.itemView.getContext();
                    Intrinsics.checkNotNullExpressionValue(heightContext, "itemView.context");
                    int height = (int) ViewUtils.dpToPx(heightContext, 50.0f);
                    Intrinsics.checkNotNullExpressionValue(ivThumbnail, "ivThumbnail");
                    // Both result callbacks are no-ops returning Unit, so load success or failure
                    // is not observed here.
                    imageLoader.loadImage(loaderContext, null, ivThumbnail, thumbnail, height, width, R.drawable.i_playlist_default, true, false,
                            false, (bitmap, success) -> Unit.INSTANCE, (bitmap, success, url) -> Unit.INSTANCE, false, R.drawable.i_playlist_default);
                } else {
                    ImageLoader imageLoader = ImageLoader.INSTANCE;
                    ImageUrlSource source = new ImageUrlSource(playlistUI.thumbnail);
                    RoundedImageView ivThumbnail = binding.ivThumbnail;
                    Context loaderContext = this.itemView.getContext();
                    Context widthContext = this.itemView.getContext();
                    Intrinsics.checkNotNullExpressionValue(widthContext, "itemView.context");
                    int width = (int) ViewUtils.dpToPx(widthContext, 50.0f);
                    Context heightContext = this.itemView.getContext();
                    Intrinsics.checkNotNullExpressionValue(heightContext, "itemView.context");
                    int height = (int) ViewUtils.dpToPx(heightContext, 50.0f);
                    Intrinsics.checkNotNullExpressionValue(ivThumbnail, "ivThumbnail");
                    imageLoader.loadImageFromSource(loaderContext, null, ivThumbnail, source, height, width, R.drawable.i_playlist_default, true, false,
                            R.drawable.i_playlist_default);
                }
            }
        }

        public PlaylistViewHolder(PlaylistItemBinding playlistItemBinding) {
            super(playlistItemBinding.root);
            // Checks the outer adapter reference that this inner class holds; bindItem reads the
            // callbacks and moreEnabled through it.
            Intrinsics.checkNotNullParameter(PlaylistAdapter.this, "this$0");
            Intrinsics.checkNotNullParameter(playlistItemBinding, "mViewBinding");
            Intrinsics.checkNotNullExpressionValue(playlistItemBinding.root, "mViewBinding.root");
            this.binding = playlistItemBinding;
        }
    }
}
