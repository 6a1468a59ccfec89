/*
 * Shows a compact player bar: it inflates the view_player layout, collects its eight child views
 * into a PlayerBinding and fills them from a Song. Every constructor ends in the three-argument
 * one, which builds the binding and wires the close button. setSong updates the title, artist,
 * progress maximum and artwork, then installs the play/pause click. Both click handlers go to the
 * PlayerActionCallback from getOnPlayerAction and do nothing when it is null. setIsLoading and
 * setPlayState only change what the play control shows.
 */
package app.ui.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.makeramen.roundedimageview.RoundedImageView;

import app.media.ImageLoader;
import app.music.utils.model.ImageUrlSource;
import app.music.media.library.Song;
import app.util.ViewUtils;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import nemxinh.music.R;
import ui.binding.PlayerBinding;

public final class PlayerView extends BasePlayerView {
    /**
     * Assigned only once every child view has been found; if any lookup fails, the constructor
     * throws, so a built PlayerView always has a complete binding.
     */
    public final PlayerBinding binding;

    /**
     * Default-argument bridge: mask bit 2 replaces attributeSet with null and bit 4 replaces
     * defStyleAttr with 0, so mask 6 applies both defaults.
     */
    public PlayerView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    @Override
    public void setIsLoading(boolean isLoading) {
        // Pausing the animation when loading ends means it stops running once it is hidden.
        if (isLoading) {
            binding.progressLoading.playAnimation();
        } else {
            binding.progressLoading.pauseAnimation();
        }
        final LottieAnimationView progressLoading = binding.progressLoading;
        Intrinsics.checkNotNullExpressionValue(progressLoading, "mViewBinding.progressLoading");
        // The loading animation and the play/pause button are shown one at a time, so a loading
        // state never offers a tappable play button.
        ViewUtils.setVisibleOrGone(progressLoading, isLoading, 0, 2);
        final AppCompatImageView playOrPause = binding.ivPlayOrPause;
        Intrinsics.checkNotNullExpressionValue(playOrPause, "mViewBinding.ivPlayOrPause");
        ViewUtils.setVisibleOrGone(playOrPause, !isLoading, 0, 2);
    }

    @Override
    public void setPlayState(boolean isPlaying) {
        // While playing, the button shows the pause icon; otherwise it shows the play icon.
        binding.ivPlayOrPause.setImageResource(isPlaying ? R.drawable.icc_notification_pause : R.drawable.icc_notification_play);
    }

    @Override
    public void setSong(Song song) {
        Intrinsics.checkNotNullParameter(song, "song");
        // The song is stored with setCurrentSong before the click listener is installed, because
        // that listener reads getCurrentSong when it is tapped.
        super.setSong(song);
        setCurrentSong(song);
        binding.tvTitle.setText(song.title);
        binding.tvOwner.setText(song.artist);
        // The duration is divided by 1000 before it becomes the bar's maximum; for example, 215000
        // gives a maximum of 215.
        binding.progressPlayer.setMax((int) (song.duration / 1000));
        // When thumbnailUrl is blank, the art is loaded from song.uri instead; both paths ask
        // for a 40dp square and use the same placeholder.
        if (!StringsKt.isBlank(song.thumbnail)) {
            ImageLoader.instance.loadImage(getContext(), null, binding.ivThumbnail, song.thumbnail, (int) ViewUtils.dpToPx(getContext(), 40.0f), (int) ViewUtils.dpToPx(getContext(), 40.0f), R.drawable.i_thumb_default, true, false, false, (bitmap, success) -> Unit.INSTANCE, (bitmap, success, url) -> Unit.INSTANCE, false, R.drawable.i_thumb_default);
        } else {
            ImageLoader.instance.loadImageFromSource(getContext(), null, binding.ivThumbnail, new ImageUrlSource(song.source), (int) ViewUtils.dpToPx(getContext(), 40.0f), (int) ViewUtils.dpToPx(getContext(), 40.0f), R.drawable.i_thumb_default, true, false, R.drawable.i_thumb_default);
        }
        AppCompatImageView playOrPause = binding.ivPlayOrPause;
        Intrinsics.checkNotNullExpressionValue(playOrPause, "mViewBinding.ivPlayOrPause");
        // A new listener is set on every setSong call. It looks up the song when tapped rather
        // than capturing it, so it sends whatever song is current at that moment.
        ViewUtils.setOnClickAction(playOrPause, it -> {
            PlayerActionCallback actionCallback = this.getOnPlayerAction();
            if (actionCallback != null) {
                actionCallback.onPlayOrPause(this.getCurrentSong());
            }
            return Unit.INSTANCE;
        });
    }

