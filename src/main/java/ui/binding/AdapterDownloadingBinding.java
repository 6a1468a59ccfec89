/*
 * Holds typed views for one download row: a thumbnail, a file name, a progress bar with progress
 * text, a status or speed text, and pause-or-resume and remove buttons. Everything is supplied
 * through the constructor, and getRoot returns the row container.
 */
package ui.binding;

import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class AdapterDownloadingBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat root;

    @NonNull
    public final AppCompatImageView ivPauseOrResume;

    @NonNull
    public final AppCompatImageView ivRemove;

    @NonNull
    public final AppCompatImageView ivThumbnail;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView tvFileName;

    @NonNull
    public final TextView tvProgress;

    @NonNull
    public final TextView tvStatusOrSpeed;

    /**
     * The arguments are stored in the order given, and all of them are required to be non-null.
     */
    public AdapterDownloadingBinding(@NonNull LinearLayoutCompat root, @NonNull AppCompatImageView ivPauseOrResume, @NonNull AppCompatImageView ivRemove, @NonNull AppCompatImageView ivThumbnail, @NonNull ProgressBar progressBar, @NonNull TextView tvFileName, @NonNull TextView tvProgress, @NonNull TextView tvStatusOrSpeed) {
        this.root = root;
        this.ivPauseOrResume = ivPauseOrResume;
        this.ivRemove = ivRemove;
        this.ivThumbnail = ivThumbnail;
        this.progressBar = progressBar;
        this.tvFileName = tvFileName;
        this.tvProgress = tvProgress;
        this.tvStatusOrSpeed = tvStatusOrSpeed;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        // Returns the LinearLayoutCompat row root that was handed to the constructor.
        return root;
    }
}
