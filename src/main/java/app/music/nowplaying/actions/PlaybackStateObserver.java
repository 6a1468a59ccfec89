/*
 * Keeps the now-playing screen in step with each emitted NowPlayingState. The metadata is turned
 * into a Song for the player view, the duration is shown, play or pause is set from the playback
 * state, and the whole state goes to the playlist view. When the media id differs from the view
 * model's sortKey, the id is stored and a recommendation load is launched. For a non-blank media
 * id it then starts, resumes or pauses the thumbnail animator, loads the thumbnail and a blurred
 * background, and sets title and subtitle.
 */
package app.music.nowplaying.actions;

import android.animation.ObjectAnimator;
import android.graphics.drawable.Drawable;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import jp.wasabeef.glide.transformations.BlurTransformation;

import app.music.media.library.Song;
import ui.binding.NowPlayingBinding;
import app.ui.player.ThemedBindingActivity;
import app.music.uidisplay.uidevicelist.NowPlayingState;
import com.app.music.uidisplay.uinowplaying.LVDetailPlayingActivity;
import com.app.music.uidisplay.uinowplaying.LVDetailPlayingActivityViewModel;
import app.media.ImageLoader;
import app.music.utils.extensions.CoroutineExtensionKt;
import app.music.utils.model.ImageUrlSource;
import com.app.music.widget.LVSquareHorizontalRoundImageView;
import app.util.ViewUtils;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import nemxinh.music.R;

