/*
 * Koin definition lambda that creates a NativeAdManager with its no-argument constructor, ignoring
 * the scope and the definition parameters.
 */
package app.di;

import app.ads.NativeAdManager;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class NativeAdManagerDefinition extends Lambda implements Function2 {
    /**
     * One shared lambda instance holds no state and serves every call.
     */
    public static final NativeAdManagerDefinition INSTANCE = new NativeAdManagerDefinition();

    public NativeAdManagerDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        return new NativeAdManager();
    }
}
