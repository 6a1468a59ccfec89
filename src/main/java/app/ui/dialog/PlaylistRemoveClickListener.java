/*
 * Handles the remove button of the playlist options sheet. It passes the sheet's stored playlist
 * to onRemove on the sheet's listener, then closes the sheet, allowing state loss.
 */
package app.ui.dialog;

import android.view.View;

import app.playlist.model.PlaylistUI;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PlaylistRemoveClickListener extends Lambda implements Function1 {
  public final PlaylistOptionsSheet fragment;

  public PlaylistRemoveClickListener(PlaylistOptionsSheet sheet) {
    super(1);
    this.fragment = sheet;
  }

  @Override
  public Object invoke(Object view) {
    Intrinsics.checkNotNullParameter((View) view, "it");
    PlaylistOptionsSheet sheet = fragment;
    PlaylistOptionsSheet.PlaylistOptionListener listener = sheet.listener;
    // When the listener is null, nothing is removed but the sheet still closes. When it is set, a
    // null playlistInfo throws UninitializedPropertyAccessException naming mPlaylist before any
    // dismiss.
    if (listener != null) {
      PlaylistUI playlist = sheet.playlistInfo;
      if (playlist != null) {
        listener.onRemove(playlist);
      } else {
        Intrinsics.throwUninitializedPropertyAccessException("mPlaylist");
        throw null;
      }
    }
    fragment.dismissAllowingStateLoss();
    return Unit.INSTANCE;
  }
}
