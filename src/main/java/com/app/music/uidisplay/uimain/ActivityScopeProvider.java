package com.app.music.uidisplay.uimain;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import org.koin.androidx.viewmodel.ViewModelOwner;

/**
 * Lazy initializer that passes the same activity as both arguments to koinIn.from.
 * MainViewModelFactory receives it in its ownerProducer slot.
 */
public final class ActivityScopeProvider extends Lambda implements Function0 {
    public final ComponentActivity activity;

    @Override
    public Object invoke() {
        ViewModelOwner.Companion koinIn = ViewModelOwner.Companion;
        ComponentActivity componentActivity = this.activity;
        return koinIn.from(componentActivity, componentActivity);
    }

    public ActivityScopeProvider(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }
}
