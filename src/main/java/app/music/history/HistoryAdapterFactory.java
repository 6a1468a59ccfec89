/*
 * Stateless factory that returns a new SongAdapter on each call. The fragment hands the shared
 * INSTANCE to a synchronized lazy, which calls it once.
 */
package app.music.history;

import app.alarm.SongAdapter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class HistoryAdapterFactory extends Lambda implements Function0 {
    public static final HistoryAdapterFactory INSTANCE = new HistoryAdapterFactory();

    public HistoryAdapterFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new SongAdapter();
    }
}
