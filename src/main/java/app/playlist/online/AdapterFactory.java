/*
 * Creates a new AddSongAdapter on each call; the shared INSTANCE serves as the initializer of a
 * lazy holder, giving one adapter per holder.
 */
package app.playlist.online;

import app.music.uidisplay.uiaddsongtoplaylist.pages.AddSongAdapter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AdapterFactory extends Lambda<AddSongAdapter> implements Function0<AddSongAdapter> {
    public static final AdapterFactory INSTANCE = new AdapterFactory();

    public AdapterFactory() {
        super(0);
    }

    @Override
    public final AddSongAdapter invoke() {
        return new AddSongAdapter();
    }
}
