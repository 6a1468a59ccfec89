/*
 * Keeps final references to seven views of one layout rooted in a LinearLayoutCompat: two image
 * views, a rounded thumbnail, a Lottie animation view, a ProgressBar and two text views. The
 * caller finds each view and passes it to the constructor. The holder does no inflating or lookup
 * itself, and getRoot returns the stored root.
 */
package ui.binding;

import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class PlayerBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat root;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final AppCompatImageView ivPlayOrPause;

    @NonNull
    public final RoundedImageView ivThumbnail;

    /**
     * progressLoading is a LottieAnimationView, not a ProgressBar like progressPlayer below, so
     * ProgressBar methods do not apply to it.
     */
    @NonNull
    public final LottieAnimationView progressLoading;

    @NonNull
    public final ProgressBar progressPlayer;

    @NonNull
    public final AppCompatTextView tvOwner;

    @NonNull
    public final AppCompatTextView tvTitle;

    /**
     * Assignment only. The argument order must match the field order, and tvOwner and tvTitle
     * share the AppCompatTextView type, so swapping them compiles without error.
     */
    public PlayerBinding(@NonNull LinearLayoutCompat root, @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivPlayOrPause, @NonNull RoundedImageView ivThumbnail, @NonNull LottieAnimationView progressLoading, @NonNull ProgressBar progressPlayer, @NonNull AppCompatTextView tvOwner, @NonNull AppCompatTextView tvTitle) {
        this.root = root;
        this.ivClose = ivClose;
        this.ivPlayOrPause = ivPlayOrPause;
        this.ivThumbnail = ivThumbnail;
        this.progressLoading = progressLoading;
        this.progressPlayer = progressPlayer;
        this.tvOwner = tvOwner;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return root;
    }
}
