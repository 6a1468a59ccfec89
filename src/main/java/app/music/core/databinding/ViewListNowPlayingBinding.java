/*
 * Binds the now-playing list panel. inflate parses view_list_now_playing and passes the root to
 * bind. bind looks up sixteen child views by id, throws at the first one missing, and builds the
 * binding with the root cast to LinearLayout. Among the views are two action bars (one named for
 * multi mode) with their option rows, two RecyclerViews for the now-playing list and
 * recommendations, an auto-play switch and suggestion views. Every field is final and set once, so
 * a binding always points at the views of the single layout instance it was built from.
 */
package app.music.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;

import nemxinh.music.R;

public final class ViewListNowPlayingBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final LinearLayoutCompat actionBar;

    @NonNull
    public final LinearLayoutCompat actionBarMulti;

    /**
     * Typed as an image view rather than a CheckBox, so it has no checked property; any selected
     * look has to come from its image or view state.
     */
    @NonNull
    public final AppCompatImageView cbSelectAll;

    @NonNull
    public final AppCompatImageView ivAlarm;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final AppCompatImageView ivMore;

    @NonNull
    public final LinearLayoutCompat lnOptionWhenMulti;

    @NonNull
    public final RecyclerView rcvListNowPlaying;

    @NonNull
    public final RecyclerView rcvRecommend;

    /**
     * Declared as a plain View, so without a cast only generic View operations such as visibility
     * and layout apply.
     */
    @NonNull
    public final View spaceSuggestions;

    @NonNull
    public final SwitchMaterial switchAutoPlay;

    @NonNull
    public final TextView tvAddToPlaylist;

    @NonNull
    public final TextView tvBackSingleMode;

    @NonNull
    public final TextView tvDelete;

    @NonNull
    public final TextView tvDownload;

    @NonNull
    public final TextView tvSuggestion;

    /**
     * Stores each view as given. bind is the path that guarantees none is null; code calling this
     * directly must ensure that itself.
     */
    public ViewListNowPlayingBinding(@NonNull LinearLayout root, @NonNull LinearLayoutCompat actionBar, @NonNull LinearLayoutCompat actionBarMulti, @NonNull AppCompatImageView cbSelectAll, @NonNull AppCompatImageView ivAlarm, @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivMore, @NonNull LinearLayoutCompat lnOptionWhenMulti, @NonNull RecyclerView rcvListNowPlaying, @NonNull RecyclerView rcvRecommend, @NonNull View spaceSuggestions, @NonNull SwitchMaterial switchAutoPlay, @NonNull TextView tvAddToPlaylist, @NonNull TextView tvBackSingleMode, @NonNull TextView tvDelete, @NonNull TextView tvDownload, @NonNull TextView tvSuggestion) {
        this.root = root;
        this.actionBar = actionBar;
        this.actionBarMulti = actionBarMulti;
        this.cbSelectAll = cbSelectAll;
        this.ivAlarm = ivAlarm;
        this.ivBack = ivBack;
        this.ivMore = ivMore;
        this.lnOptionWhenMulti = lnOptionWhenMulti;
        this.rcvListNowPlaying = rcvListNowPlaying;
        this.rcvRecommend = rcvRecommend;
        this.spaceSuggestions = spaceSuggestions;
        this.switchAutoPlay = switchAutoPlay;
        this.tvAddToPlaylist = tvAddToPlaylist;
        this.tvBackSingleMode = tvBackSingleMode;
        this.tvDelete = tvDelete;
        this.tvDownload = tvDownload;
        this.tvSuggestion = tvSuggestion;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * parent may be null only when attachToParent is false, because attaching calls
     * parent.addView.
     */
    @NonNull
    public static ViewListNowPlayingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here, so the view is added at most once, by addView below. The
        // parent is still passed so the root's layout parameters are generated for that parent.
        View root = inflater.inflate(R.layout.view_list_now_playing, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewListNowPlayingBinding bind(@NonNull View rootView) {
        // A single id variable is reused for each lookup, so every throw reports the id that was
        // just searched for.
        int id = R.id.actionBar;
        // findViewById is generic, so a view of a different type than declared fails here with
        // ClassCastException instead of being reported as missing.
        LinearLayoutCompat actionBar = rootView.findViewById(id);
        if (actionBar == null) {
            throw missingView(rootView, id);
        }
        id = R.id.actionBarMulti;
        LinearLayoutCompat actionBarMulti = rootView.findViewById(id);
        if (actionBarMulti == null) {
            throw missingView(rootView, id);
        }
        id = R.id.cbSelectAll;
        AppCompatImageView cbSelectAll = rootView.findViewById(id);
        if (cbSelectAll == null) {
            throw missingView(rootView, id);
        }
        id = R.id.ivAlarm;
        AppCompatImageView ivAlarm = rootView.findViewById(id);
        if (ivAlarm == null) {
            throw missingView(rootView, id);
        }
        id = R.id.ivBack;
        AppCompatImageView ivBack = rootView.findViewById(id);
        if (ivBack == null) {
            throw missingView(rootView, id);
        }
        id = R.id.ivMore;
        AppCompatImageView ivMore = rootView.findViewById(id);
        if (ivMore == null) {
            throw missingView(rootView, id);
        }
        id = R.id.lnOptionWhenMulti;
        LinearLayoutCompat lnOptionWhenMulti = rootView.findViewById(id);
        if (lnOptionWhenMulti == null) {
            throw missingView(rootView, id);
        }
        id = R.id.rcvListNowPlaying;
        RecyclerView rcvListNowPlaying = rootView.findViewById(id);
        if (rcvListNowPlaying == null) {
            throw missingView(rootView, id);
        }
        id = R.id.rcvRecommend;
        RecyclerView rcvRecommend = rootView.findViewById(id);
        if (rcvRecommend == null) {
            throw missingView(rootView, id);
        }
        id = R.id.spaceSuggestions;
        View spaceSuggestions = rootView.findViewById(id);
        if (spaceSuggestions == null) {
            throw missingView(rootView, id);
        }
        id = R.id.switchAutoPlay;
        SwitchMaterial switchAutoPlay = rootView.findViewById(id);
        if (switchAutoPlay == null) {
            throw missingView(rootView, id);
        }
        id = R.id.tvAddToPlaylist;
        TextView tvAddToPlaylist = rootView.findViewById(id);
        if (tvAddToPlaylist == null) {
            throw missingView(rootView, id);
        }
        id = R.id.tvBackSingleMode;
        TextView tvBackSingleMode = rootView.findViewById(id);
        if (tvBackSingleMode == null) {
            throw missingView(rootView, id);
        }
        id = R.id.tvDelete;
        TextView tvDelete = rootView.findViewById(id);
        if (tvDelete == null) {
            throw missingView(rootView, id);
        }
        id = R.id.tvDownload;
        TextView tvDownload = rootView.findViewById(id);
        if (tvDownload == null) {
            throw missingView(rootView, id);
        }
        id = R.id.tvSuggestion;
        TextView tvSuggestion = rootView.findViewById(id);
        if (tvSuggestion == null) {
            throw missingView(rootView, id);
        }
        // The cast assumes the root of view_list_now_playing is a LinearLayout; a different root
        // throws ClassCastException even after all sixteen lookups have succeeded.
        return new ViewListNowPlayingBinding((LinearLayout) rootView, actionBar, actionBarMulti, cbSelectAll, ivAlarm, ivBack, ivMore, lnOptionWhenMulti, rcvListNowPlaying, rcvRecommend, spaceSuggestions, switchAutoPlay, tvAddToPlaylist, tvBackSingleMode, tvDelete, tvDownload, tvSuggestion);
    }

    /**
     * Returned rather than thrown, so each call site writes throw and the compiler sees that path
     * end. getResourceName gives a name such as <package>:id/tvDelete and itself throws
     * Resources.NotFoundException for an id the resources don't know.
     */
    private static NullPointerException missingView(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
