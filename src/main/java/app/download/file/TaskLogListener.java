/*
 * Base listener for FileDownloader tasks that subclasses extend to react to task events. Every
 * callback is marked @CallSuper, so an override must still call the version here. Most of these
 * bodies are empty, so calling super does nothing for those events.
 */
package app.download.file;

import androidx.annotation.CallSuper;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadLargeFileListener;

/**
 * Extends the large-file listener, so the byte counts passed to the callbacks are longs and can
 * exceed 2 GB.
 */
public abstract class TaskLogListener extends FileDownloadLargeFileListener {
  @Override
  @CallSuper
  public void blockComplete(BaseDownloadTask task) {
  }

  @Override
  @CallSuper
  public void completed(BaseDownloadTask task) {
  }

  @Override
  @CallSuper
  public void error(BaseDownloadTask task, Throwable ex) {
  }

  @Override
  @CallSuper
  public void warn(BaseDownloadTask task) {

    String log = "warn task" + task.getId();

    StackTraceElement caller = new Throwable().getStackTrace()[1];
  }

  @Override
  @CallSuper
  public void connected(BaseDownloadTask task, String etag,
                                boolean isContinue, long soFarBytes, long totalBytes) {
  }

  @Override
  @CallSuper
  public void paused(BaseDownloadTask task, long soFarBytes, long totalBytes) {
  }

  @Override
  @CallSuper
  public void pending(BaseDownloadTask task, long soFarBytes, long totalBytes) {
  }

  @Override
  @CallSuper
  public void progress(BaseDownloadTask task, long soFarBytes, long totalBytes) {
  }

  @Override
  @CallSuper
  public void retry(BaseDownloadTask task, Throwable ex,
                              int retryingTimes, long soFarBytes) {

    String log = new StringBuilder()
            .append("retry task : ")
            .append(task.getId())
            .append(" retryingTimes ")
            .append(retryingTimes)
            .append(" soFarBytes ")
            .append(soFarBytes)
            .append(" ex ")
            .append(ex == null ? null : ex.getMessage())
            .toString();
    
    StackTraceElement caller = new Throwable().getStackTrace()[1];
  }
}
