/*
 * Handles a click on a recommendation row's more button. It first removes the song from the
 * adapter's list, then passes the more-button view, the bind-time position and the song to the
 * adapter's child click callback.
 */
package app.ui.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import ui.binding.RecommendItemBinding;
import app.media.model.RecommendSong;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MoreClickLambda extends Lambda implements Function1 {
  public final RecommendAdapter adapter;
  public final RecommendSong item;
  public final RecommendItemBinding binding;
  public final int position;

  public MoreClickLambda(RecommendAdapter recommendAdapter, RecommendSong recommendSong,
      RecommendItemBinding recommendItemBinding, int position) {
    super(1);
    this.adapter = recommendAdapter;
    this.item = recommendSong;
    this.binding = recommendItemBinding;
    this.position = position;
  }

  @Override
  public final Object invoke(Object it) {
    Intrinsics.checkNotNullParameter((View) it, "it");
    // Because removal comes first, the position passed on may no longer point at this song, since
    // the rows after it have already moved up by one.
    RecommendAdapter.removeItem(this.adapter, this.item);
    Function3 onChildClick = this.adapter.onChildClick;
    if (onChildClick != null) {
      AppCompatImageView ivMore = this.binding.ivMore;
      Intrinsics.checkNotNullExpressionValue(ivMore, "ivMore");
      onChildClick.invoke(ivMore, this.position, this.item);
    }
    return Unit.INSTANCE;
  }
}
