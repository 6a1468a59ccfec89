package app.music.download.listdownloading;

import android.view.View;

import app.media.download.model.DownloadInfo;

import i.Unit;
import i.s.b.Function1;
import i.s.c.Intrinsics;
import i.s.c.Lambda;

/**
 * Forwards the remove tap to the listener, which then asks the user to confirm.
 */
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
        Intrinsics.d((View) obj, "it");
        DownloadingAdapter.DownloadActionListener downloadActionListener = adapter.listener;
        // The tap is silently dropped if no listener has been set.
        if (downloadActionListener != null) {
            downloadActionListener.onRemoveClick(downloadInfo);
        }
        return Unit.INSTANCE;
    }
}
