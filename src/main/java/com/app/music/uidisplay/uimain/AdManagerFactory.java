/*
 * Stateless lazy initializer whose invoke returns NativeAdManager.Companion.getInstance().
 * LVMainActivity hands the shared INSTANCE to LazyKt.lazy for its ad manager delegate.
 */
package com.app.music.uidisplay.uimain;

import ads.NativeAdManager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AdManagerFactory extends Lambda implements Function0 {

    public static final AdManagerFactory INSTANCE = new AdManagerFactory();

    public AdManagerFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return NativeAdManager.Companion.getInstance();
    }
}
