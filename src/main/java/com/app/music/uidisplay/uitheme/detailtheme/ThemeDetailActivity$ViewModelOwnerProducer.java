/*
 * Builds the Koin ViewModelOwner for the activity on demand. It passes the activity for both
 * arguments of ViewModelOwner.from, so the view model it leads to is stored with this activity.
 */
package com.app.music.uidisplay.uitheme.detailtheme;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import org.koin.androidx.viewmodel.ViewModelOwner;

public final class ThemeDetailActivity$ViewModelOwnerProducer extends Lambda implements Function0 {
    public final ComponentActivity activity;

    @Override
    public Object invoke() {
        ViewModelOwner.Companion ownerFactory = ViewModelOwner.Companion;
        ComponentActivity owner = activity;
        return ownerFactory.from(owner, owner);
    }

    public ThemeDetailActivity$ViewModelOwnerProducer(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }
}
