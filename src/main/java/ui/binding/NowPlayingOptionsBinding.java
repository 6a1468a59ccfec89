/*
 * Bundles the root LinearLayoutCompat of one layout with three inner views: two LinearLayoutCompat
 * rows and one TextView. All four are set once in the constructor and exposed as final public
 * fields.
 */
package ui.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class NowPlayingOptionsBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat root;

    @NonNull
    public final LinearLayoutCompat lnMultiSelect;

    @NonNull
    public final LinearLayoutCompat lnRemoveAll;

    @NonNull
    public final TextView tvRemove;

    /**
     * No lookups or null checks happen here, so the caller must resolve each view beforehand.
     */
    public NowPlayingOptionsBinding(@NonNull LinearLayoutCompat root, @NonNull LinearLayoutCompat lnMultiSelect, @NonNull LinearLayoutCompat lnRemoveAll, @NonNull TextView tvRemove) {
        this.root = root;
        this.lnMultiSelect = lnMultiSelect;
        this.lnRemoveAll = lnRemoveAll;
        this.tvRemove = tvRemove;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return root;
    }
}
