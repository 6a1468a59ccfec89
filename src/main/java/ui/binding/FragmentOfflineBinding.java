/*
 * Wraps fragment_offline, whose root is a TYNestedScrollableHost around one song RecyclerView.
 * inflate builds the tree and passes it to bind. bind finds rcvSongs by id and throws a
 * NullPointerException naming that id if it is absent; otherwise it casts the root and stores both
 * views in final fields.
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

public final class FragmentOfflineBinding implements ViewBinding {
    @NonNull
    public final TYNestedScrollableHost root;

    @NonNull
    public final RecyclerView rcvSongs;

    public FragmentOfflineBinding(@NonNull TYNestedScrollableHost root, @NonNull RecyclerView rcvSongs) {
        this.root = root;
        this.rcvSongs = rcvSongs;
    }

    @Override
    @NonNull
    public TYNestedScrollableHost getRoot() {
        return root;
    }

    @NonNull
    public static FragmentOfflineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Detached inflation yields the inflated root, not the parent, which is what bind expects.
        // attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_offline, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentOfflineBinding bind(@NonNull View rootView) {
        int id = R.id.rcvSongs;
        RecyclerView rcvSongs = rootView.findViewById(id);
        if (rcvSongs == null) {
            throw missingView(rootView, id);
        }
        // The root must be a TYNestedScrollableHost, otherwise the cast throws ClassCastException.
        return new FragmentOfflineBinding((TYNestedScrollableHost) rootView, rcvSongs);
    }

    /**
     * Returns the exception for bind to throw. getResourceName itself throws
     * Resources.NotFoundException for an id the resources do not know.
     */
    private static NullPointerException missingView(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
