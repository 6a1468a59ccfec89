/*
 * Routes the now-playing list's callbacks for the detail playing activity to the activity's view
 * model, its view binding, dialogs or the event bus. Playback goes through the service
 * connection's transport controls, while queue removals and reordering run as coroutines started
 * by launchIO. Clearing the queue is done by posting a ClearQueueEvent rather than by calling the
 * view model. Downloads first filter the songs down to online ones, then run under the activity's
 * permission check and pick a rewarded-ad prompt, an ordinary ad or a direct start of the download
 * service.
 */
package app.music.nowplaying.actions;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.media.session.MediaControllerCompat;

import com.app.music.ThisApplication;
import com.app.music.modules.service.downloadmanager.service.LVDownloadService;
import com.app.music.uidisplay.uibase.LVBaseViewModel;
import com.app.music.uidisplay.uinowplaying.LVDetailPlayingActivity;
import com.app.music.uidisplay.uinowplaying.LVDetailPlayingActivityViewModel;
import com.app.music.uidisplay.uinowplaying.LVListNowPlayingView;
import com.google.android.gms.ads.rewarded.RewardedAd;

import java.util.ArrayList;
import java.util.List;

import app.util.ViewUtils;
import ads.RewardedAdManager;
import app.music.media.events.ClearQueueEvent;
import app.music.media.library.Song;
import app.prefs.AppPrefs;
import app.ui.dialog.AlarmDialogFragment;
import app.ui.dialog.ConfirmDialog;
import app.ui.dialog.NowPlayingOptionsSheet;
import app.playlist.dialog.AddToPlaylistDialog;
import app.playlist.dialog.CreatePlaylistDialog;
import app.music.uidisplay.uibase.EventMode;
import app.ui.player.DownloadOnCloseListener;
import app.ui.player.RewardAdLauncher;
import app.music.utils.extensions.CoroutineExtensionKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import org.greenrobot.eventbus.EventBus;
import nemxinh.music.R;

/**
 * Its only state is the activity, through which every callback reaches the view model, the binding
 * and the fragment manager.
 */
public final class NowPlayingListener implements LVListNowPlayingView.OnOptionMenuClickListener {
    public final LVDetailPlayingActivity activity;

