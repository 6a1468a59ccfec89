/*
 * Handler for the show-more row. On invoke it passes the row position and item to the adapter's
 * onItemLongClick callback, not to onItemClick.
 */
package app.search;

import android.view.View;

import app.media.model.RecommendSong;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ShowMoreClickListener extends Lambda implements Function1 {
    public final TopResultAdapter adapter;
    public final RecommendSong item;
    public final int position;

    public ShowMoreClickListener(TopResultAdapter topResultAdapter, int position, RecommendSong recommendSong) {
        super(1);
        this.adapter = topResultAdapter;
        this.position = position;
        this.item = recommendSong;
    }

    @Override
    public Object invoke(Object obj) {
        View view = (View) obj;
        Intrinsics.checkNotNullParameter(view, "it");
        // Read at click time; when it is null the tap does nothing.
        Function2 onItemLongClick = this.adapter.onItemLongClick;
        if (onItemLongClick != null) {
            onItemLongClick.invoke(Integer.valueOf(this.position), this.item);
        }
        return Unit.INSTANCE;
    }
}
