/*
 * Holds typed references to the views of the screen for adding songs to a playlist: a search bar,
 * an action bar with back, title and save, background images, a player frame, and a TabLayout
 * beside a ViewPager2. getRoot returns the root FrameLayout. The class is built only through its
 * public constructor, which receives every view already found, so it does no lookup or inflation
 * itself.
 */
package app.music.core.databinding;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.app.music.widget.ExtendedEditText;
import com.app.music.widget.LVSquareHorizontalImageView;
import com.google.android.material.tabs.TabLayout;

public final class ActivityAddSongToPlaylistBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final LinearLayoutCompat actionBar;

    /**
     * Exposed with its concrete ExtendedEditText type, so callers use that class's methods without
     * a cast.
     */
    @NonNull
    public final ExtendedEditText edtSearch;

    @NonNull
    public final FrameLayout framePlayer;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final AppCompatImageView ivBackground;

    @NonNull
    public final AppCompatImageView ivBackgroundForeground;

    /**
     * Typed as LVSquareHorizontalImageView rather than a plain ImageView, so its own methods need
     * no cast.
     */
    @NonNull
    public final LVSquareHorizontalImageView ivClear;

    @NonNull
    public final ConstraintLayout searchBar;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final TextView tvSave;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final ViewPager2 vpSongs;

    /**
     * Stores each view as given, in parameter order. Nothing checks for null, so a caller passing
     * null breaks the non-null promise every field makes to code that reads it.
     */
    public ActivityAddSongToPlaylistBinding(@NonNull FrameLayout root, @NonNull LinearLayoutCompat actionBar, @NonNull ExtendedEditText edtSearch, @NonNull FrameLayout framePlayer, @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivBackground, @NonNull AppCompatImageView ivBackgroundForeground, @NonNull LVSquareHorizontalImageView ivClear, @NonNull ConstraintLayout searchBar, @NonNull TabLayout tabLayout, @NonNull TextView tvSave, @NonNull TextView tvTitle, @NonNull ViewPager2 vpSongs) {
        this.root = root;
        this.actionBar = actionBar;
        this.edtSearch = edtSearch;
        this.framePlayer = framePlayer;
        this.ivBack = ivBack;
        this.ivBackground = ivBackground;
        this.ivBackgroundForeground = ivBackgroundForeground;
        this.ivClear = ivClear;
        this.searchBar = searchBar;
        this.tabLayout = tabLayout;
        this.tvSave = tvSave;
        this.tvTitle = tvTitle;
        this.vpSongs = vpSongs;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }
}
