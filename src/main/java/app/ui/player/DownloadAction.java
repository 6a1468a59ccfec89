package app.ui.player;

import android.content.Context;
import android.content.Intent;

import com.app.music.modules.service.downloadmanager.service.LVDownloadService;

import app.media.download.model.DownloadQueue;
import app.music.media.library.Song;
import app.prefs.AppPrefs;
import app.util.ViewUtils;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import nemxinh.music.R;

/**
 * Counts a download, then asks LVDownloadService to download one song.
 */
public final class DownloadAction extends Lambda implements Function0 {

    public final ThemedBindingActivity<?> context;
    public final Song song;

    public DownloadAction(ThemedBindingActivity<?> context, Song song) {
        super(0);
        this.context = context;
        this.song = song;
    }

    @Override
    public Object invoke() {
        // The count goes up even when the service is not started.
        AppPrefs.prefs.addDownloadCount(1);
        Context activity = this.context;
        // The song is wrapped as a single-item parcelable list under extra_media_info.
        ArrayList mediaInfos = CollectionsKt.arrayListOf(new DownloadQueue[]{ViewUtils.wrapDownload(song)});
        if (activity != null) {
            Intent intent = new Intent(activity, LVDownloadService.class);
            // Action code 1 is read by the service; its meaning is not set here.
            intent.putExtra("extra_action", 1);
            intent.putParcelableArrayListExtra("extra_media_info", mediaInfos);
            activity.startService(intent);
        }
        // The toast is shown without waiting for the service to confirm, and a null context would
        // throw here.
        this.context.showToast(R.string.toast_start_download);
        return Unit.INSTANCE;
    }
}
