/*
 * Binds the dialog_create_playlist layout, with a name input, a title, and cancel and create
 * texts. inflate builds the layout and passes it to bind, which checks each child by id and then
 * builds the binding around the LinearLayoutCompat root. missingView turns a failed check into an
 * error that names the id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import nemxinh.music.R;

public final class CreatePlaylistBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat root;

    @NonNull
    public final AppCompatEditText edtPlaylistName;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvCreatePlayList;

    @NonNull
    public final TextView tvTitle;

    public CreatePlaylistBinding(@NonNull LinearLayoutCompat root, @NonNull AppCompatEditText edtPlaylistName, @NonNull TextView tvCancel, @NonNull TextView tvCreatePlayList, @NonNull TextView tvTitle) {
        this.root = root;
        this.edtPlaylistName = edtPlaylistName;
        this.tvCancel = tvCancel;
        this.tvCreatePlayList = tvCreatePlayList;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return root;
    }

    @NonNull
    public static CreatePlaylistBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and never attaches, which suits building dialog content that is
        // set on the dialog afterwards.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CreatePlaylistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that the returned view is the layout root, which bind
        // requires.
        View root = inflater.inflate(R.layout.dialog_create_playlist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CreatePlaylistBinding bind(@NonNull View rootView) {
        // Looks up children in a fixed order: name input, cancel, create, title. The first one
        // missing is the one reported.
        int id = R.id.edtPlaylistName;
        AppCompatEditText edtPlaylistName = rootView.findViewById(id);
        if (edtPlaylistName == null) {
            throw missingView(rootView, id);
        }
        id = R.id.tvCancel;
        TextView tvCancel = rootView.findViewById(id);
        if (tvCancel == null) {
            throw missingView(rootView, id);
        }
        id = R.id.tvCreatePlayList;
        TextView tvCreatePlayList = rootView.findViewById(id);
        if (tvCreatePlayList == null) {
            throw missingView(rootView, id);
        }
        id = R.id.tvTitle;
        TextView tvTitle = rootView.findViewById(id);
        if (tvTitle == null) {
            throw missingView(rootView, id);
        }
        // Unlike the FrameLayout bindings, this one casts rootView to LinearLayoutCompat, so the
        // layout root must be of that type.
        return new CreatePlaylistBinding((LinearLayoutCompat) rootView, edtPlaylistName, tvCancel, tvCreatePlayList, tvTitle);
    }

    private static NullPointerException missingView(View rootView, int id) {
        // The full resource name in the message identifies which id failed.
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
