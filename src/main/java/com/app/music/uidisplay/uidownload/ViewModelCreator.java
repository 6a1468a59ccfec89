/*
 * A deferred factory that, when invoked, asks Koin for the LVDownloadActViewModel of an activity,
 * using the qualifier, state, owner and parameter producers fixed at construction.
 * LVDownloadActivity wraps it in a Lazy, so the lookup happens only on first use.
 */
package com.app.music.uidisplay.uidownload;

import androidx.activity.ComponentActivity;

import org.koin.androidx.viewmodel.ext.android.ActivityExtKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.qualifier.Qualifier;

public final class ViewModelCreator extends Lambda<Object> implements Function0<Object>
{
    public final Qualifier $qualifier;
    public final ComponentActivity $this_createViewModelLazy;
    public final Function0 $stateProducer;
    public final Function0 $ownerProducer;
    public final Function0 $parameters;


    @Override
    public Object invoke() {
        ComponentActivity activity = $this_createViewModelLazy;
        Qualifier qualifier = $qualifier;
        Function0 stateProducer = $stateProducer;
        Function0 ownerProducer = $ownerProducer;
        Function0 parameters = $parameters;
        // The view model class is fixed here, so every instance of this creator yields an
        // LVDownloadActViewModel whatever arguments it stores.
        return ActivityExtKt.getViewModel(activity, qualifier,
                stateProducer, ownerProducer, Reflection.getOrCreateKotlinClass(LVDownloadActViewModel.class),
                parameters);
    }

    public ViewModelCreator(ComponentActivity receiver, Qualifier qualifier, Function0 stateProducer, Function0 ownerProducer, Function0 parameters) {
        super(0);
        $this_createViewModelLazy = receiver;
        $qualifier = qualifier;
        $stateProducer = stateProducer;
        $ownerProducer = ownerProducer;
        $parameters = parameters;
    }
}
