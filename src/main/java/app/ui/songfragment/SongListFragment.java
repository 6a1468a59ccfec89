/*
 * Base fragment for song lists that wires three view model states to toast and delete observers.
 * It offers empty hooks that subclasses can override for delete and load events. It plays a chosen
 * song after an interstitial ad when the host activity can show one.
 */
package app.ui.songfragment;

import android.os.Build;

import androidx.annotation.CallSuper;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

import ads.InterstitialAdManager;
import app.music.media.library.Song;
import app.prefs.AppPrefs;
import app.ui.player.BaseActivity;
import com.app.music.uidisplay.TYBasePlayerViewModel;

import kotlin.Unit;

public abstract class SongListFragment<Binding extends ViewBinding> extends BaseBindingFragment<Binding> {

  public abstract TYBasePlayerViewModel getViewModel();

  @Override
  @CallSuper
  @RequiresApi(Build.VERSION_CODES.Q)
  public void observeData() {
    getViewModel().currentSongState.observe(this, new AddedToQueueObserver(this));
    getViewModel().playlistSavedState.observe(this, new AddToPlaylistObserver(this));
    getViewModel().songListState.observe(this, new DeleteRequestObserver(this));
  }

  public void onSongDeleted(Song song) {
  }

  public void onDeleteSuccess(Song song) {
  }

  public void onSongsReset() {
  }

  public void onSongsLoaded() {
  }

  public final void playAfterInterstitial(Song item) {
    InterstitialAdManager.OnCloseListener listener = new InterstitialAdManager.OnCloseListener() {
      @Override
      public void onClose() {
        getViewModel().playNewMedia(item);
        // Playback and the download count of 1 happen only when the listener closes, whether after
        // the ad or at once.
        AppPrefs.instance.addDownloadCount(1);
      }
    };
    FragmentActivity activity = getActivity();
    boolean isAdHost = activity instanceof BaseActivity;
    Unit shown = null;
    BaseActivity adHost = null;
    if(isAdHost) {
      adHost = (BaseActivity) activity;
    }

    if(adHost != null) {
      adHost.showInterstitialAd(listener);
      shown = Unit.INSTANCE;
    }

    // Without an ad host the action runs right away.
    if(shown == null) {
      listener.onClose();
    }

  }
}
