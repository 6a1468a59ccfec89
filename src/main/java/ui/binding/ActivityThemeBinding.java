/*
 * Binds the activity_theme layout to typed fields for a back button, an add button, two background
 * images and a RecyclerView. Both inflate methods end in bind, which checks that each required
 * child exists before building the binding around the FrameLayout root.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import nemxinh.music.R;

public final class ActivityThemeBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final AppCompatImageView ivAddTheme;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final AppCompatImageView ivBackground;

    @NonNull
    public final AppCompatImageView ivBackgroundForeground;

    @NonNull
    public final RecyclerView rcvTheme;

    public ActivityThemeBinding(@NonNull FrameLayout root, @NonNull AppCompatImageView ivAddTheme, @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivBackground, @NonNull AppCompatImageView ivBackgroundForeground, @NonNull RecyclerView rcvTheme) {
        this.root = root;
        this.ivAddTheme = ivAddTheme;
        this.ivBack = ivBack;
        this.ivBackground = ivBackground;
        this.ivBackgroundForeground = ivBackgroundForeground;
        this.rcvTheme = rcvTheme;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityThemeBinding inflate(@NonNull LayoutInflater inflater) {
        // This is a shortcut for inflating with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityThemeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view, so the returned View is always the layout root. A
        // parent, when given, supplies layout params only.
        View root = inflater.inflate(R.layout.activity_theme, parent, false);
        if (attachToParent) {
            // The view is attached by hand after inflation, and only on request. With
            // attachToParent true, parent must not be null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityThemeBinding bind(@NonNull View rootView) {
        // Lookups run in field order. The first null result throws, and the views after it are
        // never searched.
        int id = R.id.ivAddTheme;
        AppCompatImageView ivAddTheme = rootView.findViewById(id);
        if (ivAddTheme == null) {
            throw missingView(rootView, id);
        }
        id = R.id.ivBack;
        AppCompatImageView ivBack = rootView.findViewById(id);
        if (ivBack == null) {
            throw missingView(rootView, id);
        }
        id = R.id.ivBackground;
        AppCompatImageView ivBackground = rootView.findViewById(id);
        if (ivBackground == null) {
            throw missingView(rootView, id);
        }
        id = R.id.ivBackgroundForeground;
        AppCompatImageView ivBackgroundForeground = rootView.findViewById(id);
        if (ivBackgroundForeground == null) {
            throw missingView(rootView, id);
        }
        id = R.id.rcvTheme;
        RecyclerView rcvTheme = rootView.findViewById(id);
        if (rcvTheme == null) {
            throw missingView(rootView, id);
        }
        // rootView is cast to FrameLayout. This succeeds only when the layout's outermost element
        // is a FrameLayout.
        return new ActivityThemeBinding((FrameLayout) rootView, ivAddTheme, ivBack, ivBackground, ivBackgroundForeground, rcvTheme);
    }

    private static NullPointerException missingView(View rootView, int id) {
        // Builds the exception rather than throwing it, so each caller writes throw and the
        // compiler can see that the method exits there.
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
