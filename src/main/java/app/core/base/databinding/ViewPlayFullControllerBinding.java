/*
 * Binds an already inflated player-controller layout to typed view fields. bind looks up each
 * required child by resource ID under the given root and throws a NullPointerException naming the
 * first ID it cannot find; only then does it pass every view to the constructor. The root itself
 * must be a LinearLayout, since bind casts it. The object only holds references to views it was
 * given: it inflates nothing and keeps no other state.
 */
package app.core.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import nemxinh.music.R;

public final class ViewPlayFullControllerBinding implements ViewBinding {
    /**
     * The same view that was passed to bind, after the cast; getRoot returns this field.
     */
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final AppCompatImageView ivNext;

    @NonNull
    public final AppCompatImageView ivPlayOrPause;

    @NonNull
    public final AppCompatImageView ivPrevious;

    @NonNull
    public final AppCompatImageView ivRepeat;

    @NonNull
    public final AppCompatImageView ivShuffle;

    @NonNull
    public final LinearLayoutCompat lnListPlaying;

    @NonNull
    public final LottieAnimationView progressLoading;

    @NonNull
    public final AppCompatSeekBar seekBarPlayer;

    @NonNull
    public final TextView tvDuration;

    @NonNull
    public final TextView tvProgressTime;

    /**
     * Stores the views as given, with no lookups or null checks; bind is the path that verifies
     * each view exists before calling this.
     */
    public ViewPlayFullControllerBinding(@NonNull LinearLayout root, @NonNull AppCompatImageView ivNext, @NonNull AppCompatImageView ivPlayOrPause, @NonNull AppCompatImageView ivPrevious, @NonNull AppCompatImageView ivRepeat, @NonNull AppCompatImageView ivShuffle, @NonNull LinearLayoutCompat lnListPlaying, @NonNull LottieAnimationView progressLoading, @NonNull AppCompatSeekBar seekBarPlayer, @NonNull TextView tvDuration, @NonNull TextView tvProgressTime) {
        this.root = root;
        this.ivNext = ivNext;
        this.ivPlayOrPause = ivPlayOrPause;
        this.ivPrevious = ivPrevious;
        this.ivRepeat = ivRepeat;
        this.ivShuffle = ivShuffle;
        this.lnListPlaying = lnListPlaying;
        this.progressLoading = progressLoading;
        this.seekBarPlayer = seekBarPlayer;
        this.tvDuration = tvDuration;
        this.tvProgressTime = tvProgressTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * findViewById searches the whole subtree under rootView, so the views may sit at any depth.
     * Lookups run in a fixed order and stop at the first failure, so a layout lacking both
     * ivRepeat and tvDuration reports only ivRepeat.
     */
    @NonNull
    public static ViewPlayFullControllerBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup so that, when a check fails, it still holds the ID
        // that missingView turns into a name.
        int id = R.id.ivNext;
        AppCompatImageView ivNext = rootView.findViewById(id);
        if (ivNext == null) {
            throw missingView(rootView, id);
        }
        id = R.id.ivPlayOrPause;
        AppCompatImageView ivPlayOrPause = rootView.findViewById(id);
        if (ivPlayOrPause == null) {
            throw missingView(rootView, id);
        }
        id = R.id.ivPrevious;
        AppCompatImageView ivPrevious = rootView.findViewById(id);
        if (ivPrevious == null) {
            throw missingView(rootView, id);
        }
        id = R.id.ivRepeat;
        AppCompatImageView ivRepeat = rootView.findViewById(id);
        if (ivRepeat == null) {
            throw missingView(rootView, id);
        }
        id = R.id.ivShuffle;
        AppCompatImageView ivShuffle = rootView.findViewById(id);
        if (ivShuffle == null) {
            throw missingView(rootView, id);
        }
        id = R.id.lnListPlaying;
        LinearLayoutCompat lnListPlaying = rootView.findViewById(id);
        if (lnListPlaying == null) {
            throw missingView(rootView, id);
        }
        id = R.id.progressLoading;
        LottieAnimationView progressLoading = rootView.findViewById(id);
        if (progressLoading == null) {
            throw missingView(rootView, id);
        }
        id = R.id.seekBarPlayer;
        AppCompatSeekBar seekBarPlayer = rootView.findViewById(id);
        if (seekBarPlayer == null) {
            throw missingView(rootView, id);
        }
        id = R.id.tvDuration;
        TextView tvDuration = rootView.findViewById(id);
        if (tvDuration == null) {
            throw missingView(rootView, id);
        }
        id = R.id.tvProgressTime;
        TextView tvProgressTime = rootView.findViewById(id);
        if (tvProgressTime == null) {
            throw missingView(rootView, id);
        }
        // Reached only after all ten lookups succeed; the cast throws ClassCastException if the
        // root is not a LinearLayout.
        return new ViewPlayFullControllerBinding((LinearLayout) rootView, ivNext, ivPlayOrPause, ivPrevious, ivRepeat, ivShuffle, lnListPlaying, progressLoading, seekBarPlayer, tvDuration, tvProgressTime);
    }

    /**
     * Returns the exception rather than throwing it, and the caller throws; getResourceName turns
     * the int ID into its full package:type/entry name for the message.
     */
    private static NullPointerException missingView(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
