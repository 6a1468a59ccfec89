/*
 * Supplies the shared InterstitialAdManager for a Kotlin lazy. On the first call, invoke creates
 * the manager if InterstitialAdManager.instance is null and stores it there. Later calls return
 * that same stored instance.
 */
package com.app.music;

import ads.InterstitialAdManager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Objects;

public final class AdsManagerProvider extends Lambda implements Function0 {
    public static final AdsManagerProvider INSTANCE = new AdsManagerProvider();

    public AdsManagerProvider() {
        super(0);
    }

    @Override
    public Object invoke() {
        Objects.requireNonNull(InterstitialAdManager.Companion);
        if (InterstitialAdManager.instance == null) {
            InterstitialAdManager.instance = new InterstitialAdManager();
        }
        InterstitialAdManager interstitialAdManager = InterstitialAdManager.instance;
        Intrinsics.checkNotNull(interstitialAdManager);
        return interstitialAdManager;
    }
}
