/*
 * Adapter for the add-to-playlist song list: it inflates one ItemAddPlaylistBinding row per view
 * holder. On bind it fills title, subtitle, duration, a location icon, a thumbnail and the
 * selected mark from a Song. Each bind also attaches an AddToggleClickListener to the whole row,
 * which flips the song's selection and forwards the click to onChildClick, the hook
 * OfflineSongsFragment sets to SongToggleClick. Items are supplied through replaceItems on the
 * LoadMoreAdapter base.
 */
package app.music.uidisplay.uiaddsongtoplaylist.pages;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;

import app.util.ViewUtils;
import app.music.media.library.Song;
import ui.binding.ItemAddPlaylistBinding;
import app.ui.listadapter.ItemViewHolder;
import app.ui.listadapter.LoadMoreAdapter;
import app.media.ImageLoader;
import app.music.utils.model.ImageUrlSource;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import nemxinh.music.R;

public final class AddSongAdapter extends LoadMoreAdapter {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // RecyclerView attaches the row itself, so it must not be attached to the parent here.
        ItemAddPlaylistBinding viewBinding = ItemAddPlaylistBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(viewBinding, "inflate(\n               \u2026      false\n            )");
        return new AddSongViewHolder(viewBinding);
    }

    /**
     * Inner class so bindItem can reach the enclosing adapter and hand it to the click listener.
     */
    public final class AddSongViewHolder extends ItemViewHolder {
        public final ItemAddPlaylistBinding binding;

        public AddSongViewHolder(ItemAddPlaylistBinding mViewBinding) {
            super(mViewBinding.root);
            Intrinsics.checkNotNullParameter(mViewBinding, "mViewBinding");
            binding = mViewBinding;
            Intrinsics.checkNotNullExpressionValue(mViewBinding.root, "mViewBinding.root");
        }

        @Override
        public void bindItem(int position, Object item) {
            Song data = (Song) item;
            Intrinsics.checkNotNullParameter(data, "data");
            ItemAddPlaylistBinding binding = this.binding;
            AddSongAdapter adapter = AddSongAdapter.this;
            binding.tvTitle.setText(data.title);
            // The author line shows subtitle, while the offline search matches on title and
            // artist.
            binding.tvAuthor.setText(data.subtitle);
            binding.tvDuration.setText(ViewUtils.formatDuration(data.duration));
            // Online icon for http sources and for songs without a source, device icon otherwise
            binding.ivLocationFile.setImageResource(StringsKt.startsWith(data.source, "http", false) || StringsKt.isBlank(data.source) ?
                    R.drawable.i_online :
                    R.drawable.ic_device);
            // A non-blank thumbnail string is loaded directly; otherwise the image is resolved
            // from the song's source through ImageUrlSource. Both paths pass i_thumb_default as
            // their default image.
            if (!StringsKt.isBlank(data.thumbnail)) {
                ImageLoader imageLoader = ImageLoader.INSTANCE;
                Context context = itemView.getContext();
                RoundedImageView ivThumbnail = binding.ivThumbnail;
                String thumbnailUrl = data.thumbnail;
                Context widthContext = itemView.getContext();
                Intrinsics.checkNotNullExpressionValue(widthContext, "itemView.context");
                // Width and height are both 50 dp, so the height and width order in the loadImage
                // arguments does not change the request.
                int widthPx = (int) ViewUtils.dpToPx(widthContext, 50.0f);
                Context heightContext = itemView.getContext();
                Intrinsics.checkNotNullExpressionValue(heightContext, "itemView.context");
                int heightPx = (int) ViewUtils.dpToPx(heightContext, 50.0f);
                Intrinsics.checkNotNullExpressionValue(ivThumbnail, "ivThumbnail");
                // Both callbacks return Unit without acting, so load success or failure is not
                // reported back here.
                imageLoader.loadImage(context, null, ivThumbnail, thumbnailUrl, heightPx, widthPx, R.drawable.i_thumb_default, true, false, false, (bitmap, success) -> Unit.INSTANCE, (bitmap, success, url) -> Unit.INSTANCE, false, R.drawable.i_thumb_default);
            } else {
                ImageLoader imageLoader = ImageLoader.INSTANCE;
                ImageUrlSource imageUrlSource = new ImageUrlSource(data.source);
                RoundedImageView ivThumbnail = binding.ivThumbnail;
                Intrinsics.checkNotNullExpressionValue(ivThumbnail, "ivThumbnail");
                Context context = itemView.getContext();
                Context widthContext = itemView.getContext();
                Intrinsics.checkNotNullExpressionValue(widthContext, "itemView.context");
                int widthPx = (int) ViewUtils.dpToPx(widthContext, 50.0f);
                Context heightContext = itemView.getContext();
                Intrinsics.checkNotNullExpressionValue(heightContext, "itemView.context");
                imageLoader.loadImageFromSource(context, null, ivThumbnail, imageUrlSource, (int) ViewUtils.dpToPx(heightContext, 50.0f), widthPx, R.drawable.i_thumb_default, true, false, R.drawable.i_thumb_default);
            }
            // The add icon's selected state mirrors data.selected, which AddToggleClickListener
            // flips before it asks for a rebind through notifyItemChanged.
            binding.ivAdd.setSelected(data.selected);
            RelativeLayout root = binding.root;
            Intrinsics.checkNotNullExpressionValue(root, "root");
            // The listener captures the bind-time position, which it later passes to onChildClick
            // and notifyItemChanged.
            ViewUtils.setOnClickAction(root, new AddToggleClickListener(data, adapter, binding, position));
        }
    }
}
