/*
 * Keeps a LinearLayoutCompat root, five LinearLayoutCompat rows and one TextView of a single
 * layout as final fields, all assigned once by the constructor.
 */
package ui.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class PlaylistOptionsBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat root;

    @NonNull
    public final LinearLayoutCompat lnAddToQueue;

    @NonNull
    public final LinearLayoutCompat lnMoveDown;

    @NonNull
    public final LinearLayoutCompat lnMoveUp;

    @NonNull
    public final LinearLayoutCompat lnRemovePlaylist;

    @NonNull
    public final LinearLayoutCompat lnRename;

    @NonNull
    public final TextView tvRemove;

    /**
     * Five of the six child arguments share the type LinearLayoutCompat. A positional mistake,
     * such as passing lnMoveUp where lnMoveDown is expected, compiles without error, so the caller
     * must keep this order.
     */
    public PlaylistOptionsBinding(@NonNull LinearLayoutCompat root, @NonNull LinearLayoutCompat lnAddToQueue, @NonNull LinearLayoutCompat lnMoveDown, @NonNull LinearLayoutCompat lnMoveUp, @NonNull LinearLayoutCompat lnRemovePlaylist, @NonNull LinearLayoutCompat lnRename, @NonNull TextView tvRemove) {
        this.root = root;
        this.lnAddToQueue = lnAddToQueue;
        this.lnMoveDown = lnMoveDown;
        this.lnMoveUp = lnMoveUp;
        this.lnRemovePlaylist = lnRemovePlaylist;
        this.lnRename = lnRename;
        this.tvRemove = tvRemove;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return root;
    }
}
