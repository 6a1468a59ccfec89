/*
 * Connects to a media browser service as soon as it is constructed. Once connected, it builds a
 * MediaControllerCompat whose callbacks copy the session's metadata, playback state, shuffle and
 * repeat mode into LiveData fields. Each connect outcome is posted to connectionResult, and a
 * session "NETWORK_ERROR" event is posted to networkError. mediaController is set only in
 * onConnected, so getTransportControls throws until connectionResult has reported success. Every
 * update uses postValue, so callbacks may arrive on any thread while observers receive the value
 * later on the main thread.
 */
package app.music.browser;

import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.music.core.data.resource.Event;
import app.music.core.data.resource.Resource;
import app.music.core.data.resource.ResourceState;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MediaBrowserConnection {
  public static final Companion Companion = new Companion(null);
  public static volatile MediaBrowserConnection instance;

  /**
   * Also reused by ControllerCallback.onSessionDestroyed, so a destroyed session is reported
   * exactly like a suspended connection.
   */
  public final ConnectionCallback callback;

  public final MediaBrowserCompat browser;
  // The same browser, under the name the view-models use.
  public final MediaBrowserCompat mediaBrowser;

  /**
   * Null until onConnected runs; it is replaced on each successful reconnect.
   */
  public MediaControllerCompat mediaController;

  /**
   * Success carries true; failure, suspension and session destruction each carry an error with
   * false.
   */
  public final MutableLiveData<Event<Resource<Boolean>>> connectionResult;

  public final MutableLiveData<Event<Resource<Boolean>>> networkError;

  public final MutableLiveData<PlaybackStateCompat> playbackState;

  /**
   * The same object as playbackState, typed as LiveData so observers are handed a read-only type;
   * the metadata, shuffle and repeat fields below are paired the same way.
   */
  public final LiveData<PlaybackStateCompat> playbackStateLive;

  public final MutableLiveData<MediaMetadataCompat> metadata;

  public final LiveData<MediaMetadataCompat> metadataLive;

  public final MutableLiveData<Boolean> shuffleEnabled;

  public final LiveData<Boolean> shuffleEnabledLive;

  public final MutableLiveData<Integer> repeatMode;

  /**
   * Holds the raw repeat-mode int from the controller, for example
   * PlaybackStateCompat.REPEAT_MODE_ONE.
   */
  public final LiveData<Integer> repeatModeLive;

  public MediaBrowserConnection(Context context, ComponentName serviceComponent) {
    super();
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(serviceComponent, "serviceComponent");

    connectionResult = new MutableLiveData<Event<Resource<Boolean>>>();

    networkError = new MutableLiveData<Event<Resource<Boolean>>>();

    playbackState = new MutableLiveData<PlaybackStateCompat>();

    playbackStateLive = playbackState;

    metadata = new MutableLiveData<MediaMetadataCompat>();

    metadataLive = metadata;

    shuffleEnabled = new MutableLiveData<Boolean>();

    shuffleEnabledLive = shuffleEnabled;

    repeatMode = new MutableLiveData<Integer>();

    repeatModeLive = repeatMode;

    // Built before the browser because the MediaBrowserCompat constructor takes it; connect() only
    // starts the work, and the outcome arrives later through this callback.
    this.callback = new MediaBrowserConnection.ConnectionCallback(context);
    MediaBrowserCompat mediaBrowser = new MediaBrowserCompat(context, serviceComponent,
            callback, null);

    Log.d("MediaBrowserCompat", "Connecting to a MediaBrowserService.");
    mediaBrowser.connect();

    browser = mediaBrowser;
    this.mediaBrowser = mediaBrowser;
  }

  /**
   * Throws an UninitializedPropertyAccessException if called before the first successful
   * connection.
   */
  public final MediaControllerCompat.TransportControls getTransportControls() {
    MediaControllerCompat controller = mediaController;
    if (controller == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mediaController");
      throw null;
    }

    MediaControllerCompat.TransportControls transportControls = controller.getTransportControls();
    Intrinsics.checkNotNullExpressionValue(transportControls, "mediaController.transportControls");
    return transportControls;
  }

  public static final class Companion {
    public Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }

  public final class ConnectionCallback extends MediaBrowserCompat.ConnectionCallback {
    public final Context context;

    public ConnectionCallback(Context context) {
      super();
      Intrinsics.checkNotNullParameter(MediaBrowserConnection.this, "this$0");
      Intrinsics.checkNotNullParameter(context, "context");
      this.context = context;
    }

    @Override
    public void onConnected() {
      String log = "CONNECTED";
      Log.d("MusicServiceConnection", log);
      MediaBrowserConnection connection = MediaBrowserConnection.this;
      Context controllerContext = context;
      // The session token exists only after the browser has connected, which is why the controller
      // is built here and not in the constructor.
      MediaSessionCompat.Token token = connection.browser.getSessionToken();
      MediaControllerCompat controller = new MediaControllerCompat(controllerContext, token);
      // This registered instance receives all later session changes.
      controller.registerCallback(new MediaBrowserConnection.ControllerCallback());
      // The session tells its callbacks only of later changes: a connection made while a song is
      // loaded (the now-playing screen's own) takes the current song and state from the controller.
      MediaBrowserConnection.ControllerCallback current = new MediaBrowserConnection.ControllerCallback();
      MediaMetadataCompat loaded = controller.getMetadata();
      // Metadata whose media id is null or "" is skipped, leaving metadata and playbackState at
      // whatever they last held.
      if (loaded != null && !TextUtils.isEmpty(loaded.getString("android.media.metadata.MEDIA_ID"))) {
        current.onMetadataChanged(loaded);
        // The controller may return a null state; onPlaybackStateChanged turns that into the empty
        // STATE_NONE default.
        current.onPlaybackStateChanged(controller.getPlaybackState());
      }
      Intrinsics.checkNotNullParameter(controller, "<set-?>");
      connection.mediaController = controller;

      MutableLiveData<Event<Resource<Boolean>>> result = MediaBrowserConnection.this.connectionResult;
      Boolean connected = true;

      ResourceState status = ResourceState.STATE_SUCCESS;
      Resource<Boolean> resource = new Resource<>(status, connected, null);
      // postValue is used because this callback need not run on the main thread.
      result.postValue(new Event<>(resource));
    }

    @Override
    public void onConnectionFailed() {
      String log = "FAILED";
      Log.d("MusicServiceConnection", log);
      MutableLiveData<Event<Resource<Boolean>>> result = MediaBrowserConnection.this.connectionResult;
      String message = "Couldn't connect to media browser";
      Resource<Boolean> resource = Resource.Companion.error(message, false);
      result.postValue(new Event<>(resource));
    }

    @Override
    public void onConnectionSuspended() {
      String log = "SUSPENDED";
      Log.d("MusicServiceConnection", log);
      MutableLiveData<Event<Resource<Boolean>>> result = MediaBrowserConnection.this.connectionResult;
      // Suspension is posted as an error, so observers handle it the same way as a failed
      // connection.
      String message = "The connection was suspended";
      Resource<Boolean> resource = Resource.Companion.error(message, false);
      result.postValue(new Event<>(resource));
    }
  }

  public final class ControllerCallback extends MediaControllerCompat.Callback {
    public ControllerCallback() {
      super();
      Intrinsics.checkNotNullParameter(MediaBrowserConnection.this, "this$0");
    }

    @Override
    public void onMetadataChanged(MediaMetadataCompat metadata) {
      String log;
      if (metadata == null) {
        log = null;
      } else {
        String title = metadata.getString("android.media.metadata.TITLE");
        title = title == null ? "" : title;
        log = title;
      }

      log = "metadata "
              + log;

      // Example: a null argument leaves mediaId null and posts MediaDefaults.emptyMetadata;
      // metadata without a MEDIA_ID gets "" and is still posted as is.
      MutableLiveData<MediaMetadataCompat> metadataData = MediaBrowserConnection.this.metadata;

      // Without metadata the empty defaults are posted; a missing media id counts as ""
      String mediaId = null;
      if (metadata != null) {
        mediaId = metadata.getString("android.media.metadata.MEDIA_ID");
        if (mediaId == null) {
          mediaId = "";
        }
      }
      metadataData.postValue(mediaId == null ? MediaDefaults.emptyMetadata : metadata);
    }

    @Override
    public void onPlaybackStateChanged(PlaybackStateCompat state) {

      MutableLiveData<PlaybackStateCompat> stateData = MediaBrowserConnection.this.playbackState;
      PlaybackStateCompat newState;
      // A null state becomes the shared STATE_NONE default, so observers never receive null from
      // this path.
      if (state == null) {
        newState = MediaDefaults.emptyPlaybackState;
      } else {
        newState = state;
      }

      stateData.postValue(newState);
    }

    @Override
    public void onRepeatModeChanged(int mode) {
      super.onRepeatModeChanged(mode);
      // Forwarded without mapping; the int is boxed for the LiveData.
      MediaBrowserConnection.this.repeatMode.postValue(mode);
    }

    @Override
    public void onSessionDestroyed() {
      MediaBrowserConnection.this.callback.onConnectionSuspended();
    }

    @Override
    public void onSessionEvent(String event, Bundle extras) {
      super.onSessionEvent(event, extras);
      // areEqual handles a null event name; only the exact string "NETWORK_ERROR" triggers the
      // post.
      if (Intrinsics.areEqual(event, "NETWORK_ERROR")) {
        // The error Resource carries null data, unlike the connection errors, which carry false.
        MediaBrowserConnection.this.networkError.postValue(new Event<>(Resource.Companion.error("Couldn't connect to the server. Please check your internet connection.", null)));
      }
    }

    @Override
    public void onShuffleModeChanged(int shuffleMode) {
      super.onShuffleModeChanged(shuffleMode);
      // Any mode other than SHUFFLE_MODE_NONE, such as SHUFFLE_MODE_ALL or SHUFFLE_MODE_GROUP,
      // maps to true.
      MediaBrowserConnection.this.shuffleEnabled.postValue(shuffleMode != PlaybackStateCompat.SHUFFLE_MODE_NONE);
    }
  }
}
