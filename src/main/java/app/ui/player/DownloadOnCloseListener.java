/*
 * Turns a list of songs into download queue entries and starts the download service with them when
 * an ad is closed. The activity supplies the context for the service start and shows the toast.
 * onDone, if set, runs last, after the service request and the toast.
 */
package app.ui.player;

import android.content.Context;
import android.content.Intent;

import com.app.music.modules.service.downloadmanager.service.LVDownloadService;

import app.util.ViewUtils;
import app.ads.AdCloseListener;
import app.media.download.model.DownloadQueue;
import app.music.media.library.Song;
import app.prefs.AppPrefs;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import java.util.ArrayList;
import java.util.List;

import nemxinh.music.R;

public final class DownloadOnCloseListener implements AdCloseListener {
    public final ThemedBindingActivity activity;
    public final List<Song> songs;
    public final Function0<Unit> onDone;

    public DownloadOnCloseListener(ThemedBindingActivity activity, List<Song> songs, Function0<Unit> onDone) {
        this.activity = activity;
        this.songs = songs;
        this.onDone = onDone;
    }

    @Override
    public void onClose() {
        // Each close adds exactly one to the stored download count, however many songs are in the
        // list.
        AppPrefs.instance.incrementDownloadCount(1);
        Context context = this.activity;
        Iterable<Song> songList = this.songs;
        // collectionSizeOrDefault gives the list's own size for a collection, so three songs give
        // an initial capacity of three. Each song maps to one entry, in the same order.
        ArrayList<DownloadQueue> mediaInfoList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(songList, 10));
        for (Song song : songList) {
            mediaInfoList.add(ViewUtils.toMediaInfo(song));
        }
        ArrayList<DownloadQueue> mediaInfos = new ArrayList<>(mediaInfoList);
        if (context != null) {
            Intent intent = new Intent(context, LVDownloadService.class);
            intent.putExtra("extra_action", LVDownloadService.ACTION_DOWNLOAD);
            intent.putParcelableArrayListExtra("extra_media_info", mediaInfos);
            context.startService(intent);
        }
        this.activity.showToast(R.string.toast_start_download);
        Function0<Unit> doneCallback = this.onDone;
        if (doneCallback != null) {
            doneCallback.invoke();
        }
    }
}
