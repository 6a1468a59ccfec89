package app.alarm;

import android.view.View;

import app.music.media.library.Song;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Click handler for a list item. It passes the bound position and song to the adapter's
 * onItemLongClick.
 */
public final class ItemClickAction extends Lambda implements Function1 {
    public final SongAdapter holder;
    public final int position;
    public final Song song;

    @Override
    public Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((View) obj, "it");
        Function2 listener = holder.onItemLongClick;
        // Does nothing when no onItemLongClick callback is set.
        if (listener != null) {
            listener.invoke(Integer.valueOf(position), song);
        }
        return Unit.INSTANCE;
    }

    public ItemClickAction(SongAdapter holder, int position, Song song) {
        super(1);
        this.holder = holder;
        this.position = position;
        this.song = song;
    }
}
