/*
 * Handles the move-down button of the playlist options sheet. It hands the sheet's stored playlist
 * to onMoveDown on the sheet's listener, then closes the sheet, allowing state loss.
 */
package app.ui.dialog;

import android.view.View;

import app.playlist.model.PlaylistUI;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PlaylistMoveDownClickListener extends Lambda implements Function1 {
  public final PlaylistOptionsSheet fragment;

  public PlaylistMoveDownClickListener(PlaylistOptionsSheet sheet) {
    super(1);
    this.fragment = sheet;
  }

  @Override
  public Object invoke(Object view) {
    Intrinsics.checkNotNullParameter((View) view, "it");
    PlaylistOptionsSheet sheet = fragment;
    PlaylistOptionsSheet.PlaylistOptionListener listener = sheet.listener;
    // A missing listener skips the move and still closes the sheet. playlistInfo is only checked
    // when a listener exists; if it is null, UninitializedPropertyAccessException naming mPlaylist
    // is thrown before the dismiss.
    if (listener != null) {
      PlaylistUI playlist = sheet.playlistInfo;
      if (playlist != null) {
        listener.onMoveDown(playlist);
      } else {
        Intrinsics.throwUninitializedPropertyAccessException("mPlaylist");
        throw null;
      }
    }
    fragment.dismissAllowingStateLoss();
    return Unit.INSTANCE;
  }
}
