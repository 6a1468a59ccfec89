/*
 * Click handler for one song row that forwards the row's captured position and song to the
 * adapter's onItemLongClick callback.
 */
package app.alarm;

import android.view.View;

import app.music.media.library.Song;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ItemClickAction extends Lambda implements Function1 {
    public final SongAdapter adapter;
    public final int position;
    public final Song song;

    @Override
    public Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((View) obj, "it");
        Function2 listener = adapter.onItemLongClick;
        // The clicked view is only null-checked. If the adapter has no onItemLongClick callback
        // set, the click does nothing and still returns Unit.
        if (listener != null) {
            listener.invoke(Integer.valueOf(position), song);
        }
        return Unit.INSTANCE;
    }

    public ItemClickAction(SongAdapter adapter, int position, Song song) {
        super(1);
        this.adapter = adapter;
        this.position = position;
        this.song = song;
    }
}
