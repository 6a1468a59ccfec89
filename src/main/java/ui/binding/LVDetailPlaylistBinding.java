/*
 * Wraps activity_detail_playlist, a FrameLayout screen with these parts: a search field and clear
 * icon, ad and player containers, back and add-song icons, two background image layers, an error
 * block, a song list, and play-all and title texts. The one-argument inflate delegates with no
 * parent and no attachment, and the three-argument form inflates and calls bind. bind resolves
 * thirteen children by id in declaration order and throws the exception from missingView at the
 * first missing one. On success every view is kept in a final field.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.app.music.widget.ExtendedEditText;
import com.app.music.widget.LVSquareHorizontalImageView;

import nemxinh.music.R;

public final class LVDetailPlaylistBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    /**
     * ExtendedEditText is the search field type; bind assigns whatever view carries this id to it,
     * so another class under the id throws ClassCastException.
     */
    @NonNull
    public final ExtendedEditText edtSearch;

    @NonNull
    public final FrameLayout frameAds;

    @NonNull
    public final FrameLayout framePlayer;

    @NonNull
    public final AppCompatImageView ivAddSong;

    @NonNull
    public final AppCompatImageView ivBack;

    /**
     * ivBackground and ivBackgroundForeground are separate AppCompatImageView fields with the same
     * type, so only their ids tell them apart in bind.
     */
    @NonNull
    public final AppCompatImageView ivBackground;

    @NonNull
    public final AppCompatImageView ivBackgroundForeground;

    /**
     * Unlike the other icons, ivClear is an LVSquareHorizontalImageView, and bind's lookup assigns
     * it as that type.
     */
    @NonNull
    public final LVSquareHorizontalImageView ivClear;

    @NonNull
    public final LinearLayoutCompat lnError;

    @NonNull
    public final RecyclerView rcvSongs;

    @NonNull
    public final TextView tvError;

    @NonNull
    public final TextView tvPlayAll;

    @NonNull
    public final TextView tvTitle;

    /**
     * Each argument is stored as given, with no null or type checks. Many parameters share a type,
     * so swapping two of them, such as tvError and tvTitle, still compiles.
     */
    public LVDetailPlaylistBinding(@NonNull FrameLayout root, @NonNull ExtendedEditText edtSearch, @NonNull FrameLayout frameAds, @NonNull FrameLayout framePlayer, @NonNull AppCompatImageView ivAddSong, @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivBackground, @NonNull AppCompatImageView ivBackgroundForeground, @NonNull LVSquareHorizontalImageView ivClear, @NonNull LinearLayoutCompat lnError, @NonNull RecyclerView rcvSongs, @NonNull TextView tvError, @NonNull TextView tvPlayAll, @NonNull TextView tvTitle) {
        this.root = root;
        this.edtSearch = edtSearch;
        this.frameAds = frameAds;
        this.framePlayer = framePlayer;
        this.ivAddSong = ivAddSong;
        this.ivBack = ivBack;
        this.ivBackground = ivBackground;
        this.ivBackgroundForeground = ivBackgroundForeground;
        this.ivClear = ivClear;
        this.lnError = lnError;
        this.rcvSongs = rcvSongs;
        this.tvError = tvError;
        this.tvPlayAll = tvPlayAll;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    /**
     * With a null parent the root's layout attributes produce no LayoutParams; whoever later adds
     * the view to a container supplies them.
     */
    @NonNull
    public static LVDetailPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LVDetailPlaylistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Detached inflation returns the inflated FrameLayout rather than the parent.
        // attachToParent true requires a non-null parent because addView is called on it.
        View root = inflater.inflate(R.layout.activity_detail_playlist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LVDetailPlaylistBinding bind(@NonNull View rootView) {
        // The order of lookups decides the report: if edtSearch is present but frameAds is
        // missing, the exception names frameAds and the remaining eleven lookups never run.
        int id = R.id.edtSearch;
        ExtendedEditText edtSearch = rootView.findViewById(id);
        if (edtSearch == null) {
            throw missingView(rootView, id);
        }
        id = R.id.frameAds;
        FrameLayout frameAds = rootView.findViewById(id);
        if (frameAds == null) {
            throw missingView(rootView, id);
        }
        id = R.id.framePlayer;
        FrameLayout framePlayer = rootView.findViewById(id);
        if (framePlayer == null) {
            throw missingView(rootView, id);
        }
        id = R.id.ivAddSong;
        AppCompatImageView ivAddSong = rootView.findViewById(id);
        if (ivAddSong == null) {
            throw missingView(rootView, id);
        }
        id = R.id.ivBack;
        AppCompatImageView ivBack = rootView.findViewById(id);
        if (ivBack == null) {
            throw missingView(rootView, id);
        }
        id = R.id.ivBackground;
        AppCompatImageView ivBackground = rootView.findViewById(id);
        if (ivBackground == null) {
            throw missingView(rootView, id);
        }
        id = R.id.ivBackgroundForeground;
        AppCompatImageView ivBackgroundForeground = rootView.findViewById(id);
        if (ivBackgroundForeground == null) {
            throw missingView(rootView, id);
        }
        id = R.id.ivClear;
        // This assignment relies on the view under R.id.ivClear being an
        // LVSquareHorizontalImageView.
        LVSquareHorizontalImageView ivClear = rootView.findViewById(id);
        if (ivClear == null) {
            throw missingView(rootView, id);
        }
        id = R.id.lnError;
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
        id = R.id.tvPlayAll;
        TextView tvPlayAll = rootView.findViewById(id);
        if (tvPlayAll == null) {
            throw missingView(rootView, id);
        }
        // tvTitle is the last of the thirteen lookups; passing this check means every required
        // child exists.
        id = R.id.tvTitle;
        TextView tvTitle = rootView.findViewById(id);
        if (tvTitle == null) {
            throw missingView(rootView, id);
        }
        // The root must be a FrameLayout; a different root type throws ClassCastException after
        // all lookups have passed.
        return new LVDetailPlaylistBinding((FrameLayout) rootView, edtSearch, frameAds, framePlayer, ivAddSong, ivBack, ivBackground, ivBackgroundForeground, ivClear, lnError, rcvSongs, tvError, tvPlayAll, tvTitle);
    }

    /**
     * Builds the exception that bind throws. The message ends with the full resource name of the
     * missing id, found through the root view's Resources.
     */
    private static NullPointerException missingView(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
