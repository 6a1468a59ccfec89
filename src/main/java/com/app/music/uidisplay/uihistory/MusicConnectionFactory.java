package com.app.music.uidisplay.uihistory;

import ads.NativeAdManager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Lazy factory that returns the ad service from NativeAdManager's provideService.
 */
public final class MusicConnectionFactory extends Lambda implements Function0 {
    public static final MusicConnectionFactory INSTANCE = new MusicConnectionFactory();

    public MusicConnectionFactory () {
        super(0);
    }

    @Override
    public Object invoke () {
        return NativeAdManager.Companion.getInstance();
    }
}
