/*
 * Holds typed views for a playlist-picking panel: a close icon, a title and a RecyclerView of
 * playlists. The caller supplies every view through the constructor.
 */
package ui.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class AddToPlaylistBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat root;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final RecyclerView rcvPlayList;

    @NonNull
    public final TextView tvTitle;

    public AddToPlaylistBinding(@NonNull LinearLayoutCompat root, @NonNull AppCompatImageView ivClose, @NonNull RecyclerView rcvPlayList, @NonNull TextView tvTitle) {
        this.root = root;
        this.ivClose = ivClose;
        this.rcvPlayList = rcvPlayList;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return root;
    }
}
