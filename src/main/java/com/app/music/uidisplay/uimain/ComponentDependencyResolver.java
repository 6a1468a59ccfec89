/*
 * Lazy initializer that resolves an app.ads.NativeAdManager from the Koin container reached
 * through the stored ComponentCallbacks. It passes the stored qualifier and parameters producer to
 * get. Each invoke calls get again, so callers wrap it in a Lazy to resolve it once.
 * LVMainActivity builds it with itself and two nulls.
 */
package com.app.music.uidisplay.uimain;

import android.content.ComponentCallbacks;

import app.ads.NativeAdManager;

import org.koin.android.ext.android.ComponentCallbackExtKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.qualifier.Qualifier;

public final class ComponentDependencyResolver extends Lambda implements Function0 {
    public final ComponentCallbacks componentCallbacks;
    public final Qualifier qualifier;
    public final Function0 parameters;

    @Override
    public final Object invoke() {
        ComponentCallbacks componentCallbacks = this.componentCallbacks;
        return ComponentCallbackExtKt.getKoin(componentCallbacks).get(Reflection.getOrCreateKotlinClass(NativeAdManager.class), this.qualifier, this.parameters);
    }

    public ComponentDependencyResolver(ComponentCallbacks componentCallbacks, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.componentCallbacks = componentCallbacks;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }
}
