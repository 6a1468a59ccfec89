/*
 * Binds the activity_download layout to typed fields: a player frame, back and background images,
 * a title, and a TabLayout above a ViewPager2. inflate produces the layout root and calls bind.
 * bind looks up each child in turn, throws on the first one missing, and otherwise builds the
 * binding around the root cast to FrameLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import nemxinh.music.R;

public final class DownloadActivityBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final FrameLayout framePlayer;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final AppCompatImageView ivBackground;

    @NonNull
    public final AppCompatImageView ivBackgroundForeground;

    /**
     * The tabs and vpDownload are exposed side by side so the caller can link them. This class
     * does not connect them itself.
     */
    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final ViewPager2 vpDownload;

    public DownloadActivityBinding(@NonNull FrameLayout root, @NonNull FrameLayout framePlayer, @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivBackground, @NonNull AppCompatImageView ivBackgroundForeground, @NonNull TabLayout tabLayout, @NonNull TextView tvTitle, @NonNull ViewPager2 vpDownload) {
        this.root = root;
        this.framePlayer = framePlayer;
        this.ivBack = ivBack;
        this.ivBackground = ivBackground;
        this.ivBackgroundForeground = ivBackgroundForeground;
        this.tabLayout = tabLayout;
        this.tvTitle = tvTitle;
        this.vpDownload = vpDownload;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static DownloadActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attaching, so the root's own layout_ attributes get no parent to
        // apply to.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DownloadActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view, so the returned view is the layout root. It is
        // attached by hand below only when asked.
        View root = inflater.inflate(R.layout.activity_download, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DownloadActivityBinding bind(@NonNull View rootView) {
        // The id variable is reassigned before each lookup, so missingView always gets the id that
        // just failed. The checks run from framePlayer through to vpDownload.
        int id = R.id.framePlayer;
        // findViewById searches the whole tree under rootView, so the view may sit at any depth.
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
        id = R.id.tabLayout;
        TabLayout tabLayout = rootView.findViewById(id);
        if (tabLayout == null) {
            throw missingView(rootView, id);
        }
        id = R.id.tvTitle;
        TextView tvTitle = rootView.findViewById(id);
        if (tvTitle == null) {
            throw missingView(rootView, id);
        }
        id = R.id.vpDownload;
        ViewPager2 vpDownload = rootView.findViewById(id);
        if (vpDownload == null) {
            throw missingView(rootView, id);
        }
        // All seven children were found, so the only remaining failure is the FrameLayout cast of
        // the root.
        return new DownloadActivityBinding((FrameLayout) rootView, framePlayer, ivBack, ivBackground, ivBackgroundForeground, tabLayout, tvTitle, vpDownload);
    }

    private static NullPointerException missingView(View rootView, int id) {
        // Returns a NullPointerException whose message holds the full resource name. An id unknown
        // to the resources makes getResourceName throw a Resources.NotFoundException first.
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
