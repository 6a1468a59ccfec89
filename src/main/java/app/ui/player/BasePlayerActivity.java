/*
 * Abstract activity that hosts a lazily created player bar inside a container supplied by the
 * subclass and keeps it in step with the subclass's player view model. observeData restores the
 * last recent song as paused and connects each view model LiveData to an observer that updates the
 * bar. bindSong attaches the bar and its action callback the first time it runs, and it updates
 * song and play state on every call. removePlayerView detaches the bar, and EventBus handlers
 * react to ad toggling, queue clearing and finished downloads through overridable hooks.
 */
package app.ui.player;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.viewbinding.ViewBinding;

import ads.InterstitialAdManager;

import app.music.media.events.AdsOffEvent;
import app.music.media.events.ClearQueueEvent;
import app.music.media.events.MediaInsertedEvent;
import app.music.media.events.PreviousMediaEvent;
import app.music.media.events.NextMediaEvent;
import app.music.media.library.Song;
import app.music.uidisplay.uibase.StopMediaCoroutine;
import app.music.utils.extensions.CoroutineExtensionKt;
import app.prefs.AppPrefs;
import app.ui.dialog.BasePlayerView;
import app.ui.dialog.PlayerView;
import app.util.ViewUtils;

import com.app.music.uidisplay.TYBasePlayerViewModel;
import com.app.music.uidisplay.uibase.LVBaseViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BasePlayerActivity<Binding extends ViewBinding> extends ThemedBindingActivity<Binding> {

    /**
     * Built on first access, so the view is created after the activity exists and the same
     * instance is returned on every later call.
     */
    public final Lazy<PlayerView> playerViewDelegate;

    public BasePlayerActivity() {
        playerViewDelegate = LazyKt.lazy(() -> new PlayerView(this, null, 0, 6, null));
    }

    public abstract TYBasePlayerViewModel getViewModel();

    /**
     * Because the same view is always returned, indexOfChild checks elsewhere reliably tell
     * whether the bar is attached.
     */
    public final BasePlayerView getPlayerView() {
        return playerViewDelegate.getValue();
    }

    public abstract FrameLayout getPlayerContainer();

    @Override
    @CallSuper
    public void observeData() {
        // Shows the last played song as paused, so the bar appears before any playback state
        // arrives.
        Song song = AppPrefs.prefs.getRecentSong();
        if (song != null) {
            bindSong(song, false);
        }
        // Each observer is bound to this activity's lifecycle and pushes its value into the player
        // bar.
        getViewModel().linkLoadingLiveData.observe(this, new LoadingObserver(this));
        getViewModel().metadataLiveData.observe(this, new MediaStateObserver(this));
        // Values from shuffleModeLiveData drive the shuffle button.
        getViewModel().shuffleModeLiveData.observe(this, new ShuffleObserver(this));
        // Positions arrive in milliseconds; ProgressObserver converts them to seconds.
        getViewModel().positionLiveData.observe(
            this,
            new ProgressObserver(this)
        );
        // Each value here produces a toast; the value itself is ignored.
        getViewModel().currentSongState.observe(
            this,
            new QueueAddedObserver(this)
        );
        // loadingState closes the player and is fed by ClosePlayerRunnable.
        getViewModel().loadingState.observe(
            this,
            new PlayerCloseObserver(this)
        );
    }

    /**
     * Empty hook that subclasses override; it is called from updateAfterDownload with the song
     * carried by the event.
     */
    public void onSongDownloaded(app.media.db.entity.Song song) {

    }

    /**
     * Empty hook called from onOffAds when an AdsOffEvent arrives.
     */
    public void onAdsToggled() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onOffAds(AdsOffEvent event) {
        onAdsToggled();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onStopAnRelease(ClearQueueEvent event) {
        // After a 100 ms delay the runnable posts TRUE to loadingState, and PlayerCloseObserver
        // answers it by removing the bar.
        ClosePlayerRunnable runnable = new ClosePlayerRunnable(this);
        new Handler(Looper.getMainLooper()).postDelayed(runnable, 100L);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void updateAfterDownload(MediaInsertedEvent event) {
        onSongDownloaded(event.song);
    }

    /**
     * Safe to call whether or not the bar is attached; a bar detached by removePlayerView gets
     * re-added and its callback wired again here.
     */
    public final void bindSong(Song song, boolean playing) {
        // The player bar is added and wired up only once
        if (getPlayerContainer().indexOfChild(getPlayerView()) == -1) {
            // Full width and only as tall as its content inside the container.
            getPlayerContainer().addView(getPlayerView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            getPlayerView().setOnPlayerAction(new BasePlayerView.PlayerActionCallback() {
                @Override
                public void onNextClicked() {
                    EventBus.getDefault().post(new NextMediaEvent());
                }

                @Override
                public void onSongSelected(Song song) {
                    getViewModel().handleSongClick(song, true);
                }

                @Override
                public void onPreviousClicked() {
                    EventBus.getDefault().post(new PreviousMediaEvent());
                }

                @Override
                public void onSeekTo(long value) {
                    // The seek value is passed to the media controller unchanged, in the
                    // controller's units.
                    getViewModel().mediaController.getTransportControls().seekTo(value);
                }

                @Override
                public void onShuffleClicked() {
                    getViewModel().toggleShuffleMode();
                }

                // The stop action stops media on a background coroutine and hides the player
                // bar.
                @Override
                public void onStopPlayback() {
                    CoroutineExtensionKt.runOnBackground(new StopMediaCoroutine(null));
                    removePlayerView();
                }
            });
            if (getPlayerView() instanceof PlayerView) {
                // Each click on the view shows an interstitial, and the detail screen opens after it
                // closes.
                ViewUtils.setOnClickAction(getPlayerView(), view -> {
                    showInterstitialAd(new OpenDetailListener(this));
                    return Unit.INSTANCE;
                });
            }
        }
        // These run on every call, so a song change or play/pause update reaches a bar that is
        // already attached.
        getPlayerView().setSong(song);
        getPlayerView().setPlayState(playing);
    }

    /**
     * Only removes the bar when it is attached, so a repeated call does nothing.
     */
    public final void removePlayerView() {
        if (getPlayerContainer().indexOfChild(getPlayerView()) != -1) {
            getPlayerContainer().removeView(getPlayerView());
        }
    }

    /**
     * The song is played and the download count raised by one only after the interstitial closes.
     */
    public final void addSongToQueue(Song item) {
        showInterstitialAd(new InterstitialAdManager.OnCloseListener() {
            @Override
            public void onClose() {
                getViewModel().playNewMedia(item);
                AppPrefs.prefs.addDownloadCount(1);
            }

        });

    }

}
