/*
 * Singleton zero-argument function that builds a new SongAdapter on each call; the activity's lazy
 * calls it once and keeps that adapter.
 */
package com.app.music.uidisplay.uihistory;

import app.alarm.SongAdapter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class HistoryAdapterFactory extends Lambda implements Function0 {
    public static final HistoryAdapterFactory INSTANCE = new HistoryAdapterFactory();

    public HistoryAdapterFactory () {
        super(0);
    }

    @Override
    public Object invoke () {
        return new SongAdapter();
    }
}
