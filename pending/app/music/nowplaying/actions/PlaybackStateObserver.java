package app.music.nowplaying.actions;

import android.animation.ObjectAnimator;
import android.graphics.drawable.Drawable;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.music.media.library.Song;
import ui.binding.NowPlayingBinding;
import app.ui.player.ThemedBindingActivity;
import app.music.uidisplay.uidevicelist.NowPlayingState;
import com.app.music.uidisplay.uinowplaying.LVDetailPlayingActivity;
import com.app.music.uidisplay.uinowplaying.LVDetailPlayingActivityViewModel;
import app.media.ImageLoader;
import app.music.utils.extensions.CoroutineExtensionKt;
import com.app.music.utils.image.ImageUrlSource;
import com.app.music.widget.LVSquareHorizontalRoundImageView;
import com.media.util.ViewUtils;

import java.util.Objects;

import i.s.c.j_2;
import nemxinh.music.R;

/**
 * Redraws the now-playing screen from one NowPlayingState: song, duration, play button, list
 * highlight, recommendations, thumbnail animation, artwork and titles.
 */
public final class PlaybackStateObserver implements Observer {
    public final LVDetailPlayingActivity activity;

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        boolean isPlaying;
        LVDetailPlayingActivity activity = this.activity;
        NowPlayingState nowPlayingState = (NowPlayingState) obj;
        LVDetailPlayingActivity.Companion companion = LVDetailPlayingActivity.companion;
        j_2.d(activity, "this$0");
        Song song = ViewUtils.toSong(nowPlayingState.mediaMetadata);
        ((NowPlayingBinding) activity.getBinding()).playerView.setSong(song);
        String mediaId = nowPlayingState.mediaMetadata.d("android.media.metadata.MEDIA_ID");
        // Duration is shown only when a media id is present; a missing DURATION key reads as 0.
        if (!i.y.q.b(mediaId == null ? "" : mediaId)) {
            ((NowPlayingBinding) activity.getBinding()).playerView.showDuration(nowPlayingState.mediaMetadata.a_4.getLong("android.media.metadata.DURATION", 0));
        }
        int state = nowPlayingState.playbackState.a_4;
        boolean isOnline = true;
        // States 3 and 6 are treated as playing (PlaybackStateCompat playing and buffering); all
        // others show the paused control.
        if (state == 6 || state == 3) {
            isPlaying = true;
        } else {
            isPlaying = false;
        }
        ((NowPlayingBinding) activity.getBinding()).playerView.setPlayState(isPlaying);
        StackTraceElement stackTraceElement = new Throwable().getStackTrace()[1];
        ((NowPlayingBinding) activity.getBinding()).listView.updateNowPlayingState(nowPlayingState);
        LVDetailPlayingActivityViewModel viewModel = activity.getViewModel();
        String songId = nowPlayingState.mediaMetadata.d("android.media.metadata.MEDIA_ID");
        if (songId == null) {
            songId = "";
        }
        MediaMetadataCompat metadata = nowPlayingState.mediaMetadata;
        String mediaUri = metadata.d("android.media.metadata.MEDIA_URI");
        if (mediaUri == null) {
            mediaUri = "";
        }
        // A track counts as online if its URI starts with "http" or the IS_ONLINE metadata long
        // equals 1; otherwise it is offline.
        if (!i.y.q.e(mediaUri, "http", false, 2) && metadata.a_4.getLong("android.media.metadata.METADATA_KEY_IS_ONLINE", 0) != 1) {
            isOnline = false;
        }
        Objects.requireNonNull(viewModel);
        j_2.d(songId, "songId");
        // Recommendations load only when the song id differs from viewModel.sortKey, so repeated
        // state updates for the same song launch no extra IO work. An empty id is stored like any
        // other.
        if (!j_2.a((Object) songId, (Object) viewModel.sortKey)) {
            viewModel.sortKey = songId;
            StackTraceElement stackTraceElement2 = new Throwable().getStackTrace()[1];
            CoroutineExtensionKt.launchIO(new LoadRecommendCoroutine(isOnline, viewModel, songId, null));
        }
        String currentMediaId = nowPlayingState.mediaMetadata.d("android.media.metadata.MEDIA_ID");
        ThemedBindingActivity bindingActivity;
        // Artwork, animation and titles are left untouched while no media id is set, so an empty
        // session keeps the previous screen.
        if (!i.y.q.b(currentMediaId == null ? "" : currentMediaId)) {
            PlaybackStateCompat playbackState = nowPlayingState.playbackState;
            MediaMetadataCompat currentMetadata = nowPlayingState.mediaMetadata;
            int currentState = playbackState.a_4;
            // The thumbnail animator starts if idle, resumes if paused, and is left alone if
            // already running.
            if (currentState == 6 || currentState == 3) {
                ObjectAnimator animator = activity.mAnimThumbnail;
                // mAnimThumbnail must be initialised before the first state arrives; otherwise
                // j_2.l throws.
                if (animator == null) {
                    j_2.l("mAnimThumbnail");
                    throw null;
                }
                if (!animator.isRunning()) {
                    ObjectAnimator startAnimator = activity.mAnimThumbnail;
                    if (startAnimator == null) {
                        j_2.l("mAnimThumbnail");
                        throw null;
                    }
                    startAnimator.start();
                } else {
                    ObjectAnimator pausedAnimator = activity.mAnimThumbnail;
                    if (pausedAnimator == null) {
                        j_2.l("mAnimThumbnail");
                        throw null;
                    }
                    if (pausedAnimator.isPaused()) {
                        ObjectAnimator resumeAnimator = activity.mAnimThumbnail;
                        if (resumeAnimator == null) {
                            j_2.l("mAnimThumbnail");
                            throw null;
                        }
                        resumeAnimator.resume();
                    }
                }
            } else {
                ObjectAnimator animator = activity.mAnimThumbnail;
                if (animator == null) {
                    j_2.l("mAnimThumbnail");
                    throw null;
                }
                // On pause or stop the animator is paused only when running and not already
                // paused, so its rotation angle is kept for resuming.
                if (animator.isRunning()) {
                    ObjectAnimator runningAnimator = activity.mAnimThumbnail;
                    if (runningAnimator == null) {
                        j_2.l("mAnimThumbnail");
                        throw null;
                    }
                    if (!runningAnimator.isPaused()) {
                        ObjectAnimator pauseAnimator = activity.mAnimThumbnail;
                        if (pauseAnimator == null) {
                            j_2.l("mAnimThumbnail");
                            throw null;
                        }
                        pauseAnimator.pause();
                    }
                }
            }
            String iconUri = currentMetadata.d("android.media.metadata.DISPLAY_ICON_URI");
            // With a display icon URI both the thumbnail and the blurred background load from that
            // URL; circle_music and bra_nowplaying_default serve as placeholder and error images.
            if (!i.y.q.b(iconUri == null ? "" : iconUri)) {
                ImageLoader imageLoader = ImageLoader.instance;
                LVSquareHorizontalRoundImageView thumbnail = ((NowPlayingBinding) activity.getBinding()).ivThumbnail;
                String thumbnailUri = currentMetadata.d("android.media.metadata.DISPLAY_ICON_URI");
                String thumbnailUrl = thumbnailUri == null ? "" : thumbnailUri;
                Integer defaultRes = R.drawable.circle_music;
                bindingActivity = activity;
                ImageLoader.loadImage(imageLoader, activity, null, thumbnail, thumbnailUrl, 0, 0, R.drawable.circle_music, false, false, false, null, null, false, defaultRes, 8114);
                e.d.a.j_2 requestManager = e.d.a.c_2.e(bindingActivity);
                String backgroundUri = currentMetadata.d("android.media.metadata.DISPLAY_ICON_URI");
                e.d.a.i_2<Drawable> request = requestManager.p(backgroundUri == null ? "" : backgroundUri);
                request.h(R.drawable.bra_nowplaying_default);
                request.r(R.drawable.bra_nowplaying_default);
                request.a(e.d.a.r.h_2.E(new h.a.a.a.b(25, 5))).M(((NowPlayingBinding) bindingActivity.getBinding()).ivBackground);
            } else {
                bindingActivity = activity;
                String backgroundUri;
                e.d.a.i_2<Drawable> request = e.d.a.c_2.e(bindingActivity)
                        .o(new ImageUrlSource((backgroundUri = currentMetadata.d("android.media.metadata.MEDIA_URI")) == null ? "" : backgroundUri));
                request.h(R.drawable.bra_nowplaying_default);
                request.r(R.drawable.bra_nowplaying_default);
                request.a(e.d.a.r.h_2.E(new h.a.a.a.b(25, 5))).M(((NowPlayingBinding) bindingActivity.getBinding()).ivBackground);
                ImageLoader imageLoader = ImageLoader.instance;
                String thumbnailUri;
                ImageUrlSource source = new ImageUrlSource((thumbnailUri = currentMetadata.d("android.media.metadata.MEDIA_URI")) == null ? "" : thumbnailUri);
                LVSquareHorizontalRoundImageView thumbnail = ((NowPlayingBinding) bindingActivity.getBinding()).ivThumbnail;
                ImageLoader.loadImageModel(imageLoader, bindingActivity, null, thumbnail, source, 0, 0, R.drawable.circle_music, false, false,
                        R.drawable.circle_music, 434);
            }
        } else {
            bindingActivity = activity;
        }
        // Title and subtitle are set only when a media id exists; missing text becomes an empty
        // string.
        String titleMediaId = nowPlayingState.mediaMetadata.d("android.media.metadata.MEDIA_ID");
        if (!i.y.q.b(titleMediaId == null ? "" : titleMediaId)) {
            TextView textView = ((NowPlayingBinding) bindingActivity.getBinding()).tvTitle;
            String title = nowPlayingState.mediaMetadata.d("android.media.metadata.TITLE");
            if (title == null) {
                title = "";
            }
            textView.setText(title);
            TextView textView2 = ((NowPlayingBinding) bindingActivity.getBinding()).tvSubtitle;
            String subtitle = nowPlayingState.mediaMetadata.d("android.media.metadata.DISPLAY_SUBTITLE");
            textView2.setText(subtitle != null ? subtitle : "");
        }
    }

    public PlaybackStateObserver(LVDetailPlayingActivity activity) {
        this.activity = activity;
    }
}
