/*
 * Handler for a row's overflow icon. On invoke it calls the adapter's onChildClick callback with
 * the binding's ivMore view, the row position and its RecommendSong.
 */
package app.search;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import app.music.core.binding.TopResultItemBinding;
import app.media.model.RecommendSong;

import kotlin.jvm.functions.Function3;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MoreClickListener extends Lambda implements Function1 {
    public final TopResultAdapter adapter;
    public final TopResultItemBinding binding;
    public final RecommendSong item;
    public final int position;

    public MoreClickListener(TopResultAdapter topResultAdapter, TopResultItemBinding topResultItemBinding, int position, RecommendSong recommendSong) {
        super(1);
        this.adapter = topResultAdapter;
        this.binding = topResultItemBinding;
        this.position = position;
        this.item = recommendSong;
    }

    @Override
    public Object invoke(Object obj) {
        View view = (View) obj;
        Intrinsics.checkNotNullParameter(view, "it");
        // Read at click time; when it is null the tap does nothing. The callback receives the
        // binding's ivMore rather than the view argument, which is only null-checked.
        Function3 onChildClick = this.adapter.onChildClick;
        if (onChildClick != null) {
            AppCompatImageView appCompatImageView = this.binding.ivMore;
            Intrinsics.checkNotNullExpressionValue(appCompatImageView, "ivMore");
            onChildClick.invoke(appCompatImageView, Integer.valueOf(this.position), this.item);
        }
        return Unit.INSTANCE;
    }
}
