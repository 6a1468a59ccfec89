/*
 * Supplies Koin's view model owner for an activity when invoked, so a lazily resolved view model
 * is tied to that activity. Both owner arguments are the same activity.
 */
package com.app.music.uidisplay.uitrending;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import org.koin.androidx.viewmodel.ViewModelOwner;

public final class OwnerProvider extends Lambda implements Function0 {
    public final ComponentActivity activity;

    public OwnerProvider(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }

    @Override
    public final Object invoke() {
        ViewModelOwner.Companion owner = ViewModelOwner.Companion;
        ComponentActivity componentActivity = this.activity;
        return owner.from(componentActivity, componentActivity);
    }
}
