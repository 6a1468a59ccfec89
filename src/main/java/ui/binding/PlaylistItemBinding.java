/*
 * Holds the LinearLayoutCompat root of one layout together with an image view, a rounded thumbnail
 * and a text view. All are passed in ready-made and kept as final public fields.
 */
package ui.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;

public final class PlaylistItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat root;

    @NonNull
    public final AppCompatImageView ivMore;

    @NonNull
    public final RoundedImageView ivThumbnail;

    @NonNull
    public final TextView tvPlaylistName;

    /**
     * Nothing is checked here: each argument is stored as given, and getRoot later returns the
     * first one.
     */
    public PlaylistItemBinding(@NonNull LinearLayoutCompat root, @NonNull AppCompatImageView ivMore, @NonNull RoundedImageView ivThumbnail, @NonNull TextView tvPlaylistName) {
        this.root = root;
        this.ivMore = ivMore;
        this.ivThumbnail = ivThumbnail;
        this.tvPlaylistName = tvPlaylistName;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return root;
    }
}
