package app.music.nowplaying.actions;

import android.support.v4.media.session.MediaControllerCompat;

import app.music.media.events.PreviousMediaEvent;
import app.music.media.events.NextMediaEvent;
import app.music.media.library.Song;
import com.app.music.uidisplay.uibase.LVBaseViewModel;
import com.app.music.uidisplay.uinowplaying.LVDetailPlayingActivity;
import app.ui.dialog.BasePlayerView;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;

/**
 * Sends player button actions to the activity's view model and media controller.
 */
public final class PlayerControlCallback extends BasePlayerView.PlayerActionCallback {
    public final LVDetailPlayingActivity activity;

    @Override // app.ui.dialog.BasePlayerView.PlayerActionCallback
    public void onNextClicked() {
        Objects.requireNonNull(activity.getViewModel());
        // Posted as a NextMediaEvent on the event bus; the media controller is not called.
        EventBus.getDefault().post(new NextMediaEvent());
    }

    @Override // app.ui.dialog.BasePlayerView.PlayerActionCallback
    public void onSongSelected(Song song) {
        Intrinsics.checkNotNullParameter(song, "song");
        activity.getViewModel().handleSongClick(song, true);
    }

    @Override // app.ui.dialog.BasePlayerView.PlayerActionCallback
    public void onPreviousClicked() {
        Objects.requireNonNull(activity.getViewModel());
        // Likewise posted, as a PreviousMediaEvent, on the bus.
        EventBus.getDefault().post(new PreviousMediaEvent());
    }

    @Override // app.ui.dialog.BasePlayerView.PlayerActionCallback
    public void onRepeatClicked() {
        // Repeat calls toggleRepeatMode(false) and then clears the list selection; nothing is
        // posted to the bus.
        activity.getViewModel().toggleRepeatMode(false);
        this.activity.getBinding().viewPlaylist.enterSingleMode();
    }

    @Override // app.ui.dialog.BasePlayerView.PlayerActionCallback
    public void onSeekTo(long position) {
        activity.getViewModel().musicServiceConnection.getTransportControls().seekTo(position);
    }

    @Override // app.ui.dialog.BasePlayerView.PlayerActionCallback
    public void onShuffleClicked() {
        activity.getViewModel().toggleShuffleMode();
    }

    public PlayerControlCallback(LVDetailPlayingActivity activity) {
        this.activity = activity;
    }
}
