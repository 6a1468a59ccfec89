/*
 * ActivityTrendingBinding gives typed, non-null access to the views of the activity_trending
 * layout. Callers either inflate the layout through one of the inflate overloads or pass an
 * existing view to bind. Both paths end in bind, which looks up each required view by id and fails
 * at once if any is absent. The resulting instance only stores references and exposes the
 * top-level view through getRoot.
 */
package app.music.player.databinding;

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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import nemxinh.music.R;

public final class ActivityTrendingBinding implements ViewBinding {
    /**
     * This is the top-level view of the layout; bind fills it by casting the view it is given to
     * FrameLayout.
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
    public final LinearLayoutCompat lnError;

    @NonNull
    public final RecyclerView rcvSongs;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    /**
     * This is held as a plain View, so a view of any type with this id satisfies bind.
     */
    @NonNull
    public final View spaceAds;

    @NonNull
    public final TextView tvError;

    @NonNull
    public final TextView tvPlayAll;

    @NonNull
    public final TextView tvRetry;

    @NonNull
    public final TextView tvTitle;

    /**
     * The constructor only stores references and performs no lookup or null check, so direct
     * callers must supply real views.
     */
    public ActivityTrendingBinding(@NonNull FrameLayout root, @NonNull FrameLayout frameAds, @NonNull FrameLayout framePlayer, @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivBackground, @NonNull AppCompatImageView ivBackgroundForeground, @NonNull LinearLayoutCompat lnError, @NonNull RecyclerView rcvSongs, @NonNull SwipeRefreshLayout refreshLayout, @NonNull View spaceAds, @NonNull TextView tvError, @NonNull TextView tvPlayAll, @NonNull TextView tvRetry, @NonNull TextView tvTitle) {
        this.root = root;
        this.frameAds = frameAds;
        this.framePlayer = framePlayer;
        this.ivBack = ivBack;
        this.ivBackground = ivBackground;
        this.ivBackgroundForeground = ivBackgroundForeground;
        this.lnError = lnError;
        this.rcvSongs = rcvSongs;
        this.refreshLayout = refreshLayout;
        this.spaceAds = spaceAds;
        this.tvError = tvError;
        this.tvPlayAll = tvPlayAll;
        this.tvRetry = tvRetry;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    /**
     * With no parent, the inflater creates no layout params for the root from its XML layout
     * attributes.
     */
    @NonNull
    public static ActivityTrendingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTrendingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // This inflates with attach set to false and then attaches by hand below, so the returned
        // binding always wraps the inflated root rather than the parent.
        View root = inflater.inflate(R.layout.activity_trending, parent, false);
        if (attachToParent) {
            // When attachToParent is true the parent must be non-null, otherwise this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTrendingBinding bind(@NonNull View rootView) {
        // The id variable is reassigned before each lookup, so missingView always names the view
        // that was actually absent. Lookups run in a fixed order, and the first missing view
        // aborts the bind.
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
        id = R.id.refreshLayout;
        SwipeRefreshLayout refreshLayout = rootView.findViewById(id);
        if (refreshLayout == null) {
            throw missingView(rootView, id);
        }
        id = R.id.spaceAds;
        View spaceAds = rootView.findViewById(id);
        if (spaceAds == null) {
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
        id = R.id.tvRetry;
        TextView tvRetry = rootView.findViewById(id);
        if (tvRetry == null) {
            throw missingView(rootView, id);
        }
        id = R.id.tvTitle;
        TextView tvTitle = rootView.findViewById(id);
        if (tvTitle == null) {
            throw missingView(rootView, id);
        }
        // rootView must itself be a FrameLayout, otherwise this cast throws ClassCastException
        // after every lookup has succeeded.
        return new ActivityTrendingBinding((FrameLayout) rootView, frameAds, framePlayer, ivBack, ivBackground, ivBackgroundForeground, lnError, rcvSongs, refreshLayout, spaceAds, tvError, tvPlayAll, tvRetry, tvTitle);
    }

    /**
     * Returns the exception for the caller to throw, so each check reads as one throw statement.
     * The message names the resource entry of the id, such as a name ending in id/tvTitle.
     */
    private static NullPointerException missingView(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