    public PlayerView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public PlayerView(Context context) {
        this(context, null, 0, 6, null);
    }


    public PlayerView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        // The layout is inflated without attaching it, then added as a child, so the view returned
        // is the layout root that the binding wraps.
        View view = LayoutInflater.from(context).inflate(R.layout.view_player, this, false);

        addView(view);
        // id of the view being looked up, reported if it is missing
        int missingId = R.id.ivClose;
        // Each nested lookup first stores its own id in missingId. The first null therefore leaves
        // that view's id for the error below; for example, a missing ivThumbnail reports
        // R.id.ivThumbnail.
        AppCompatImageView closeView = (AppCompatImageView) view.findViewById(R.id.ivClose);
        if (closeView != null) {
            missingId = R.id.ivPlayOrPause;
            AppCompatImageView ivPlayOrPause = (AppCompatImageView) view.findViewById(R.id.ivPlayOrPause);
            if (ivPlayOrPause != null) {
                missingId = R.id.ivThumbnail;
                RoundedImageView ivThumbnail = (RoundedImageView) view.findViewById(R.id.ivThumbnail);
                if (ivThumbnail != null) {
                    missingId = R.id.progressLoading;
                    LottieAnimationView progressLoading = (LottieAnimationView) view.findViewById(R.id.progressLoading);
                    if (progressLoading != null) {
                        missingId = R.id.progressPlayer;
                        ProgressBar progressPlayer = (ProgressBar) view.findViewById(R.id.progressPlayer);
                        if (progressPlayer != null) {
                            missingId = R.id.tvOwner;
                            AppCompatTextView tvOwner = (AppCompatTextView) view.findViewById(R.id.tvOwner);
                            if (tvOwner != null) {
                                missingId = R.id.tvTitle;
                                AppCompatTextView tvTitle = (AppCompatTextView) view.findViewById(R.id.tvTitle);
                                if (tvTitle != null) {
                                    // The root of view_player must be a LinearLayoutCompat, or
                                    // this cast throws ClassCastException.
                                    this.binding = new PlayerBinding((LinearLayoutCompat) view, closeView, ivPlayOrPause, ivThumbnail, progressLoading, progressPlayer, tvOwner, tvTitle);

                                    // The bar starts empty, at 0 out of 100, until setSong sets
                                    // the maximum from the song's duration.
                                    binding.progressPlayer.setMax(100);
                                    binding.progressPlayer.setProgress(0);
                                    AppCompatImageView ivClose = binding.ivClose;
                                    Intrinsics.checkNotNullExpressionValue(ivClose, "mViewBinding.ivClose");
                                    // A close tap only calls onClose; the play and loading states
                                    // are left unchanged.
                                    ViewUtils.setOnClickAction(ivClose, it -> {
                                        PlayerActionCallback actionCallback = PlayerView.this.getOnPlayerAction();
                                        if (actionCallback != null) {
                                            actionCallback.onClose();
                                        }
                                        return Unit.INSTANCE;
                                    });
                                    // Putting the title in the selected state lets a marquee
                                    // ellipsize scroll it, if the layout uses one.
                                    binding.tvTitle.setSelected(true);
                                    // Returning here skips the exception, which is reached only
                                    // when some lookup returned null.
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full resource name of the missing id, so the message names the
        // exact view.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));

    }


}
