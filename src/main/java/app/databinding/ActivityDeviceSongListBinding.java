/*
 * Inflates or binds the device song list layout and exposes its child views as typed fields. Both
 * inflate overloads end in bind, which finds each required view by resource ID and throws a
 * NullPointerException naming the first one missing. It then builds the binding around a root that
 * must be a FrameLayout. The object holds only view references and no other state.
 */
package app.databinding;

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

import nemxinh.music.R;

public final class ActivityDeviceSongListBinding implements ViewBinding {
    /**
     * Same view as the inflated or bound root, after the cast; getRoot returns it.
     */
    @NonNull
    public final FrameLayout root;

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

    @NonNull
    public final RecyclerView rcvSongs;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView tvPlayAll;

    public ActivityDeviceSongListBinding(@NonNull FrameLayout root, @NonNull FrameLayout frameAds, @NonNull FrameLayout framePlayer, @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivBackground, @NonNull AppCompatImageView ivBackgroundForeground, @NonNull RecyclerView rcvSongs, @NonNull TextView titleText, @NonNull TextView tvPlayAll) {
        this.root = root;
        this.frameAds = frameAds;
        this.framePlayer = framePlayer;
        this.ivBack = ivBack;
        this.ivBackground = ivBackground;
        this.ivBackgroundForeground = ivBackgroundForeground;
        this.rcvSongs = rcvSongs;
        this.titleText = titleText;
        this.tvPlayAll = tvPlayAll;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityDeviceSongListBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout params declared on the XML root are not resolved against any
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDeviceSongListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached and adding afterwards keeps the inflated root as the view handed to
        // bind; inflating with attachToRoot true would return the parent instead.
        View root = inflater.inflate(R.layout.activity_device_song_list, parent, false);
        // A true attachToParent with a null parent fails with a NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in a fixed order over rootView's subtree and stop at the first missing view, so
     * if frameAds and rcvSongs are both absent only frameAds is reported.
     */
    @NonNull
    public static ActivityDeviceSongListBinding bind(@NonNull View rootView) {
        int id = R.id.frameAds;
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
        id = R.id.rcvSongs;
        RecyclerView rcvSongs = rootView.findViewById(id);
        if (rcvSongs == null) {
            throw missingView(rootView, id);
        }
        id = R.id.titleText;
        TextView titleText = rootView.findViewById(id);
        if (titleText == null) {
            throw missingView(rootView, id);
        }
        id = R.id.tvPlayAll;
        TextView tvPlayAll = rootView.findViewById(id);
        if (tvPlayAll == null) {
            throw missingView(rootView, id);
        }
        // Runs only after all eight lookups succeed; the cast throws ClassCastException if the
        // root is not a FrameLayout.
        return new ActivityDeviceSongListBinding((FrameLayout) rootView, frameAds, framePlayer, ivBack, ivBackground, ivBackgroundForeground, rcvSongs, titleText, tvPlayAll);
    }

    /**
     * Built here and thrown by the caller; getResourceName gives the full package:type/entry name
     * of the missing ID.
     */
    private static NullPointerException missingView(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
