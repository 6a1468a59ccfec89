/*
 * Zero-argument function that, when called, gives Koin the view-model owner for one activity;
 * ViewModelCreator receives it as its owner producer.
 */
package com.app.music.uidisplay.uihistory;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.koin.androidx.viewmodel.ViewModelOwner;

public final class ActivityScopeProvider extends Lambda implements Function0 {
    public final ComponentActivity activity;

    public ActivityScopeProvider (ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        // The same activity is passed as both the view-model store owner and the saved-state
        // owner.
        return ViewModelOwner.Companion.from(this.activity, this.activity);
    }
}
