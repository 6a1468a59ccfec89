/*
 * Lazy initializer for the view's queue adapter: each invoke builds a new NowPlayingAdapter, and
 * the shared INSTANCE takes no arguments.
 */
package com.app.music.uidisplay.uinowplaying;

import app.ui.adapter.NowPlayingAdapter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NowPlayingAdapterFactory extends Lambda implements Function0 {
    public static final NowPlayingAdapterFactory INSTANCE = new NowPlayingAdapterFactory();

    @Override
    public Object invoke() {
        return new NowPlayingAdapter();
    }

    public NowPlayingAdapterFactory() {
        super(0);
    }
}
