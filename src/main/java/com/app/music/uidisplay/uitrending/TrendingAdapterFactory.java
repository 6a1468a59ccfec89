/*
 * Builds a fresh TopResultAdapter on each invoke; TYTrendingActivity calls it through a lazy
 * delegate, so it runs once per activity.
 */
package com.app.music.uidisplay.uitrending;

import app.search.TopResultAdapter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TrendingAdapterFactory extends Lambda implements Function0 {
    public static final TrendingAdapterFactory INSTANCE = new TrendingAdapterFactory();

    public TrendingAdapterFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new TopResultAdapter();
    }
}
