/*
 * When the media scanner finishes a file, posts a DownloadDataEvent to the default EventBus
 * carrying the id of the task given at construction. The scanned path and uri are not read.
 */
package app.download.scan;

import android.media.MediaScannerConnection;
import android.net.Uri;

import app.music.media.events.DownloadDataEvent;

import com.liulishuo.filedownloader.BaseDownloadTask;

import org.greenrobot.eventbus.EventBus;

public final class ScanCompletionListener implements MediaScannerConnection.OnScanCompletedListener {

  public final BaseDownloadTask task;

  public ScanCompletionListener(BaseDownloadTask downloadTask) {
    task = downloadTask;
  }

  @Override
  public final void onScanCompleted(String path, Uri uri) {
    BaseDownloadTask task = this.task;

    EventBus.getDefault().post(new DownloadDataEvent(task.getId()));
  }
}
