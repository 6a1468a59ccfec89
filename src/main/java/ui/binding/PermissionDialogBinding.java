/*
 * Turns the dialog_permission_setting layout into a typed holder for its LinearLayoutCompat root
 * and one TextView. inflate builds the view tree and passes it to bind. bind finds tvOpenSetting
 * by ID and fails fast with a NullPointerException naming that ID if the layout lacks it.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import nemxinh.music.R;

public final class PermissionDialogBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat root;

    @NonNull
    public final TextView tvOpenSetting;

    public PermissionDialogBinding(@NonNull LinearLayoutCompat root, @NonNull TextView tvOpenSetting) {
        this.root = root;
        this.tvOpenSetting = tvOpenSetting;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return root;
    }

    @NonNull
    public static PermissionDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach, so the root gets no layout params derived from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PermissionDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflate call always passes false for attach. The parent only supplies matching
        // layout params, and the returned view is the inflated root itself rather than the parent.
        // Attaching is done by hand below.
        View root = inflater.inflate(R.layout.dialog_permission_setting, parent, false);
        if (attachToParent) {
            // If attachToParent is true and parent is null, this call throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PermissionDialogBinding bind(@NonNull View rootView) {
        int id = R.id.tvOpenSetting;
        TextView tvOpenSetting = rootView.findViewById(id);
        if (tvOpenSetting == null) {
            throw missingView(rootView, id);
        }
        // The cast throws a ClassCastException if the inflated root is not a LinearLayoutCompat.
        return new PermissionDialogBinding((LinearLayoutCompat) rootView, tvOpenSetting);
    }

    /**
     * Returns the exception rather than throwing it, so call sites write throw missingView(...)
     * and the compiler sees that branch end.
     */
    private static NullPointerException missingView(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
