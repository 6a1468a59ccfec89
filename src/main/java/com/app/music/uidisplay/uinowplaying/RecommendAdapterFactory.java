/*
 * Lazy initializer for the view's recommendation adapter: each invoke builds a new
 * RecommendAdapter, and the shared INSTANCE takes no arguments.
 */
package com.app.music.uidisplay.uinowplaying;

import app.ui.adapter.RecommendAdapter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RecommendAdapterFactory extends Lambda implements Function0 {
    public static final RecommendAdapterFactory INSTANCE = new RecommendAdapterFactory();

    @Override
    public Object invoke() {
        return new RecommendAdapter();
    }

    public RecommendAdapterFactory() {
        super(0);
    }
}
