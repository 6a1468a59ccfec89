/*
 * Holds the views of one top-result list row, each final and declared non-null, with the
 * LinearLayoutCompat root returned by getRoot. One is built through the public constructor, which
 * takes every view already resolved by the caller.
 */
package app.music.core.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;

public final class TopResultItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final AppCompatImageView ivMore;

    @NonNull
    public final RoundedImageView ivThumbnail;

    @NonNull
    public final TextView tvDot;

    @NonNull
    public final TextView tvDuration;

    @NonNull
    public final TextView tvNumber;

    @NonNull
    public final AppCompatTextView tvOwner;

    @NonNull
    public final AppCompatTextView tvTitle;

    public TopResultItemBinding(@NonNull LinearLayoutCompat rootView, @NonNull AppCompatImageView ivMore, @NonNull RoundedImageView ivThumbnail, @NonNull TextView tvDot, @NonNull TextView tvDuration, @NonNull TextView tvNumber, @NonNull AppCompatTextView tvOwner, @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.ivMore = ivMore;
        this.ivThumbnail = ivThumbnail;
        this.tvDot = tvDot;
        this.tvDuration = tvDuration;
        this.tvNumber = tvNumber;
        this.tvOwner = tvOwner;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }
}
