package com.app.music;

import ads.InterstitialAdManager;

import i.s.b.a;
import i.s.c.j_2;
import i.s.c.k_2;

import java.util.Objects;

/**
 * Creates the shared InterstitialAdManager on the first invoke and returns that same instance
 * afterwards. The result is never null.
 */
public final class AdsManagerProvider extends k_2 implements a {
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
        j_2.b(interstitialAdManager);
        return interstitialAdManager;
    }
}
