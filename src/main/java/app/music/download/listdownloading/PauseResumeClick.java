/*
 * Click handler for a row's pause/resume button. At tap time it checks the captured download's
 * running state and asks the adapter's listener to pause or resume it.
 */
package app.music.download.listdownloading;

import android.view.View;

import app.media.download.model.DownloadInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PauseResumeClick extends Lambda implements Function1 {
    public final DownloadingAdapter adapter;
    public final DownloadInfo downloadInfo;

    public PauseResumeClick(DownloadInfo downloadInfo, DownloadingAdapter downloadingAdapter) {
        super(1);
        this.downloadInfo = downloadInfo;
        this.adapter = downloadingAdapter;
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((View) obj, "it");
        // Uses the state of the DownloadInfo captured at bind time, which matches the icon
        // bindItem chose for it.
        if (downloadInfo.isRunning()) {
            DownloadingAdapter.DownloadActionListener listener = adapter.listener;
            if (listener != null) {
                listener.onPauseClick(downloadInfo);
            }
        } else {
            DownloadingAdapter.DownloadActionListener listener = adapter.listener;
            if (listener != null) {
                listener.onResumeClick(downloadInfo);
            }
        }
        return Unit.INSTANCE;
    }
}
