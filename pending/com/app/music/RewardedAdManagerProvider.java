package com.app.music;

import ads.RewardedAdManager;

import i.s.b.a;
import i.s.c.j_2;
import i.s.c.k_2;

import java.util.Objects;

/**
 * Creates the shared RewardedAdManager on the first invoke and returns that same instance
 * afterwards. The result is never null.
 */
public final class RewardedAdManagerProvider extends k_2 implements a {
    public static final RewardedAdManagerProvider INSTANCE = new RewardedAdManagerProvider();

    public RewardedAdManagerProvider() {
        super(0);
    }

    @Override
    public Object invoke() {
        Objects.requireNonNull(RewardedAdManager.Companion);
        if (RewardedAdManager.instance == null) {
            RewardedAdManager.instance = new RewardedAdManager();
        }
        RewardedAdManager rewardedAdManager = RewardedAdManager.instance;
        j_2.b(rewardedAdManager);
        return rewardedAdManager;
    }
}
