/*
 * Wraps fragment_downloading, a FrameLayout root holding a downloading list and an error text.
 * inflate creates the tree and passes it to bind. bind resolves the two children by id,
 * rcvDownloading first and then tvError, and stops at the first missing one by throwing the
 * exception built by missingView. The returned binding keeps final references, so callers read
 * views from fields.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import nemxinh.music.R;

public final class FragmentDownloadingBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final RecyclerView rcvDownloading;

    @NonNull
    public final TextView tvError;

    public FragmentDownloadingBinding(@NonNull FrameLayout root, @NonNull RecyclerView rcvDownloading, @NonNull TextView tvError) {
        this.root = root;
        this.rcvDownloading = rcvDownloading;
        this.tvError = tvError;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentDownloadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Detached inflation returns the inflated FrameLayout itself, while a non-null parent
        // still provides layout params. With attachToParent true, parent must be non-null since
        // addView runs on it.
        View root = inflater.inflate(R.layout.fragment_downloading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDownloadingBinding bind(@NonNull View rootView) {
        int id = R.id.rcvDownloading;
        RecyclerView rcvDownloading = rootView.findViewById(id);
        if (rcvDownloading == null) {
            throw missingView(rootView, id);
        }
        // id is reassigned before each lookup, so whichever lookup fails, missingView reports that
        // exact id; a layout missing both views reports rcvDownloading.
        id = R.id.tvError;
        TextView tvError = rootView.findViewById(id);
        if (tvError == null) {
            throw missingView(rootView, id);
        }
        // The root must be a FrameLayout; another root type throws ClassCastException.
        return new FragmentDownloadingBinding((FrameLayout) rootView, rcvDownloading, tvError);
    }

    private static NullPointerException missingView(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
