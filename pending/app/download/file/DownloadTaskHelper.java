package app.download.file;

import e.g.a.a;
import e.g.a.a0;
import e.g.a.h_2;
import e.g.a.i_2;
import e.g.a.p;

import i.s.c.DefaultConstructorMarker;
import i.s.c.Intrinsics;

import java.util.ArrayList;
import java.util.List;

/**
 * One shared instance serves callers; dispatcher is taken once at construction and kept for the
 * helper's lifetime.
 */
public final class DownloadTaskHelper {

  public static final Companion companion = new Companion(null);

  public static DownloadTaskHelper instance = new DownloadTaskHelper();

  /**
   * Fixed at 3 and final, so it cannot be changed per instance.
   */
  public final int maxTasks = 3;

  public final p dispatcher;

  public final String audioSuffix;

  public DownloadTaskHelper() {
    audioSuffix = ".mp3";
    Object companion = p.c;
    dispatcher = p.a.a;
  }

  /**
   * listener must not be null. Its hashCode is the key used both to collect its tasks and to hand
   * them to the manager.
   */
  public final void cancelTasks(i_2 listener) {
    Intrinsics.d(listener, "listener");
    p downloadProgress = dispatcher;
    downloadProgress.getClass();
    a0 manager = (a0) downloadProgress.c();
    manager.getClass();
    int hashCode = listener.hashCode();
    List<a.b> arrayList = h_2.b.a.c(hashCode, listener);

    boolean pause = manager.a(hashCode, arrayList, listener, false);
    // When the manager call returns false, each collected task gets q() individually instead.
    if (!pause) {
      for (a.b mediaFileContainer : (ArrayList<a.b>)arrayList) {
        mediaFileContainer.q();
      }
    }

  }

  public static final class Companion {

    public Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
    }
  }
}
