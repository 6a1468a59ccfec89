/*
 * Keeps one shared FileDownloader handle, taken at construction, and starts the tasks queued for a
 * given listener through it. It also carries a retry count of 3 and an ".mp3" audio suffix.
 */
package app.download.file;

import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class DownloadTaskHelper {

  public static final Companion companion = new Companion(null);

  /**
   * Created when the class loads; the field is not final, so it can be swapped.
   */
  public static DownloadTaskHelper instance = new DownloadTaskHelper();

  public final int autoRetryTimes = 3;

  public final FileDownloader dispatcher;

  public final String audioSuffix;

  public DownloadTaskHelper() {
    audioSuffix = ".mp3";
    dispatcher = FileDownloader.getImpl();
  }

  public final void startQueuedTasks(FileDownloadListener listener) {
    Intrinsics.checkNotNullParameter(listener, "listener");
    FileDownloader downloader = dispatcher;
    downloader.getClass();
    // The false flag is FileDownloader's isSerial argument, so the tasks bound to this listener
    // run in parallel rather than one after another.
    downloader.start(listener, false);

  }

  public static final class Companion {

    public Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
    }
  }
}
