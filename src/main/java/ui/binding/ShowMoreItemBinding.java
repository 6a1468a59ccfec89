/*
 * Binds the item_show_more layout, a RelativeLayout root holding one required TextView. inflate
 * builds the tree and passes it to bind. bind finds tvShowMore or throws a NullPointerException
 * naming the missing ID.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nemxinh.music.R;

public final class ShowMoreItemBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final TextView tvShowMore;

    public ShowMoreItemBinding(@NonNull RelativeLayout root, @NonNull TextView tvShowMore) {
        this.root = root;
        this.tvShowMore = tvShowMore;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * Only the three-argument form exists here, so callers always state the parent and whether to
     * attach. parent may be null only when attachToParent is false, because addView is called on
     * it otherwise.
     */
    @NonNull
    public static ShowMoreItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so that bind gets the inflated RelativeLayout and not the parent.
        View root = inflater.inflate(R.layout.item_show_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShowMoreItemBinding bind(@NonNull View rootView) {
        int id = R.id.tvShowMore;
        TextView tvShowMore = rootView.findViewById(id);
        if (tvShowMore == null) {
            throw missingView(rootView, id);
        }
        // Throws a ClassCastException if the inflated root is not a RelativeLayout.
        return new ShowMoreItemBinding((RelativeLayout) rootView, tvShowMore);
    }

    private static NullPointerException missingView(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
