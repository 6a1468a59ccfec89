package com.app.music.uidisplay.uidownload;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import org.koin.androidx.viewmodel.ViewModelOwner;

public final class OwnerScopeProvider extends Lambda<Object> implements Function0<Object> {
    public final ComponentActivity ownerActivity;

    @Override
    public Object invoke() {
        ViewModelOwner.Companion ownerFactory = ViewModelOwner.Companion;
        ComponentActivity activity = ownerActivity;
        // The same activity fills both argument positions. Nothing is cached, so every invoke
        // calls ownerFactory.from again.
        return ownerFactory.from(activity, activity);
    }

    public OwnerScopeProvider(ComponentActivity componentActivity) {
        super(0);
        ownerActivity = componentActivity;
    }
}
