package com.app.music.uidisplay.uimain;

import androidx.activity.ComponentActivity;

import org.koin.androidx.viewmodel.ext.android.ActivityExtKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.qualifier.Qualifier;

/**
 * Lazy initializer for LVMainViewModel. It forwards the stored arguments and that class to ActivityExtKt.getViewModel.
 */
public final class MainViewModelFactory extends Lambda implements Function0 {
        public final ComponentActivity activity;
        public final Qualifier qualifier;
        public final Function0 parameters;
        public final Function0 ownerProducer;
        public final Function0 stateProducer;

        @Override
        public Object invoke() {
            ComponentActivity activity = this.activity;
            Qualifier qualifier = this.qualifier;
            Function0 stateProducer = this.stateProducer;
            Function0 ownerProducer = this.ownerProducer;
            Function0 parameters = this.parameters;
            Class<LVMainViewModel> clazz = LVMainViewModel.class;
            return ActivityExtKt.getViewModel(activity, qualifier, stateProducer, ownerProducer, Reflection.getOrCreateKotlinClass(clazz), parameters);
        }

    /**
     * Argument order is activity, qualifier, stateProducer, ownerProducer, parameters. Both
     * producers are Function0, so swapping them still compiles; callers must keep this order.
     */
    public MainViewModelFactory(ComponentActivity activity, Qualifier qualifier, Function0 stateProducer, Function0 ownerProducer, Function0 parameters) {
        super(0);
        this.activity = activity;
        this.qualifier = qualifier;
        this.stateProducer = stateProducer;
        this.ownerProducer = ownerProducer;
        this.parameters = parameters;
    }
}
