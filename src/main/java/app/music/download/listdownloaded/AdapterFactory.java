/*
 * Supplies a new SongAdapter each time it is invoked, and DownloadedFragment passes INSTANCE to a
 * lazy holder so one adapter is built on first use.
 */
package app.music.download.listdownloaded;

import app.alarm.SongAdapter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AdapterFactory extends Lambda<SongAdapter> implements Function0<SongAdapter> {
    public static final AdapterFactory INSTANCE = new AdapterFactory();

    public AdapterFactory() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public SongAdapter invoke() {
        return new SongAdapter();
    }
}
