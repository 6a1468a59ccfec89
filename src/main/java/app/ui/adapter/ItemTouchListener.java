/*
 * Acts as the touch listener on a row's sort handle. As soon as a finger goes down, it passes that
 * row's view holder to the adapter's drag handler.
 */
package app.ui.adapter;

import android.view.MotionEvent;
import android.view.View;

import app.media.ViewHolderCallback;

import kotlin.jvm.internal.Intrinsics;

public final class ItemTouchListener implements View.OnTouchListener {
  public final NowPlayingAdapter adapter;
  public final NowPlayingAdapter.NowPlayingViewHolder holder;

  public ItemTouchListener(NowPlayingAdapter nowPlayingAdapter,
      NowPlayingAdapter.NowPlayingViewHolder nowPlayingViewHolder) {
    this.adapter = nowPlayingAdapter;
    this.holder = nowPlayingViewHolder;
  }

  @Override
  public final boolean onTouch(
      View view,
      MotionEvent event) {
    Intrinsics.checkNotNullParameter(adapter, "this$0");
    Intrinsics.checkNotNullParameter(holder, "this$1");
    // Start a drag as soon as the sort handle is pressed
    if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
      ViewHolderCallback viewHolderCallback = adapter.touchDragHandler;
      // When no drag handler is set, touches on the handle have no effect.
      if (viewHolderCallback != null) {
        viewHolderCallback.onViewHolderAction(holder);
      }
    }
    // Returning false leaves the event unconsumed, so the handle's other touch handling still
    // runs.
    return false;
  }
}