public final class PlaybackStateObserver implements Observer {
    public final LVDetailPlayingActivity activity;

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        boolean isPlaying;
        // Each emission is cast to NowPlayingState; its mediaMetadata and playbackState are used
        // below without null checks.
        NowPlayingState nowPlayingState = (NowPlayingState) obj;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Song song = ViewUtils.toSongFromMetadata(nowPlayingState.mediaMetadata);
        activity.getBinding().playerView.setSong(song);
        String mediaId = nowPlayingState.mediaMetadata.getString("android.media.metadata.MEDIA_ID");
        // Duration is shown only when a media id is present; a null id is read as "" and a blank
        // id skips the call.
        if (!StringsKt.isBlank(mediaId == null ? "" : mediaId)) {
            activity.getBinding().playerView.showDuration(nowPlayingState.mediaMetadata.getLong("android.media.metadata.DURATION"));
        }
        int state = nowPlayingState.playbackState.getState();
        // isOnline starts true and is cleared further down only when the URI does not start with
        // "http" and the online flag is not 1.
        boolean isOnline = true;
        // Buffering counts as playing, so the player view shows the playing state while a track
        // loads; paused, stopped and all other states give false.
        if (state == PlaybackStateCompat.STATE_BUFFERING || state == PlaybackStateCompat.STATE_PLAYING) {
            isPlaying = true;
        } else {
            isPlaying = false;
        }
        activity.getBinding().playerView.setPlayState(isPlaying);
        activity.getBinding().viewPlaylist.updateNowPlaying(nowPlayingState);
        LVDetailPlayingActivityViewModel viewModel = activity.getViewModel();
        String songId = nowPlayingState.mediaMetadata.getString("android.media.metadata.MEDIA_ID");
        if (songId == null) {
            songId = "";
        }
        MediaMetadataCompat metadata = nowPlayingState.mediaMetadata;
        String mediaUri = metadata.getString("android.media.metadata.MEDIA_URI");
        if (mediaUri == null) {
            mediaUri = "";
        }
        if (!StringsKt.startsWith(mediaUri, "http", false) && metadata.getLong("android.media.metadata.METADATA_KEY_IS_ONLINE") != 1) {
            isOnline = false;
        }
        Objects.requireNonNull(viewModel);
        Intrinsics.checkNotNullParameter(songId, "songId");
        // sortKey remembers the song id last used for a recommendation load, so repeated emissions
        // for one song, such as play and pause changes, launch nothing new; any change of id,
        // including to "", starts one load.
        if (!Intrinsics.areEqual(songId, viewModel.sortKey)) {
            viewModel.sortKey = songId;
            // Copied into effectively final locals for capture by the lambda; the online flag is
            // passed to loadRecommendSong as its first argument.
            boolean enablePlayNext = isOnline;
            String recommendId = songId;
            CoroutineExtensionKt.launchIO((scope, continuation) -> LoadRecommendCoroutineKt.loadRecommendSong(enablePlayNext, viewModel, recommendId, continuation));
        }
        String currentMediaId = nowPlayingState.mediaMetadata.getString("android.media.metadata.MEDIA_ID");
        ThemedBindingActivity bindingActivity;
        // The animation and image steps need a non-blank media id; otherwise bindingActivity is
        // only set, for the title step that follows.
        if (!StringsKt.isBlank(currentMediaId == null ? "" : currentMediaId)) {
            PlaybackStateCompat playbackState = nowPlayingState.playbackState;
            MediaMetadataCompat currentMetadata = nowPlayingState.mediaMetadata;
            int currentState = playbackState.getState();
            if (currentState == PlaybackStateCompat.STATE_BUFFERING || currentState == PlaybackStateCompat.STATE_PLAYING) {
                ObjectAnimator animator = activity.mAnimThumbnail;
                // mAnimThumbnail must be initialised before the first state arrives; otherwise
                // Intrinsics.throwUninitializedPropertyAccessException throws.
                if (animator == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mAnimThumbnail");
                    throw null;
                }
                // While playing, an animator that is not running is started, and a running one
                // that is paused is resumed; a running, unpaused one is left alone.
                if (!animator.isRunning()) {
                    ObjectAnimator startAnimator = activity.mAnimThumbnail;
                    if (startAnimator == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mAnimThumbnail");
                        throw null;
                    }
                    startAnimator.start();
                } else {
                    ObjectAnimator pausedAnimator = activity.mAnimThumbnail;
                    if (pausedAnimator == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mAnimThumbnail");
                        throw null;
                    }
                    if (pausedAnimator.isPaused()) {
                        ObjectAnimator resumeAnimator = activity.mAnimThumbnail;
                        if (resumeAnimator == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mAnimThumbnail");
                            throw null;
                        }
                        resumeAnimator.resume();
                    }
                }
            } else {
                // When not playing, a running animator is paused unless it already is, so a later
                // resume continues from the same point; an animator that is not running is left as
                // is.
                ObjectAnimator animator = activity.mAnimThumbnail;
                if (animator == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mAnimThumbnail");
                    throw null;
                }
                if (animator.isRunning()) {
                    ObjectAnimator runningAnimator = activity.mAnimThumbnail;
                    if (runningAnimator == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mAnimThumbnail");
                        throw null;
                    }
                    if (!runningAnimator.isPaused()) {
                        ObjectAnimator pauseAnimator = activity.mAnimThumbnail;
                        if (pauseAnimator == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mAnimThumbnail");
                            throw null;
                        }
                        pauseAnimator.pause();
                    }
                }
            }
            String iconUri = currentMetadata.getString("android.media.metadata.DISPLAY_ICON_URI");
            // With a display icon URI, that URI feeds both the thumbnail and the blurred
            // background; without one, both load from MEDIA_URI wrapped in ImageUrlSource.
            if (!StringsKt.isBlank(iconUri == null ? "" : iconUri)) {
                ImageLoader imageLoader = ImageLoader.instance;
                LVSquareHorizontalRoundImageView thumbnail = activity.getBinding().ivThumbnail;
                String thumbnailUri = currentMetadata.getString("android.media.metadata.DISPLAY_ICON_URI");
                String thumbnailUrl = thumbnailUri == null ? "" : thumbnailUri;
                Integer defaultRes = R.drawable.circle_music;
                bindingActivity = activity;
                // Both callbacks ignore their arguments and return Unit, so nothing here reacts to
                // the outcome of the thumbnail load; circle_music is given as the default
                // drawable.
                imageLoader.loadImage(activity, null, thumbnail, thumbnailUrl, Integer.MIN_VALUE, Integer.MIN_VALUE, R.drawable.circle_music, true, false, false, (bitmap, success) -> Unit.INSTANCE, (bitmap, success, url) -> Unit.INSTANCE, false, defaultRes);
                RequestManager requestManager = Glide.with(bindingActivity);
                String backgroundUri = currentMetadata.getString("android.media.metadata.DISPLAY_ICON_URI");
                RequestBuilder<Drawable> request = requestManager.load(backgroundUri == null ? "" : backgroundUri);
                // The same default drawable serves as error and placeholder image for the
                // background.
                request.error(R.drawable.bra_nowplaying_default);
                request.placeholder(R.drawable.bra_nowplaying_default);
                // BlurTransformation(25, 5) blurs with radius 25 after downscaling by a sampling
                // factor of 5, so the background is a soft, low-detail copy of the artwork.
                request.apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 5))).into(((NowPlayingBinding) bindingActivity.getBinding()).ivBackground);
            } else {
                bindingActivity = activity;
                String backgroundUri;
                // Same blur and default drawables as the icon branch, but the source is MEDIA_URI;
                // a null URI becomes "" before wrapping.
                RequestBuilder<Drawable> request = Glide.with(bindingActivity)
                        .load(new ImageUrlSource((backgroundUri = currentMetadata.getString("android.media.metadata.MEDIA_URI")) == null ? "" : backgroundUri));
                request.error(R.drawable.bra_nowplaying_default);
                request.placeholder(R.drawable.bra_nowplaying_default);
                request.apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 5))).into(((NowPlayingBinding) bindingActivity.getBinding()).ivBackground);
                ImageLoader imageLoader = ImageLoader.instance;
                String thumbnailUri;
                ImageUrlSource source = new ImageUrlSource((thumbnailUri = currentMetadata.getString("android.media.metadata.MEDIA_URI")) == null ? "" : thumbnailUri);
                LVSquareHorizontalRoundImageView thumbnail = ((NowPlayingBinding) bindingActivity.getBinding()).ivThumbnail;
                // The thumbnail comes from the same MEDIA_URI source, with circle_music as its
                // default.
                imageLoader.loadImageFromSource(bindingActivity, null, thumbnail, source, Integer.MIN_VALUE, Integer.MIN_VALUE, R.drawable.circle_music, true, false,
                        R.drawable.circle_music);
            }
        } else {
            bindingActivity = activity;
        }
        String titleMediaId = nowPlayingState.mediaMetadata.getString("android.media.metadata.MEDIA_ID");
        // Title and subtitle are set only for a non-blank media id; a missing TITLE or
        // DISPLAY_SUBTITLE shows as empty text.
        if (!StringsKt.isBlank(titleMediaId == null ? "" : titleMediaId)) {
            TextView titleView = ((NowPlayingBinding) bindingActivity.getBinding()).tvTitle;
            String title = nowPlayingState.mediaMetadata.getString("android.media.metadata.TITLE");
            if (title == null) {
                title = "";
            }
            titleView.setText(title);
            TextView subtitleView = ((NowPlayingBinding) bindingActivity.getBinding()).tvSubtitle;
            String subtitle = nowPlayingState.mediaMetadata.getString("android.media.metadata.DISPLAY_SUBTITLE");
            subtitleView.setText(subtitle != null ? subtitle : "");
        }
    }

    public PlaybackStateObserver(LVDetailPlayingActivity activity) {
        this.activity = activity;
    }
}
