/*
 * Holds eight views of one layout plus its RelativeLayout root as final fields: two image views, a
 * rounded thumbnail, four TextViews and a plain View. The caller looks each one up and passes it
 * in; this class does no lookup of its own.
 */
package ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;

public final class SongItemBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final AppCompatImageView ivLocationFile;

    @NonNull
    public final AppCompatImageView ivMore;

    @NonNull
    public final RoundedImageView ivThumbnail;

    @NonNull
    public final TextView tvAuthor;

    @NonNull
    public final TextView tvDot;

    @NonNull
    public final TextView tvDuration;

    @NonNull
    public final TextView tvTitle;

    /**
     * Typed only as View, so any widget class fits here, and widget-specific methods need a cast.
     */
    @NonNull
    public final View viewPinCenter;

    /**
     * tvAuthor, tvDot, tvDuration and tvTitle are four TextView arguments in a row, so only the
     * caller keeps their order right.
     */
    public SongItemBinding(@NonNull RelativeLayout root, @NonNull AppCompatImageView ivLocationFile, @NonNull AppCompatImageView ivMore, @NonNull RoundedImageView ivThumbnail, @NonNull TextView tvAuthor, @NonNull TextView tvDot, @NonNull TextView tvDuration, @NonNull TextView tvTitle, @NonNull View viewPinCenter) {
        this.root = root;
        this.ivLocationFile = ivLocationFile;
        this.ivMore = ivMore;
        this.ivThumbnail = ivThumbnail;
        this.tvAuthor = tvAuthor;
        this.tvDot = tvDot;
        this.tvDuration = tvDuration;
        this.tvTitle = tvTitle;
        this.viewPinCenter = viewPinCenter;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }
}
