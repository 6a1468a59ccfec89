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

import app.common.util.ViewUtils;
import ads.RewardedAdManager;
import app.music.core.data.media.library.event.ClearQueueEvent;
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
 * Bridges the now-playing list's option menu to the detail activity, its view model and dialogs;
 * holds the activity for the listener's whole lifetime.
 */
public final class NowPlayingListener implements LVListNowPlayingView.OptionMenuListener {
    public final LVDetailPlayingActivity activity;

    public NowPlayingListener(LVDetailPlayingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void showOptionsMenu() {
        NowPlayingOptionsSheet optionsSheet = new NowPlayingOptionsSheet();
        // Edit switches the player controls into multi-select mode; the sheet only calls this
        // back, so the action runs after the user taps it.
        optionsSheet.onEditAction = () -> {
            activity.getBinding().playerControls.enterSelectionMode();
            return Unit.INSTANCE;
        };
        // Clearing the queue goes through the event bus rather than the view model, so any
        // subscriber for ClearQueueEvent reacts, not just this screen.
        optionsSheet.onClearAction = () -> {
            EventBus.getDefault().post(new ClearQueueEvent());
            return Unit.INSTANCE;
        };
        optionsSheet.show(this.activity.getSupportFragmentManager(), "NowPlayingOption");
    }

    @Override
    public void playNextSong(Song song) {
        Intrinsics.checkNotNullParameter(song, "song");
        activity.getViewModel().addSongToQueue(song);
    }

    @Override
    public void playSong(Song song) {
        Intrinsics.checkNotNullParameter(song, "song");
        LVBaseViewModel model = activity.getViewModel();
        // Playback is started by media id through the session's transport controls, so the id must
        // be the song's numeric id as a string, matching how the session looks songs up.
        MediaControllerCompat.TransportControls transportControls = model.mediaSessionConnection.getTransportControls();
        String mediaId = String.valueOf(song.id);
        transportControls.playFromMediaId(mediaId, null);
    }

    @Override
    public void favoriteSong(Song song) {
        Intrinsics.checkNotNullParameter(song, "song");
        activity.getViewModel().toggleFavorite(song);
    }

    @Override
    public void showSetAlarmDialog() {
        new AlarmDialogFragment().show(this.activity.getSupportFragmentManager(), "SetAlarm");
    }

    @Override
    public void showChoosePlaylistDialog(ArrayList<Song> songs) {
        Intrinsics.checkNotNullParameter(songs, "songs");
        AddToPlaylistDialog playlistDialog = new AddToPlaylistDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("arg_media_infos", songs);
        playlistDialog.setArguments(bundle);
        // Creating a new playlist closes the chooser first, then opens the name dialog which adds
        // all the given songs once a name is submitted.
        playlistDialog.onCreateNewPlaylist = () -> {
            playlistDialog.dismissAllowingStateLoss();
            CreatePlaylistDialog createPlaylistDialog = new CreatePlaylistDialog(activity);
            createPlaylistDialog.onNameSubmitted = new AddSongsToNewPlaylist(activity, songs);
            createPlaylistDialog.showWithWidth();
            return Unit.INSTANCE;
        };
        // Once songs are added the selection mode is left, since the selection was what was added.
        playlistDialog.onAdded = () -> {
            activity.getBinding().playerControls.exitSelectionMode();
            return Unit.INSTANCE;
        };
        playlistDialog.show(this.activity.getSupportFragmentManager(), "ChoosePlaylist");
    }

    @Override
    public void removeSong(Song song) {
        Intrinsics.checkNotNullParameter(song, "song");
        LVDetailPlayingActivityViewModel model = activity.getViewModel();
        // Removal runs off the main thread; the toast is shown at once and does not wait for the
        // job to finish.
        CoroutineExtensionKt.launchInBackground(new RemoveSongJob(model, song, null));
        this.activity.showToast(R.string.removed);
    }

    @Override
    public void postClearEvent() {
        EventBus.getDefault().post(new ClearQueueEvent());
    }

    @Override
    public void deleteSongs(List<Song> songs) {
        Intrinsics.checkNotNullParameter(songs, "songs");
        LVDetailPlayingActivityViewModel model = activity.getViewModel();
        CoroutineExtensionKt.launchInBackground(new DeleteSongsJob(songs, model, null));
    }

    @Override
    public void moveSong(int from, int to, ArrayList<Song> songs) {
        Intrinsics.checkNotNullParameter(songs, "songs");
        LVDetailPlayingActivityViewModel model = activity.getViewModel();
        CoroutineExtensionKt.launchInBackground(new MoveSongsJob(model, songs, from, to, null));
    }

    @Override
    public void updateRepeatMode(EventMode mode) {
        Intrinsics.checkNotNullParameter(mode, "mode");
        // The player view is shown only in single-repeat mode and hidden for every other mode.
        ViewUtils.setVisible(activity.getBinding()
                .playerView, mode == EventMode.SINGLE, 0, 2);
    }

    @Override
    public void downloadSongs(List<Song> songs) {
        Intrinsics.checkNotNullParameter(songs, "songs");
        // Songs with a blank or http(s) url count as online ones
        List<Song> webSongs = new ArrayList<>();
        for (Object element : songs) {
            Song song = (Song) element;
            boolean isBlank = StringsKt.isBlank(song.url);
            boolean isWebSong = isBlank || Intrinsics.areEqual(song.url, "https://") || StringsKt.startsWith(song.url, "http", false);
            if (isWebSong)
                webSongs.add((Song) element);
        }
        if (webSongs.isEmpty()) {
            this.activity.showToast(R.string.cannot_download_file_offline);
        } else {
            // All download paths run only after the permission is granted; each ends by leaving
            // selection mode, either directly or through the callback passed on.
            this.activity.runWithPermission(() -> {
                Function0<Unit> hideControlsCallback = () -> {
                    activity.getBinding()
                            .playerControls.exitSelectionMode();
                    return Unit.INSTANCE;
                };
                ThisApplication application = ThisApplication.instance;
                boolean rewardedAdReady;
                // With no application instance there is no ad manager, so the rewarded path is
                // skipped.
                if (application != null) {
                    RewardedAdManager adManager = application.getRewardedAdManager();
                    RewardedAd rewardedAd = adManager.rewardedAd;
                    boolean loaded = rewardedAd != null;
                    // A missing rewarded ad starts a load for next time, but this call still
                    // treats it as not ready.
                    if (rewardedAd == null) {
                        adManager.loadAd();
                    }
                    rewardedAdReady = loaded;
                } else {
                    rewardedAdReady = false;
                }
                // Order of preference: a loaded rewarded ad asks the user to watch it, then an
                // interstitial is shown before downloading, and only with neither does the
                // download start straight away.
                if (rewardedAdReady) {
                    ConfirmDialog confirmDialog = new ConfirmDialog(activity, false, 2, null);
                    String title = activity.getResources().getString(R.string.title_dialog_common_notification);
                    String message = activity.getString(R.string.body_dialog_reward2) + "?\n\n"
                            + activity.getString(R.string.body_dialog_reward3);
                    String positiveText = activity.getString(R.string.common_watch_now);
                    String negativeText = activity.getResources().getString(R.string.common_cancel);
                    ConfirmDialog.show(confirmDialog, new RewardAdLauncher(activity, songs, hideControlsCallback), null, title, message, negativeText, positiveText, 2);
                } else if (activity.adController.isAdAvailable()) {
                    activity.showAdThen(new DownloadOnCloseListener(activity, songs, hideControlsCallback));
                } else {
                    ViewUtils.prepareForDownload(activity, false, 1);
                    AppPrefs.downloadCounter.add(1);
                    // Sized from the song count (default 10 when the size is unknown) to avoid
                    // regrowth.
                    ArrayList mediaInfos = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(songs, 10));
                    for (Song song : songs) {
                        mediaInfos.add(ViewUtils.toMediaInfo(song));
                    }
                    ArrayList mediaInfoList = new ArrayList<>(mediaInfos);
                    Intent intent = new Intent(activity, LVDownloadService.class);
                    // Action 1 tells the download service to start downloading the attached media
                    // infos.
                    intent.putExtra("extra_action", 1);
                    intent.putParcelableArrayListExtra("extra_media_info", mediaInfoList);
                    activity.startService(intent);
                    activity.showToast(R.string.toast_start_download);
                    hideControlsCallback.invoke();
                }
                return Unit.INSTANCE;
            });
        }
    }

    @Override
    public void enableShuffle() {
        activity.getViewModel().toggleRepeatMode(true);
    }

    @Override
    public void onClose() {
        this.activity.setPlaylistVisible(false);
    }
}
