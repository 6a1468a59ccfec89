/*
 * Wraps an already inflated view tree whose root is a LinearLayout and finds six required children
 * by ID: two image views and four TextViews. bind is the entry point. It checks each ID in turn
 * and throws on the first one missing before building the holder.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import nemxinh.music.R;

public final class ThemeRowBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final AppCompatImageView iconEnd;

    @NonNull
    public final TextView title;

    /**
     * value1, value2 and value3 are interchangeable by type; only their IDs in bind keep them
     * apart.
     */
    @NonNull
    public final TextView value1;

    @NonNull
    public final TextView value2;

    @NonNull
    public final TextView value3;

    public ThemeRowBinding(@NonNull LinearLayout root, @NonNull AppCompatImageView icon, @NonNull AppCompatImageView iconEnd, @NonNull TextView title, @NonNull TextView value1, @NonNull TextView value2, @NonNull TextView value3) {
        this.root = root;
        this.icon = icon;
        this.iconEnd = iconEnd;
        this.title = title;
        this.value1 = value1;
        this.value2 = value2;
        this.value3 = value3;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Accepts any root view that has the six IDs somewhere in its subtree. If rootView contains
     * more than one view with a given ID, only one of them is bound.
     */
    @NonNull
    public static ThemeRowBinding bind(@NonNull View rootView) {
        // Checks run icon, iconEnd, title, value1, value2, then value3. A tree that lacks value2
        // fails after four successful lookups, and the exception names value2.
        int id = R.id.icon;
        AppCompatImageView icon = rootView.findViewById(id);
        if (icon == null) {
            throw missingView(rootView, id);
        }
        id = R.id.iconEnd;
        AppCompatImageView iconEnd = rootView.findViewById(id);
        if (iconEnd == null) {
            throw missingView(rootView, id);
        }
        id = R.id.title;
        TextView title = rootView.findViewById(id);
        if (title == null) {
            throw missingView(rootView, id);
        }
        id = R.id.value1;
        TextView value1 = rootView.findViewById(id);
        if (value1 == null) {
            throw missingView(rootView, id);
        }
        id = R.id.value2;
        TextView value2 = rootView.findViewById(id);
        if (value2 == null) {
            throw missingView(rootView, id);
        }
        id = R.id.value3;
        TextView value3 = rootView.findViewById(id);
        if (value3 == null) {
            throw missingView(rootView, id);
        }
        // The root is cast to android.widget.LinearLayout. A different root class throws a
        // ClassCastException, but only after all six children are found.
        return new ThemeRowBinding((LinearLayout) rootView, icon, iconEnd, title, value1, value2, value3);
    }

    /**
     * Returned rather than thrown, so the throw stays at each call site and the compiler sees
     * every missing-view branch end there.
     */
    private static NullPointerException missingView(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
