package com.app.music.uidisplay.uidownload;

import androidx.activity.ComponentActivity;

import org.koin.androidx.viewmodel.ext.android.ActivityExtKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.qualifier.Qualifier;

/**
 * Each invoke makes a new call, so only one instance exists because the Lazy in LVDownloadActivity
 * caches it.
 */
public final class ViewModelCreator extends Lambda<Object> implements Function0<Object>
{
    public final Qualifier $qualifier;
    public final ComponentActivity $this_createViewModelLazy;
    public final Function0 $extrasProducer;
    public final Function0 $organizer;
    public final Function0 $owner;


    @Override
    public Object invoke() {
        ComponentActivity receiver$0 = $this_createViewModelLazy;
        Qualifier qualidier = $qualifier;
        Function0 extrasProducer = $extrasProducer;
        Function0 paramsDef = $organizer;
        Function0 owner = $owner;
        // The target class is fixed here; null fields are forwarded as given.
        return ActivityExtKt.getViewModel(receiver$0, qualidier,
                extrasProducer, paramsDef, Reflection.getOrCreateKotlinClass(LVDownloadActViewModel.class),
                owner);
    }

    public ViewModelCreator(ComponentActivity receiver, Qualifier qualifier, Function0 extrasProducer, Function0 factoryProducer, Function0 storeProducer) {
        super(0);
        $this_createViewModelLazy = receiver;
        $qualifier = qualifier;
        $extrasProducer = extrasProducer;
        // The names differ: factoryProducer is stored as $organizer and storeProducer as $owner.
        $organizer = factoryProducer;
        $owner = storeProducer;
    }
}
