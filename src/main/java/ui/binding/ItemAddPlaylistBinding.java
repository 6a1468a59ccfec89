/*
 * Wraps item_add_song, a RelativeLayout row with two icons, a rounded thumbnail, and author,
 * duration and title texts. inflate creates the row and passes it to bind. bind resolves the six
 * children by id in a fixed order and throws at the first missing one, so a layout lacking both
 * ivThumbnail and tvTitle reports ivThumbnail. On success the binding holds every view in a final
 * field.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;

import nemxinh.music.R;

public final class ItemAddPlaylistBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final AppCompatImageView ivAdd;

    @NonNull
    public final AppCompatImageView ivLocationFile;

    @NonNull
    public final RoundedImageView ivThumbnail;

    @NonNull
    public final TextView tvAuthor;

    @NonNull
    public final TextView tvDuration;

    @NonNull
    public final TextView tvTitle;

    public ItemAddPlaylistBinding(@NonNull RelativeLayout root, @NonNull AppCompatImageView ivAdd, @NonNull AppCompatImageView ivLocationFile, @NonNull RoundedImageView ivThumbnail, @NonNull TextView tvAuthor, @NonNull TextView tvDuration, @NonNull TextView tvTitle) {
        this.root = root;
        this.ivAdd = ivAdd;
        this.ivLocationFile = ivLocationFile;
        this.ivThumbnail = ivThumbnail;
        this.tvAuthor = tvAuthor;
        this.tvDuration = tvDuration;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemAddPlaylistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout inflated is item_add_song. Detached inflation returns the row itself, while a
        // non-null parent still gives it layout params. attachToParent true needs a non-null
        // parent, since addView is then called on it.
        View root = inflater.inflate(R.layout.item_add_song, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAddPlaylistBinding bind(@NonNull View rootView) {
        // Lookups run in this order and id always holds the current one, so missingView names
        // exactly the view that failed.
        int id = R.id.ivAdd;
        AppCompatImageView ivAdd = rootView.findViewById(id);
        if (ivAdd == null) {
            throw missingView(rootView, id);
        }
        id = R.id.ivLocationFile;
        AppCompatImageView ivLocationFile = rootView.findViewById(id);
        if (ivLocationFile == null) {
            throw missingView(rootView, id);
        }
        id = R.id.ivThumbnail;
        // The found view is assigned to a RoundedImageView variable. A view of another class under
        // this id throws ClassCastException instead of the missing-view exception.
        RoundedImageView ivThumbnail = rootView.findViewById(id);
        if (ivThumbnail == null) {
            throw missingView(rootView, id);
        }
        id = R.id.tvAuthor;
        TextView tvAuthor = rootView.findViewById(id);
        if (tvAuthor == null) {
            throw missingView(rootView, id);
        }
        id = R.id.tvDuration;
        TextView tvDuration = rootView.findViewById(id);
        if (tvDuration == null) {
            throw missingView(rootView, id);
        }
        // tvTitle is the last lookup; reaching the constructor call below means all six views were
        // found.
        id = R.id.tvTitle;
        TextView tvTitle = rootView.findViewById(id);
        if (tvTitle == null) {
            throw missingView(rootView, id);
        }
        // The row root must be a RelativeLayout; any other root type throws ClassCastException.
        return new ItemAddPlaylistBinding((RelativeLayout) rootView, ivAdd, ivLocationFile, ivThumbnail, tvAuthor, tvDuration, tvTitle);
    }

    /**
     * Returns the exception for bind to throw. The message appends the full resource name of the
     * id that was not found.
     */
    private static NullPointerException missingView(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
