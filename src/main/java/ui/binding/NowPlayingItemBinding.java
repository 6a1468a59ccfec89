/*
 * Holds direct references to ten views of one layout, plus its LinearLayoutCompat root, so callers
 * can reach them without repeated findViewById calls. Each reference is fixed at construction and
 * never reassigned. getRoot hands back the stored root to meet the ViewBinding contract.
 */
package ui.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import io.gresse.hugo.vumeterlibrary.VuMeterView;

public final class NowPlayingItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat root;

    @NonNull
    public final AppCompatCheckBox cbSelected;

    @NonNull
    public final AppCompatImageView ivLocationFile;

    @NonNull
    public final AppCompatImageView ivSort;

    @NonNull
    public final RoundedImageView ivThumbnail;

    /**
     * llRoot is a second LinearLayoutCompat reference kept apart from root; the constructor takes
     * them as separate arguments, so they need not be the same view.
     */
    @NonNull
    public final LinearLayoutCompat llRoot;

    @NonNull
    public final TextView tvDot;

    @NonNull
    public final TextView tvDuration;

    @NonNull
    public final AppCompatTextView tvOwner;

    @NonNull
    public final AppCompatTextView tvTitle;

    @NonNull
    public final VuMeterView wave;

    public NowPlayingItemBinding(@NonNull LinearLayoutCompat root, @NonNull AppCompatCheckBox cbSelected, @NonNull AppCompatImageView ivLocationFile, @NonNull AppCompatImageView ivSort, @NonNull RoundedImageView ivThumbnail, @NonNull LinearLayoutCompat llRoot, @NonNull TextView tvDot, @NonNull TextView tvDuration, @NonNull AppCompatTextView tvOwner, @NonNull AppCompatTextView tvTitle, @NonNull VuMeterView wave) {
        this.root = root;
        this.cbSelected = cbSelected;
        this.ivLocationFile = ivLocationFile;
        this.ivSort = ivSort;
        this.ivThumbnail = ivThumbnail;
        this.llRoot = llRoot;
        this.tvDot = tvDot;
        this.tvDuration = tvDuration;
        this.tvOwner = tvOwner;
        this.tvTitle = tvTitle;
        this.wave = wave;
    }

    /**
     * Returns the root field typed as LinearLayoutCompat, which narrows the View return type
     * declared by ViewBinding.getRoot.
     */
    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return root;
    }
}
