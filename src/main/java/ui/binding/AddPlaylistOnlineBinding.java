/*
 * Binds the fragment_add_song_online layout, which has a song list, an error block with its
 * message and a retry text. Only the three-argument inflate is offered, so callers must always
 * state the parent and whether to attach. That inflate hands its result to bind, which checks each
 * child and then builds the binding around the FrameLayout root.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import nemxinh.music.R;

public final class AddPlaylistOnlineBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final LinearLayoutCompat lnError;

    @NonNull
    public final RecyclerView rcvSongs;

    @NonNull
    public final TextView tvError;

    @NonNull
    public final TextView tvRetry;

    public AddPlaylistOnlineBinding(@NonNull FrameLayout root, @NonNull LinearLayoutCompat lnError, @NonNull RecyclerView rcvSongs, @NonNull TextView tvError, @NonNull TextView tvRetry) {
        this.root = root;
        this.lnError = lnError;
        this.rcvSongs = rcvSongs;
        this.tvError = tvError;
        this.tvRetry = tvRetry;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static AddPlaylistOnlineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout name here does not match the class name, so a renamed or missing
        // fragment_add_song_online layout breaks this binding.
        View root = inflater.inflate(R.layout.fragment_add_song_online, parent, false);
        if (attachToParent) {
            // Attaching happens only when asked, and parent must then be non-null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AddPlaylistOnlineBinding bind(@NonNull View rootView) {
        // Each view is required, so the first lookup that returns null ends bind with an exception
        // naming that id.
        int id = R.id.lnError;
        LinearLayoutCompat lnError = rootView.findViewById(id);
        if (lnError == null) {
            throw missingView(rootView, id);
        }
        id = R.id.rcvSongs;
        RecyclerView rcvSongs = rootView.findViewById(id);
        if (rcvSongs == null) {
            throw missingView(rootView, id);
        }
        id = R.id.tvError;
        TextView tvError = rootView.findViewById(id);
        if (tvError == null) {
            throw missingView(rootView, id);
        }
        id = R.id.tvRetry;
        TextView tvRetry = rootView.findViewById(id);
        if (tvRetry == null) {
            throw missingView(rootView, id);
        }
        // This cast succeeds only when the outermost element of the layout is a FrameLayout.
        return new AddPlaylistOnlineBinding((FrameLayout) rootView, lnError, rcvSongs, tvError, tvRetry);
    }

    private static NullPointerException missingView(View rootView, int id) {
        // The message carries the full resource name, which points to the missing view.
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
