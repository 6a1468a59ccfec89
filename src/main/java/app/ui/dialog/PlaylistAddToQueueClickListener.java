/*
 * Handles the add-to-queue button of the playlist options sheet. It passes the sheet's stored
 * playlist to onAddToQueue on the sheet's listener, then closes the sheet, allowing state loss.
 */
package app.ui.dialog;

import android.view.View;

import app.playlist.model.PlaylistUI;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PlaylistAddToQueueClickListener extends Lambda implements Function1 {
  public final PlaylistOptionsSheet fragment;

  public PlaylistAddToQueueClickListener(PlaylistOptionsSheet sheet) {
    super(1);
    this.fragment = sheet;
  }

  @Override
  public Object invoke(Object view) {
    Intrinsics.checkNotNullParameter((View) view, "it");
    PlaylistOptionsSheet sheet = fragment;
    PlaylistOptionsSheet.PlaylistOptionListener listener = sheet.listener;
    // With no listener set, the click only closes the sheet. With a listener, a null playlistInfo
    // throws UninitializedPropertyAccessException naming mPlaylist, and the sheet is not closed.
    if (listener != null) {
      PlaylistUI playlist = sheet.playlistInfo;
      if (playlist != null) {
        listener.onAddToQueue(playlist);
      } else {
        Intrinsics.throwUninitializedPropertyAccessException("mPlaylist");
        throw null;
      }
    }
    fragment.dismissAllowingStateLoss();
    return Unit.INSTANCE;
  }
}
