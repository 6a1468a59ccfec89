/*
 * Holds the LinearLayoutCompat root of one layout with two image views and a TextView. All are
 * passed in and kept as final public fields.
 */
package ui.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class SuggestionItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat root;

    @NonNull
    public final AppCompatImageView ivApplyQuery;

    @NonNull
    public final AppCompatImageView ivIcon;

    @NonNull
    public final TextView tvResult;

    /**
     * ivApplyQuery and ivIcon share a type and are stored as given, so the caller must keep them
     * in this order.
     */
    public SuggestionItemBinding(@NonNull LinearLayoutCompat root, @NonNull AppCompatImageView ivApplyQuery, @NonNull AppCompatImageView ivIcon, @NonNull TextView tvResult) {
        this.root = root;
        this.ivApplyQuery = ivApplyQuery;
        this.ivIcon = ivIcon;
        this.tvResult = tvResult;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return root;
    }
}
