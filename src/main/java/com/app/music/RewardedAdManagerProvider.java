/*
 * Supplies the shared RewardedAdManager for a Kotlin lazy. On the first call, invoke creates the
 * manager if RewardedAdManager.instance is null and stores it there. Later calls return that same
 * stored instance.
 */
package com.app.music;

import ads.RewardedAdManager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Objects;

public final class RewardedAdManagerProvider extends Lambda implements Function0 {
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
        Intrinsics.checkNotNull(rewardedAdManager);
        return rewardedAdManager;
    }
}