    public NowPlayingListener(LVDetailPlayingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMoreClick() {
        NowPlayingOptionsSheet optionsSheet = new NowPlayingOptionsSheet();
        // Multi-select switches the playlist view into multi mode; the add-to-playlist and
        // download paths call enterSingleMode to leave it again.
        optionsSheet.onMultiSelect = () -> {
            activity.getBinding().viewPlaylist.enterMultiMode();
            return Unit.INSTANCE;
        };
        // Remove all posts the same ClearQueueEvent as onNowPlayingEmpty, so whichever subscriber
        // handles that event does the clearing.
        optionsSheet.onRemoveAll = () -> {
            EventBus.getDefault().post(new ClearQueueEvent());
            return Unit.INSTANCE;
        };
        optionsSheet.show(this.activity.getSupportFragmentManager(), "NowPlayingOption");
    }

    @Override
    public void onRecommendChildClick(Song song) {
        Intrinsics.checkNotNullParameter(song, "song");
        // A recommended child is appended to the queue without starting playback, unlike
        // onRecommendItemClick, which plays it through playNewMedia.
        activity.getViewModel().addSongToQueue(song);
    }

    @Override
    public void onNowPlayingItemClick(Song song) {
        Intrinsics.checkNotNullParameter(song, "song");
        LVDetailPlayingActivityViewModel model = activity.getViewModel();
        MediaControllerCompat.TransportControls transportControls = model.musicServiceConnection.getTransportControls();
        // The media id is the decimal text of nowPlayingId, so an id of 42 is passed as "42", with
        // no extras bundle.
        String mediaId = String.valueOf(song.nowPlayingId);
        transportControls.playFromMediaId(mediaId, null);
    }

    @Override
    public void onRecommendItemClick(Song song) {
        Intrinsics.checkNotNullParameter(song, "song");
        activity.getViewModel().playNewMedia(song);
    }

    @Override
    public void onAlarmClick() {
        new AlarmDialogFragment().show(this.activity.getSupportFragmentManager(), "SetAlarm");
    }

    @Override
    public void onAddToPlaylistClick(ArrayList<Song> songs) {
        Intrinsics.checkNotNullParameter(songs, "songs");
        AddToPlaylistDialog playlistDialog = new AddToPlaylistDialog();
        Bundle bundle = new Bundle();
        // The songs are stored in the dialog's arguments under "arg_media_infos" before it is
        // shown.
        bundle.putParcelableArrayList("arg_media_infos", songs);
        playlistDialog.setArguments(bundle);
        playlistDialog.onCreatePlaylistClick = () -> {
            // The chooser is dismissed before the create dialog opens, and CreatePlaylistAction
            // gets the same songs so they can go into the new playlist.
            playlistDialog.dismissAllowingStateLoss();
            CreatePlaylistDialog createPlaylistDialog = new CreatePlaylistDialog(activity);
            createPlaylistDialog.onNameSubmitted = new CreatePlaylistAction(activity, songs);
            createPlaylistDialog.showWithWidth();
            return Unit.INSTANCE;
        };
        playlistDialog.onAddedCallback = () -> {
            // Once songs are added, the list returns to single mode.
            activity.getBinding().viewPlaylist.enterSingleMode();
            return Unit.INSTANCE;
        };
        playlistDialog.show(this.activity.getSupportFragmentManager(), "ChoosePlaylist");
    }

    @Override
    public void onSongSwiped(Song song) {
        Intrinsics.checkNotNullParameter(song, "song");
        LVDetailPlayingActivityViewModel model = activity.getViewModel();
        // Removal runs on the IO coroutine, and the toast is shown straight away without waiting
        // for it to finish.
        CoroutineExtensionKt.launchIO((scope, continuation) -> RemoveItemCoroutineKt.remove(model, song, continuation));
        this.activity.showToast(R.string.removed);
    }

    @Override
    public void onNowPlayingEmpty() {
        EventBus.getDefault().post(new ClearQueueEvent());
    }

    @Override
    public void onDeleteSongs(List<Song> songs) {
        Intrinsics.checkNotNullParameter(songs, "songs");
        LVDetailPlayingActivityViewModel model = activity.getViewModel();
        CoroutineExtensionKt.launchIO((scope, continuation) -> RemoveItemsCoroutineKt.removeItems(songs, model, continuation));
    }

    @Override
    public void onSongMoved(int from, int to, ArrayList<Song> songs) {
        Intrinsics.checkNotNullParameter(songs, "songs");
        LVDetailPlayingActivityViewModel model = activity.getViewModel();
        // The list and both positions are handed to swapPosition on the IO coroutine; nothing is
        // changed here on the calling thread.
        CoroutineExtensionKt.launchIO((scope, continuation) -> SwapPositionCoroutineKt.swapPosition(model, songs, from, to, continuation));
    }

    @Override
    public void onModeChanged(EventMode mode) {
        Intrinsics.checkNotNullParameter(mode, "mode");
        // The value passed is true only in SINGLE mode, so the player view's visibility follows
        // whether multi-select is off.
        ViewUtils.setVisibilityOr(activity.getBinding()
                .playerView, mode == EventMode.SINGLE);
    }

    @Override
    public void onDownloadClick(List<Song> songs) {
        Intrinsics.checkNotNullParameter(songs, "songs");
        // Songs with a blank or http(s) url count as online ones
        List<Song> webSongs = new ArrayList<>();
        for (Song song : songs) {
            boolean isBlank = StringsKt.isBlank(song.source);
            boolean isWebSong = isBlank || Intrinsics.areEqual(song.source, "https://") || StringsKt.startsWith(song.source, "http", false);
            if (isWebSong)
                webSongs.add(song);
        }
        // If no song is online, only a toast is shown and nothing is downloaded.
        if (webSongs.isEmpty()) {
            this.activity.showToast(R.string.cannot_download_file_offline);
        } else {
            // retainAll changes the caller's list in place so that every later path sees only
            // online songs, which means the list passed in must be mutable.
            songs.retainAll(webSongs);
            this.activity.runWithPermission(() -> {
                // This callback puts the playlist view back into single mode and is handed to each
                // of the three download paths.
                Function0<Unit> hideControlsCallback = () -> {
                    activity.getBinding()
                            .viewPlaylist.enterSingleMode();
                    return Unit.INSTANCE;
                };
                ThisApplication application = ThisApplication.instance;
                boolean rewardedAdReady;
                // A rewarded ad counts as ready only when the application instance exists and an
                // ad is already loaded; a missing ad triggers loadAd, but this click still takes
                // the not-ready branch.
                if (application != null) {
                    RewardedAdManager adManager = application.getRewardedAdManager();
                    RewardedAd rewardedAd = adManager.rewardedAd;
                    boolean loaded = rewardedAd != null;
                    if (rewardedAd == null) {
                        adManager.loadAd();
                    }
                    rewardedAdReady = loaded;
                } else {
                    rewardedAdReady = false;
                }
                // The order is a rewarded-ad confirmation first, then an ordinary ad from
                // adController, and only if neither is available a direct download.
                if (rewardedAdReady) {
                    ConfirmDialog confirmDialog = new ConfirmDialog(activity, false, 2, null);
                    String title = activity.getResources().getString(R.string.title_dialog_common_notification);
                    String message = activity.getString(R.string.body_dialog_reward2) + "?\n\n"
                            + activity.getString(R.string.body_dialog_reward3);
                    String positiveText = activity.getString(R.string.common_watch_now);
                    String negativeText = activity.getResources().getString(R.string.common_cancel);
                    // RewardAdLauncher gets the filtered songs and the hide callback, the same
                    // inputs that the other two paths use.
                    ConfirmDialog.showConfirm$default(confirmDialog, new RewardAdLauncher(activity, songs, hideControlsCallback), null, title, message, negativeText, positiveText, 2);
                } else if (activity.adController.isAdAvailable()) {
                    activity.showAd(new DownloadOnCloseListener(activity, songs, hideControlsCallback));
                } else {
                    // The download count goes up by one per click, whatever the number of songs.
                    ViewUtils.handleFileDownloadCount(activity);
                    AppPrefs.instance.addDownloadCount(1);
                    // Because songs is a Collection, the initial capacity is its size; the 10
                    // applies only to non-collection iterables.
                    ArrayList mediaInfos = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(songs, 10));
                    for (Song song : songs) {
                        mediaInfos.add(ViewUtils.toMediaInfo(song));
                    }
                    ArrayList mediaInfoList = new ArrayList<>(mediaInfos);
                    Intent intent = new Intent(activity, LVDownloadService.class);
                    // ACTION_DOWNLOAD tells the download service to start downloading the attached
                    // media infos.
                    intent.putExtra(LVDownloadService.EXTRA_ACTION, LVDownloadService.ACTION_DOWNLOAD);
                    intent.putParcelableArrayListExtra(LVDownloadService.EXTRA_MEDIA_INFO, mediaInfoList);
                    activity.startService(intent);
                    activity.showToast(R.string.toast_start_download);
                    // After the service is started and the toast is shown, the list leaves multi
                    // mode.
                    hideControlsCallback.invoke();
                }
                return Unit.INSTANCE;
            });
        }
    }

    @Override
    public void onOptionChanged() {
        // A change of option always calls toggleRepeatMode with true.
        activity.getViewModel().toggleRepeatMode(true);
    }

    @Override
    public void onClose() {
        // Closing only hides the playlist panel; the queue is left as it is.
        this.activity.setPlaylistVisible(false);
    }
}
