/*
 * Stores a LinearLayoutCompat root and six views of one layout as final public fields, each given
 * ready to the constructor. Field for field, its shape matches RecommendItemBinding, but the two
 * types are unrelated.
 */
package ui.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;

public final class SearchResultItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat root;

    @NonNull
    public final AppCompatImageView ivMore;

    @NonNull
    public final RoundedImageView ivThumbnail;

    @NonNull
    public final TextView tvDot;

    @NonNull
    public final TextView tvDuration;

    @NonNull
    public final AppCompatTextView tvOwner;

    @NonNull
    public final AppCompatTextView tvTitle;

    /**
     * Takes the arguments in field order and assigns them unchecked. Passing tvTitle and tvOwner
     * the wrong way round still compiles, since both are AppCompatTextView.
     */
    public SearchResultItemBinding(@NonNull LinearLayoutCompat root, @NonNull AppCompatImageView ivMore, @NonNull RoundedImageView ivThumbnail, @NonNull TextView tvDot, @NonNull TextView tvDuration, @NonNull AppCompatTextView tvOwner, @NonNull AppCompatTextView tvTitle) {
        this.root = root;
        this.ivMore = ivMore;
        this.ivThumbnail = ivThumbnail;
        this.tvDot = tvDot;
        this.tvDuration = tvDuration;
        this.tvOwner = tvOwner;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return root;
    }
}
