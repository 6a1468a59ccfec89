/*
 * Pairs the LinearLayoutCompat root of one layout with a single TextView. Both are supplied to the
 * constructor and kept final, and getRoot returns the root unchanged.
 */
package ui.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class SessionThemeBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat root;

    @NonNull
    public final TextView tvSessionTheme;

    public SessionThemeBinding(@NonNull LinearLayoutCompat root, @NonNull TextView tvSessionTheme) {
        this.root = root;
        this.tvSessionTheme = tvSessionTheme;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return root;
    }
}
