/*
 * Function that returns the wrapped activity's ViewModelStore, given to ViewModelLazy so the view
 * models it creates are kept in, and live as long as, that activity's store. A null store fails
 * with a NullPointerException.
 */
package com.app.music.uidisplay.uinowplaying;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ActivityViewModelStoreProvider extends Lambda implements Function0 {
	public final ComponentActivity activity;

	@Override
	public Object invoke() {
		ViewModelStore viewModelStore = this.activity.getViewModelStore();
		Intrinsics.checkNotNullExpressionValue(viewModelStore, "viewModelStore");
		return viewModelStore;
	}

	public ActivityViewModelStoreProvider(ComponentActivity activity) {
		super(0);
		this.activity = activity;
	}
}
