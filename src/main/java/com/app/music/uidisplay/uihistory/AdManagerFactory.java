/*
 * Singleton zero-argument function that returns the shared NativeAdManager instance; the history
 * activity wraps it in a lazy, so the lookup waits until the value is read.
 */
package com.app.music.uidisplay.uihistory;

import ads.NativeAdManager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AdManagerFactory extends Lambda implements Function0 {
    public static final AdManagerFactory INSTANCE = new AdManagerFactory();

    public AdManagerFactory () {
        super(0);
    }

    @Override
    public Object invoke () {
        return NativeAdManager.Companion.getInstance();
    }
}
