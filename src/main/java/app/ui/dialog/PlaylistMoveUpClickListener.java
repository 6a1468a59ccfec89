/*
 * Handles the move-up button of the playlist options sheet. It hands the sheet's stored playlist
 * to onMoveUp on the sheet's listener, then closes the sheet, allowing state loss.
 */
package app.ui.dialog;

import android.view.View;

import app.playlist.model.PlaylistUI;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PlaylistMoveUpClickListener extends Lambda implements Function1 {
  public final PlaylistOptionsSheet fragment;

  public PlaylistMoveUpClickListener(PlaylistOptionsSheet sheet) {
    super(1);
    this.fragment = sheet;
  }

  @Override
  public Object invoke(Object view) {
    Intrinsics.checkNotNullParameter((View) view, "it");
    PlaylistOptionsSheet sheet = fragment;
    PlaylistOptionsSheet.PlaylistOptionListener listener = sheet.listener;
    // Without a listener nothing moves and the sheet still closes. With one, a null playlistInfo
    // throws UninitializedPropertyAccessException naming mPlaylist, so the dismiss below is never
    // reached.
    if (listener != null) {
      PlaylistUI playlist = sheet.playlistInfo;
      if (playlist != null) {
        listener.onMoveUp(playlist);
      } else {
        Intrinsics.throwUninitializedPropertyAccessException("mPlaylist");
        throw null;
      }
    }
    fragment.dismissAllowingStateLoss();
    return Unit.INSTANCE;
  }
}
