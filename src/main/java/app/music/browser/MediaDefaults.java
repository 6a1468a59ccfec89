package app.music.browser;

import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import app.music.media.library.Song;
import app.prefs.AppPrefs;

import app.util.ViewUtils;

import kotlin.jvm.internal.Intrinsics;

/**
 * Fallback values posted when the controller reports null state or metadata.
 */
public final class MediaDefaults {

  public static final PlaybackStateCompat emptyPlaybackState;

  public static final MediaMetadataCompat emptyMetadata;

  static {
    PlaybackStateCompat.Builder builder = new PlaybackStateCompat.Builder();
    // STATE_NONE at position 0 with speed 0 means nothing is playing.
    builder.setState(PlaybackStateCompat.STATE_NONE, 0, 0f);
    PlaybackStateCompat emptyState = builder.build();
    Intrinsics.checkNotNullExpressionValue(emptyState, "Builder()\n    .setState(\u2026NONE, 0, 0f)\n    .build()");
    emptyPlaybackState = emptyState;

    // Starts from the last stored song when there is one
    Song recentSong = AppPrefs.instance.getRecentSong();

    MediaMetadataCompat metadata;
    if (recentSong == null) {
      metadata = null;
    } else {
      metadata = ViewUtils.toMediaMetadata(recentSong);
    }

    // When no song is stored, or toMediaMetadata gives null, the fallback has an empty media id and a duration
    // of 0.
    if (metadata == null) {
      MediaMetadataCompat.Builder metadataBuilder = new MediaMetadataCompat.Builder();
      metadataBuilder.putString("android.media.metadata.MEDIA_ID", "");
      metadataBuilder.putLong("android.media.metadata.DURATION", 0L);
      metadata = metadataBuilder.build();
      Intrinsics.checkNotNullExpressionValue(metadata, "Builder()\n            .p\u2026, 0)\n            .build()");
    }

    emptyMetadata = metadata;
  }
}
