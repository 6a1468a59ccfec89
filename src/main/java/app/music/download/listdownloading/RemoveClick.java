/*
 * Click handler for a row's remove button. It forwards the download captured at bind time to the
 * adapter's current listener, which shows the confirmation before deleting.
 */
package app.music.download.listdownloading;

import android.view.View;

import app.media.download.model.DownloadInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RemoveClick extends Lambda implements Function1 {
    public final DownloadingAdapter adapter;
    public final DownloadInfo downloadInfo;

    public RemoveClick(DownloadingAdapter downloadingAdapter, DownloadInfo downloadInfo) {
        super(1);
        this.adapter = downloadingAdapter;
        this.downloadInfo = downloadInfo;
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((View) obj, "it");
        DownloadingAdapter.DownloadActionListener downloadActionListener = adapter.listener;
        // The listener is read on each tap, so a tap before the fragment installs it is simply
        // ignored.
        if (downloadActionListener != null) {
            downloadActionListener.onRemoveClick(downloadInfo);
        }
        return Unit.INSTANCE;
    }
}
