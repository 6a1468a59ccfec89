package com.app.music.uidisplay.uidownload;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OwnerScopeProvider extends Lambda implements Function0<Object> {
    public final ComponentActivity $this_ownerScope;

    @Override
    public Object invoke() {
        m.c.b.a.a.a_2 ownerFactory = m.c.b.a.a.c;
        ComponentActivity activity = $this_ownerScope;
        // The same activity fills both argument positions. Nothing is cached, so every invoke
        // calls ownerFactory.a again.
        return ownerFactory.a(activity, activity);
    }

    public OwnerScopeProvider(ComponentActivity componentActivity) {
        super(0);
        $this_ownerScope = componentActivity;
    }
}
