/*
 * Function that resolves a NativeAdManager from the Koin container of a component, passing along
 * an optional qualifier and parameter supplier. Each call to invoke does a fresh Koin lookup, so
 * it is wrapped in a Lazy when one instance per holder is wanted.
 */
package com.app.music.uidisplay.uinowplaying;

import android.content.ComponentCallbacks;

import app.ads.NativeAdManager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.android.ComponentCallbackExtKt;
import org.koin.core.qualifier.Qualifier;

public final class ComponentDependencyResolver extends Lambda implements Function0 {
	public final ComponentCallbacks componentCallbacks;
	public final Qualifier qualifier;
	public final Function0 parameters;

	@Override
	public final Object invoke() {
		ComponentCallbacks callbacks = this.componentCallbacks;
		Qualifier qualifier = this.qualifier;
		Function0 parameters = this.parameters;
		// A null qualifier and null parameters ask Koin for the unqualified binding with no
		// injection parameters.
		return ComponentCallbackExtKt.getKoin(callbacks).get(Reflection.getOrCreateKotlinClass(NativeAdManager.class), qualifier, parameters);
	}


	public ComponentDependencyResolver(ComponentCallbacks callbacks, Qualifier qualifier, Function0 parameters) {
		super(0);
		this.componentCallbacks = callbacks;
		this.qualifier = qualifier;
		this.parameters = parameters;
	}
}
