/*
 * Binds the activity_history layout to typed fields. inflate builds the layout, optionally adds it
 * to a parent, and hands the root to bind. bind looks up each child by id in a fixed order and
 * throws on the first one it cannot find. If every lookup succeeds, it builds the binding around
 * the root cast to FrameLayout. missingView turns a failed lookup into a NullPointerException that
 * names the id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.app.music.widget.ExtendedEditText;
import com.app.music.widget.LVSquareHorizontalImageView;

import nemxinh.music.R;

public final class ActivityHistoryBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    /**
     * Declared as ExtendedEditText, so screens can hook the back key on the search box through
     * setOnBackPress.
     */
    @NonNull
    public final ExtendedEditText edtSearch;

    @NonNull
    public final FrameLayout frameAds;

    @NonNull
    public final FrameLayout framePlayer;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final AppCompatImageView ivBackground;

    @NonNull
    public final AppCompatImageView ivBackgroundForeground;

    /**
     * This is the square image view, so its height follows its width.
     */
    @NonNull
    public final LVSquareHorizontalImageView ivClear;

    @NonNull
    public final RecyclerView rcvSongs;

    @NonNull
    public final TextView titleView;

    public ActivityHistoryBinding(@NonNull FrameLayout root, @NonNull ExtendedEditText edtSearch, @NonNull FrameLayout frameAds, @NonNull FrameLayout framePlayer, @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivBackground, @NonNull AppCompatImageView ivBackgroundForeground, @NonNull LVSquareHorizontalImageView ivClear, @NonNull RecyclerView rcvSongs, @NonNull TextView titleView) {
        this.root = root;
        this.edtSearch = edtSearch;
        this.frameAds = frameAds;
        this.framePlayer = framePlayer;
        this.ivBack = ivBack;
        this.ivBackground = ivBackground;
        this.ivBackgroundForeground = ivBackgroundForeground;
        this.ivClear = ivClear;
        this.rcvSongs = rcvSongs;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the inflated root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. If inflate attached the view itself, it would return
        // the parent instead of the layout root, and bind needs the layout root.
        View root = inflater.inflate(R.layout.activity_history, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must not be null, or this call throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityHistoryBinding bind(@NonNull View rootView) {
        // A single id variable is reused for every lookup so that missingView can report whichever
        // id failed. Since the lookups run in this order, only the first absent view is named.
        int id = R.id.edtSearch;
        // findViewById searches rootView and all its descendants, so the view may be nested at any
        // depth.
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
        LVSquareHorizontalImageView ivClear = rootView.findViewById(id);
        if (ivClear == null) {
            throw missingView(rootView, id);
        }
        id = R.id.rcvSongs;
        RecyclerView rcvSongs = rootView.findViewById(id);
        if (rcvSongs == null) {
            throw missingView(rootView, id);
        }
        id = R.id.titleView;
        TextView titleView = rootView.findViewById(id);
        if (titleView == null) {
            throw missingView(rootView, id);
        }
        // The cast requires the layout root to be a FrameLayout. Any other root type throws a
        // ClassCastException here, after all the lookups have passed.
        return new ActivityHistoryBinding((FrameLayout) rootView, edtSearch, frameAds, framePlayer, ivBack, ivBackground, ivBackgroundForeground, ivClear, rcvSongs, titleView);
    }

    private static NullPointerException missingView(View rootView, int id) {
        // getResourceName returns a full name of the form package:id/entry, for example ending in
        // id/edtSearch. An id unknown to the resources throws Resources.NotFoundException instead.
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
