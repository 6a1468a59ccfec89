/*
 * A no-argument Kotlin function that starts downloading one song. It raises the saved download
 * count, wraps the song in a one-item DownloadQueue list, and starts LVDownloadService with the
 * download action and that list. A start-download toast then follows.
 */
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

public final class DownloadAction extends Lambda implements Function0 {

    public final ThemedBindingActivity<?> activity;
    public final Song song;

    public DownloadAction(ThemedBindingActivity<?> activity, Song song) {
        super(0);
        this.activity = activity;
        this.song = song;
    }

    @Override
    public Object invoke() {
        // The count rises before the service starts, and it rises even when no context is
        // available.
        AppPrefs.prefs.addDownloadCount(1);
        Context context = this.activity;
        ArrayList mediaInfos = CollectionsKt.arrayListOf(new DownloadQueue[]{ViewUtils.wrapDownload(song)});
        // When the context is null the service is not started, but the toast below is still shown.
        if (context != null) {
            Intent intent = new Intent(context, LVDownloadService.class);
            // The service reads the action code and downloads the list.
            intent.putExtra("extra_action", LVDownloadService.ACTION_DOWNLOAD);
            // The list travels as a parcelable array list under extra_media_info.
            intent.putParcelableArrayListExtra("extra_media_info", mediaInfos);
            context.startService(intent);
        }
        this.activity.showToast(R.string.toast_start_download);
        // Returns Unit, because Function0 must produce a value.
        return Unit.INSTANCE;
    }
}
