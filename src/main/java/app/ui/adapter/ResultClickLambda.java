/*
 * Handles a click on a whole recommendation row. It removes the tapped song from the adapter, then
 * passes the bind-time position and the song to the adapter's item click callback.
 */
package app.ui.adapter;

import android.view.View;

import app.media.model.RecommendSong;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ResultClickLambda extends Lambda implements Function1 {
  public final RecommendAdapter adapter;
  public final RecommendSong item;
  public final int position;

  public ResultClickLambda(RecommendAdapter recommendAdapter, RecommendSong recommendSong, int position) {
    super(1);
    this.adapter = recommendAdapter;
    this.item = recommendSong;
    this.position = position;
  }

  @Override
  public final Object invoke(Object it) {
    Intrinsics.checkNotNullParameter((View) it, "it");
    // Removal happens first, so by the time the callback runs the song is gone and later rows have
    // moved up one place.
    RecommendAdapter.removeItem(this.adapter, this.item);
    Function2 onItemClick = this.adapter.onItemClick;
    if (onItemClick != null) {
      onItemClick.invoke(this.position, this.item);
    }
    return Unit.INSTANCE;
  }
}
