package app.music.addsongtoplaylist.offline;

import app.music.uidisplay.uiaddsongtoplaylist.pages.AddSongAdapter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * A single shared instance. Each invoke builds a new adapter, and the lazy calls it once per
 * fragment.
 */
public final class OfflineSongsFragment$adapter$2 extends Lambda implements Function0 {
    public static final OfflineSongsFragment$adapter$2 INSTANCE = new OfflineSongsFragment$adapter$2();

    public OfflineSongsFragment$adapter$2() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new AddSongAdapter();
    }
}
