/*
 * Click handler for a whole search result row. It keeps the adapter, the row position and its
 * RecommendSong, and on invoke passes the position and item to the adapter's onItemClick callback.
 */
package app.search;

import android.view.View;

import app.media.model.RecommendSong;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ItemClickListener extends Lambda implements Function1 {
    public final TopResultAdapter adapter;
    public final RecommendSong item;
    public final int position;

    public ItemClickListener(TopResultAdapter topResultAdapter, int position, RecommendSong recommendSong) {
        super(1);
        this.adapter = topResultAdapter;
        this.position = position;
        this.item = recommendSong;
    }

    @Override
    public Object invoke(Object obj) {
        View view = (View) obj;
        Intrinsics.checkNotNullParameter(view, "it");
        // The callback is read at click time, so one set after binding still runs; when it is null
        // the tap does nothing. The clicked view is only null-checked.
        Function2 onItemClick = this.adapter.onItemClick;
        if (onItemClick != null) {
            onItemClick.invoke(Integer.valueOf(this.position), this.item);
        }
        return Unit.INSTANCE;
    }
}
