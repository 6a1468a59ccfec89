/*
 * Zero-argument function that resolves LVHistoryViewModel through Koin for one activity. The
 * activity wraps it in an unsynchronized lazy, so the lookup happens on the first read of the view
 * model. The qualifier, the extras producer, the owner producer and the parameters producer are
 * stored as given and forwarded unchanged to Koin's getViewModel. The activity passes nulls for
 * all of them except the owner producer, which is an ActivityScopeProvider.
 */
package com.app.music.uidisplay.uihistory;

import androidx.activity.ComponentActivity;

import org.koin.androidx.viewmodel.ext.android.ActivityExtKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.qualifier.Qualifier;

public final class ViewModelCreator extends Lambda implements Function0 {
    public final ComponentActivity activity;
    public final Qualifier qualifier;
    public final Function0 extrasProducer;
    public final Function0 ownerProducer;
    public final Function0 parametersProducer;

    public ViewModelCreator (ComponentActivity activity, Qualifier qualifier, Function0 extrasProducer, Function0 ownerProducer, Function0 parametersProducer) {
        super(0);
        this.activity = activity;
        this.qualifier = qualifier;
        this.extrasProducer = extrasProducer;
        this.ownerProducer = ownerProducer;
        this.parametersProducer = parametersProducer;
    }

    @Override
    public Object invoke() {
        // Reflection turns the Java class into the Kotlin class token that Koin's lookup takes.
        return ActivityExtKt.getViewModel(this.activity,
                this.qualifier,
                this.extrasProducer,
                this.ownerProducer,
                Reflection.getOrCreateKotlinClass(LVHistoryViewModel.class),
                this.parametersProducer);
    }
}
