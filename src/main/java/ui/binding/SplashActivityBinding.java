/*
 * Binds the activity_splash layout, a LinearLayout root with a ProgressBar and a TextView, into a
 * typed holder. inflate creates the tree and hands it to bind. bind finds progressLoading first
 * and tvLoading second, and throws at the first one missing.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nemxinh.music.R;

public final class SplashActivityBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final ProgressBar progressLoading;

    @NonNull
    public final TextView tvLoading;

    public SplashActivityBinding(@NonNull LinearLayout root, @NonNull ProgressBar progressLoading, @NonNull TextView tvLoading) {
        this.root = root;
        this.progressLoading = progressLoading;
        this.tvLoading = tvLoading;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static SplashActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with a null parent and no attach, so the returned root has no layout
        // params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SplashActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is kept false in the inflate call so the result is always the inflated root,
        // which bind needs. Attaching follows by hand.
        View root = inflater.inflate(R.layout.activity_splash, parent, false);
        if (attachToParent) {
            // If attachToParent is true and parent is null, this line throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SplashActivityBinding bind(@NonNull View rootView) {
        int id = R.id.progressLoading;
        ProgressBar progressLoading = rootView.findViewById(id);
        if (progressLoading == null) {
            throw missingView(rootView, id);
        }
        // Reached only if progressLoading was found, so a layout missing both views reports
        // progressLoading.
        id = R.id.tvLoading;
        TextView tvLoading = rootView.findViewById(id);
        if (tvLoading == null) {
            throw missingView(rootView, id);
        }
        // The root is android.widget.LinearLayout, not LinearLayoutCompat. A root of another class
        // throws a ClassCastException here.
        return new SplashActivityBinding((LinearLayout) rootView, progressLoading, tvLoading);
    }

    private static NullPointerException missingView(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
