package app.download.scan;

import android.media.MediaScannerConnection;
import android.net.Uri;

import app.download.DownloadDataEvent;

import e.g.a.a;

import m.a.a.c_2;

/**
 * Runs when the media scanner finishes a file, then announces that the download's data changed.
 */
public final class ScanCompletionListener implements MediaScannerConnection.OnScanCompletedListener {

  public final a task;

  public ScanCompletionListener(a mediaFile) {
    task = mediaFile;
  }

  @Override
  public final void onScanCompleted(String path, Uri uri) {
    a task = this.task;

    String  log = "scan " + path + " uri " + uri;

    StackTraceElement caller = new Throwable().getStackTrace()[1];

    // The event carries only the task id, so subscribers must look up the rest themselves.
    c_2.b().f(new DownloadDataEvent(task.getId()));
  }
}
