/*
 * Holds views of a downloaded-songs screen that have already been found: an error block with its
 * text and a song list. No inflate or bind exists here, so instances come only from the
 * constructor, with the caller supplying every view.
 */
package ui.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class FragmentDownloadedBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final LinearLayoutCompat lnError;

    @NonNull
    public final RecyclerView rcvSongs;

    @NonNull
    public final TextView tvError;

    public FragmentDownloadedBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout root, @NonNull LinearLayoutCompat lnError, @NonNull RecyclerView rcvSongs, @NonNull TextView tvError) {
        this.rootView = rootView;
        this.root = root;
        this.lnError = lnError;
        this.rcvSongs = rcvSongs;
        this.tvError = tvError;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
