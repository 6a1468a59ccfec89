/*
 * Builds a fresh AddSongAdapter each time it is invoked; OfflineSongsFragment hands the shared
 * INSTANCE to a lazy, so each fragment creates its adapter once, on first use.
 */
package app.music.addsongtoplaylist.offline;

import app.music.uidisplay.uiaddsongtoplaylist.pages.AddSongAdapter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OfflineAdapterFactory extends Lambda implements Function0 {
    public static final OfflineAdapterFactory INSTANCE = new OfflineAdapterFactory();

    public OfflineAdapterFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new AddSongAdapter();
    }
}
