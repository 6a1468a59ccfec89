/*
 * Handles the rename button of the playlist options sheet. It passes the sheet's stored playlist
 * to onRename on the sheet's listener, then closes the sheet, allowing state loss.
 */
package app.ui.dialog;

import android.view.View;

import app.playlist.model.PlaylistUI;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PlaylistRenameClickListener extends Lambda implements Function1 {
  public final PlaylistOptionsSheet fragment;

  public PlaylistRenameClickListener(PlaylistOptionsSheet sheet) {
    super(1);
    this.fragment = sheet;
  }

  @Override
  public Object invoke(Object view) {
    Intrinsics.checkNotNullParameter((View) view, "it");
    PlaylistOptionsSheet sheet = fragment;
    PlaylistOptionsSheet.PlaylistOptionListener listener = sheet.listener;
    // A null listener turns the click into a plain close. With a listener present, playlistInfo
    // must already be set, or UninitializedPropertyAccessException naming mPlaylist is thrown and
    // the sheet stays open.
    if (listener != null) {
      PlaylistUI playlist = sheet.playlistInfo;
      if (playlist != null) {
        listener.onRename(playlist);
      } else {
        Intrinsics.throwUninitializedPropertyAccessException("mPlaylist");
        throw null;
      }
    }
    fragment.dismissAllowingStateLoss();
    return Unit.INSTANCE;
  }
}
