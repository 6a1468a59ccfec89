/*
 * Wraps the fragment_device_list layout, whose root is a TYNestedScrollableHost holding one
 * RecyclerView. inflate builds the view tree and hands it to bind. bind finds the list by id, or
 * throws a NullPointerException that names the missing id, and then keeps both views in final
 * fields.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.app.music.uidisplay.TYNestedScrollableHost;

import nemxinh.music.R;

public final class FragmentDeviceListBinding implements ViewBinding {
    @NonNull
    public final TYNestedScrollableHost root;

    @NonNull
    public final RecyclerView recyclerView;

    public FragmentDeviceListBinding(@NonNull TYNestedScrollableHost root, @NonNull RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public TYNestedScrollableHost getRoot() {
        return root;
    }

    @NonNull
    public static FragmentDeviceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating detached returns the new root rather than the parent, and a non-null parent
        // still supplies layout params. When attachToParent is true, parent must be non-null
        // because addView is called on it.
        View root = inflater.inflate(R.layout.fragment_device_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDeviceListBinding bind(@NonNull View rootView) {
        int id = R.id.recyclerView;
        RecyclerView recyclerView = rootView.findViewById(id);
        if (recyclerView == null) {
            throw missingView(rootView, id);
        }
        // The cast requires the layout root to be a TYNestedScrollableHost; any other root type
        // throws ClassCastException here, even after the child lookup has succeeded.
        return new FragmentDeviceListBinding((TYNestedScrollableHost) rootView, recyclerView);
    }

    /**
     * Only builds the exception and bind throws it. The message appends the full resource name of
     * the id.
     */
    private static NullPointerException missingView(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
