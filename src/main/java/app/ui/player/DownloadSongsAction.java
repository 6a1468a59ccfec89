/*
 * Runs the same download steps as DownloadOnCloseListener.onClose, but as a Kotlin zero-argument
 * function. That lets it be handed to code that takes a Function0, such as the rewarded-ad call in
 * RewardAdLauncher. Invoking it bumps the download count, starts the download service for all
 * songs, shows a toast and then calls onDone if given.
 */
package app.ui.player;

import android.content.Context;
import android.content.Intent;

import com.app.music.modules.service.downloadmanager.service.LVDownloadService;

import app.util.ViewUtils;
import app.media.download.model.DownloadQueue;
import app.music.media.library.Song;
import app.prefs.AppPrefs;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;

import nemxinh.music.R;

public final class DownloadSongsAction extends Lambda<Unit> implements Function0<Unit> {
    public final ThemedBindingActivity activity;
    public final List<Song> songs;
    public final Function0<Unit> onDone;

    public DownloadSongsAction(ThemedBindingActivity activity, List<Song> songs, Function0<Unit> onDone) {
        // Arity 0 tells Kotlin's Lambda base class that this function takes no arguments, matching
        // Function0.
        super(0);
        this.activity = activity;
        this.songs = songs;
        this.onDone = onDone;
    }

    @Override
    public Unit invoke() {
        AppPrefs.instance.incrementDownloadCount(1);
        Context context = this.activity;
        Iterable<Song> songList = this.songs;
        ArrayList<DownloadQueue> mediaInfoList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(songList, 10));
        for (Song song : songList) {
            mediaInfoList.add(ViewUtils.toMediaInfo(song));
        }
        ArrayList<DownloadQueue> mediaInfos = new ArrayList<>(mediaInfoList);
        if (context != null) {
            Intent intent = new Intent(context, LVDownloadService.class);
            intent.putExtra("extra_action", LVDownloadService.ACTION_DOWNLOAD);
            // putParcelableArrayListExtra needs an ArrayList of Parcelable items, so the converted
            // entries go in as an ArrayList. The download action travels beside them under
            // extra_action.
            intent.putParcelableArrayListExtra("extra_media_info", mediaInfos);
            context.startService(intent);
        }
        this.activity.showToast(R.string.toast_start_download);
        Function0<Unit> doneCallback = this.onDone;
        if (doneCallback != null) {
            doneCallback.invoke();
        }
        return Unit.INSTANCE;
    }
}
