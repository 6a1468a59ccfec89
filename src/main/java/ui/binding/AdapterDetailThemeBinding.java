/*
 * Holds typed views for a theme preview card: an action bar, back and background images, a title,
 * and thirteen rows, each held as its own ThemeRowBinding. The binding has no inflate or bind
 * method, so the caller must build the thirteen row bindings itself before calling the
 * constructor.
 */
package ui.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class AdapterDetailThemeBinding implements ViewBinding {
    @NonNull
    public final CardView root;

    @NonNull
    public final LinearLayoutCompat actionBar;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final AppCompatImageView ivBackground;

    @NonNull
    public final AppCompatImageView ivBackgroundForeground;

    /**
     * Each ln field is a nested binding rather than a View, so a row's own children are reached
     * through it.
     */
    @NonNull
    public final ThemeRowBinding ln1;

    @NonNull
    public final ThemeRowBinding ln10;

    @NonNull
    public final ThemeRowBinding ln11;

    @NonNull
    public final ThemeRowBinding ln12;

    @NonNull
    public final ThemeRowBinding ln13;

    @NonNull
    public final ThemeRowBinding ln2;

    @NonNull
    public final ThemeRowBinding ln3;

    @NonNull
    public final ThemeRowBinding ln4;

    @NonNull
    public final ThemeRowBinding ln5;

    @NonNull
    public final ThemeRowBinding ln6;

    @NonNull
    public final ThemeRowBinding ln7;

    @NonNull
    public final ThemeRowBinding ln8;

    @NonNull
    public final ThemeRowBinding ln9;

    @NonNull
    public final TextView tvTitle;

    /**
     * The parameters follow sorted name order, so ln10 to ln13 come right after ln1 and before
     * ln2. Passing the rows in numeric order would put them on the wrong fields.
     */
    public AdapterDetailThemeBinding(@NonNull CardView root, @NonNull LinearLayoutCompat actionBar, @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivBackground, @NonNull AppCompatImageView ivBackgroundForeground, @NonNull ThemeRowBinding ln1, @NonNull ThemeRowBinding ln10, @NonNull ThemeRowBinding ln11, @NonNull ThemeRowBinding ln12, @NonNull ThemeRowBinding ln13, @NonNull ThemeRowBinding ln2, @NonNull ThemeRowBinding ln3, @NonNull ThemeRowBinding ln4, @NonNull ThemeRowBinding ln5, @NonNull ThemeRowBinding ln6, @NonNull ThemeRowBinding ln7, @NonNull ThemeRowBinding ln8, @NonNull ThemeRowBinding ln9, @NonNull TextView tvTitle) {
        this.root = root;
        this.actionBar = actionBar;
        this.ivBack = ivBack;
        this.ivBackground = ivBackground;
        this.ivBackgroundForeground = ivBackgroundForeground;
        this.ln1 = ln1;
        this.ln10 = ln10;
        this.ln11 = ln11;
        this.ln12 = ln12;
        this.ln13 = ln13;
        this.ln2 = ln2;
        this.ln3 = ln3;
        this.ln4 = ln4;
        this.ln5 = ln5;
        this.ln6 = ln6;
        this.ln7 = ln7;
        this.ln8 = ln8;
        this.ln9 = ln9;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        // Returns the CardView that was passed as root.
        return root;
    }
}
