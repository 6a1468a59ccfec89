/*
 * Wraps activity_nowplaying, a FrameLayout screen with these parts: ad and disk frames, icons, a
 * round thumbnail, a ConstraintLayout main frame, a native ad view, a full player controller,
 * title and subtitle texts, and a now-playing list view. The one-argument inflate delegates with
 * no parent, and the three-argument one inflates and calls bind. bind resolves thirteen children
 * by id in a fixed order and throws at the first missing one. parentList is not looked up: bind
 * passes the root itself, so parentList and root refer to the same FrameLayout.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.app.music.modules.ads.TYNativeAdMediumView;
import com.app.music.uidisplay.uinowplaying.LVListNowPlayingView;
import com.app.music.widget.LVPlayerViewFullController;
import com.app.music.widget.LVSquareHorizontalRoundImageView;

import nemxinh.music.R;

public final class NowPlayingBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final FrameLayout frameAds;

    @NonNull
    public final FrameLayout frameDisk;

    @NonNull
    public final AppCompatImageView ivAlarm;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final AppCompatImageView ivBackground;

    @NonNull
    public final AppCompatImageView ivMore;

    @NonNull
    public final LVSquareHorizontalRoundImageView ivThumbnail;

    @NonNull
    public final ConstraintLayout mainFrame;

    @NonNull
    public final TYNativeAdMediumView nativeAd;

    /**
     * Filled by bind with the root view rather than a child, so any change made through parentList
     * applies to the whole screen root.
     */
    @NonNull
    public final FrameLayout parentList;

    /**
     * The player controller is an LVPlayerViewFullController; bind assigns the view under
     * R.id.playerView as that type.
     */
    @NonNull
    public final LVPlayerViewFullController playerView;

    @NonNull
    public final TextView tvSubtitle;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final LVListNowPlayingView viewPlaylist;

    /**
     * Every argument is stored as given, with no null or identity checks; only bind passes the
     * same object for root and parentList.
     */
    public NowPlayingBinding(@NonNull FrameLayout root, @NonNull FrameLayout frameAds, @NonNull FrameLayout frameDisk, @NonNull AppCompatImageView ivAlarm, @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivBackground, @NonNull AppCompatImageView ivMore, @NonNull LVSquareHorizontalRoundImageView ivThumbnail, @NonNull ConstraintLayout mainFrame, @NonNull TYNativeAdMediumView nativeAd, @NonNull FrameLayout parentList, @NonNull LVPlayerViewFullController playerView, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle, @NonNull LVListNowPlayingView viewPlaylist) {
        this.root = root;
        this.frameAds = frameAds;
        this.frameDisk = frameDisk;
        this.ivAlarm = ivAlarm;
        this.ivBack = ivBack;
        this.ivBackground = ivBackground;
        this.ivMore = ivMore;
        this.ivThumbnail = ivThumbnail;
        this.mainFrame = mainFrame;
        this.nativeAd = nativeAd;
        this.parentList = parentList;
        this.playerView = playerView;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
        this.viewPlaylist = viewPlaylist;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    /**
     * With no parent, layout attributes on the root produce no LayoutParams until the view is
     * added somewhere.
     */
    @NonNull
    public static NowPlayingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NowPlayingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Detached inflation returns the inflated FrameLayout, not the parent. With attachToParent
        // true, parent must be non-null since addView runs on it.
        View root = inflater.inflate(R.layout.activity_nowplaying, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NowPlayingBinding bind(@NonNull View rootView) {
        // id always holds the lookup in progress, so missingView names the first absent view. If
        // both frameDisk and nativeAd are missing, frameDisk is reported.
        int id = R.id.frameAds;
        FrameLayout frameAds = rootView.findViewById(id);
        if (frameAds == null) {
            throw missingView(rootView, id);
        }
        id = R.id.frameDisk;
        FrameLayout frameDisk = rootView.findViewById(id);
        if (frameDisk == null) {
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
        id = R.id.ivBackground;
        AppCompatImageView ivBackground = rootView.findViewById(id);
        if (ivBackground == null) {
            throw missingView(rootView, id);
        }
        id = R.id.ivMore;
        AppCompatImageView ivMore = rootView.findViewById(id);
        if (ivMore == null) {
            throw missingView(rootView, id);
        }
        id = R.id.ivThumbnail;
        // The thumbnail is assigned as an LVSquareHorizontalRoundImageView; a view of another
        // class under this id throws ClassCastException.
        LVSquareHorizontalRoundImageView ivThumbnail = rootView.findViewById(id);
        if (ivThumbnail == null) {
            throw missingView(rootView, id);
        }
        id = R.id.mainFrame;
        ConstraintLayout mainFrame = rootView.findViewById(id);
        if (mainFrame == null) {
            throw missingView(rootView, id);
        }
        id = R.id.nativeAd;
        TYNativeAdMediumView nativeAd = rootView.findViewById(id);
        if (nativeAd == null) {
            throw missingView(rootView, id);
        }
        id = R.id.playerView;
        LVPlayerViewFullController playerView = rootView.findViewById(id);
        if (playerView == null) {
            throw missingView(rootView, id);
        }
        id = R.id.tvSubtitle;
        TextView tvSubtitle = rootView.findViewById(id);
        if (tvSubtitle == null) {
            throw missingView(rootView, id);
        }
        id = R.id.tvTitle;
        TextView tvTitle = rootView.findViewById(id);
        if (tvTitle == null) {
            throw missingView(rootView, id);
        }
        // viewPlaylist is the last lookup; reaching the constructor call means all thirteen
        // children exist.
        id = R.id.viewPlaylist;
        LVListNowPlayingView viewPlaylist = rootView.findViewById(id);
        if (viewPlaylist == null) {
            throw missingView(rootView, id);
        }
        // The root is cast to FrameLayout twice, once for root and once for parentList, so both
        // fields hold the same object and a non-FrameLayout root throws ClassCastException.
        return new NowPlayingBinding((FrameLayout) rootView, frameAds, frameDisk, ivAlarm, ivBack, ivBackground, ivMore, ivThumbnail, mainFrame, nativeAd, (FrameLayout) rootView, playerView, tvSubtitle, tvTitle, viewPlaylist);
    }

    /**
     * Returns the exception for bind to throw, with the id's full resource name appended to the
     * message.
     */
    private static NullPointerException missingView(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
