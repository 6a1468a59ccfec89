/*
 * Holds direct references to the views of a cover item layout: a FrameLayout root containing an
 * AppCompatImageView icon and an LVSquareRoundImageView cover.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.app.music.widget.LVSquareRoundImageView;

public final class ItemCoverBinding implements ViewBinding {
    /**
     * The root view of the layout.
     */
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final LVSquareRoundImageView cover;

    /**
     * All three views are required to be non-null; the binding only stores them and does no view
     * lookup.
     */
    public ItemCoverBinding(@NonNull FrameLayout root, @NonNull AppCompatImageView icon, @NonNull LVSquareRoundImageView cover) {
        this.root = root;
        this.icon = icon;
        this.cover = cover;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the same FrameLayout that was passed to the constructor.
        return root;
    }
}
