/*
 * View binding for the activity_request_permission layout. inflate parses the layout, and bind
 * finds the grant-permission button and throws at once if it is absent. getRoot returns the root
 * LinearLayout. Use inflate for a new view, or bind for a view that is already inflated.
 */
package app.music.core.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import nemxinh.music.R;

public final class RequestPermissionBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final MaterialButton btGrantPermission;

    public RequestPermissionBinding(@NonNull LinearLayout root, @NonNull MaterialButton btGrantPermission) {
        this.root = root;
        this.btGrantPermission = btGrantPermission;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static RequestPermissionBinding inflate(@NonNull LayoutInflater inflater) {
        // The single-argument form passes a null parent and never attaches.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RequestPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the only attach is the addView below, and the view is
        // added at most once. The parent is still passed so the root's layout parameters are built
        // for it.
        View root = inflater.inflate(R.layout.activity_request_permission, parent, false);
        // parent must be non-null when attachToParent is true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RequestPermissionBinding bind(@NonNull View rootView) {
        int id = R.id.btGrantPermission;
        MaterialButton btGrantPermission = rootView.findViewById(id);
        if (btGrantPermission == null) {
            throw missingView(rootView, id);
        }
        // The cast assumes the layout root is a LinearLayout; any other root type throws
        // ClassCastException.
        return new RequestPermissionBinding((LinearLayout) rootView, btGrantPermission);
    }

    private static NullPointerException missingView(View rootView, int id) {
        // Returned rather than thrown so the caller writes throw. The message names the id in the
        // resources' package:id/name form.
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
