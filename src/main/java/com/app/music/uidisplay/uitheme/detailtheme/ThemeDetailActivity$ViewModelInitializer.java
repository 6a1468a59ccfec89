/*
 * Resolves the detail screen's LVDetailThemeViewModel through Koin when invoked, so a lazy
 * delegate can put off the lookup until first use. The activity, qualifier and three producer
 * functions are captured at construction. They are handed unchanged to ActivityExtKt.getViewModel
 * together with the Kotlin class of LVDetailThemeViewModel, which tells Koin which type to create
 * or reuse.
 */
package com.app.music.uidisplay.uitheme.detailtheme;

import androidx.activity.ComponentActivity;

import org.koin.androidx.viewmodel.ext.android.ActivityExtKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.qualifier.Qualifier;

public final class ThemeDetailActivity$ViewModelInitializer extends Lambda implements Function0 {
    public final ComponentActivity activity;
    public final Qualifier qualifier;
    public final Function0 stateProducer;
    public final Function0 ownerProducer;
    public final Function0 parametersProducer;

    @Override
    public Object invoke() {
        ComponentActivity owner = activity;
        Qualifier viewModelQualifier = qualifier;
        Function0 state = stateProducer;
        Function0 ownerSource = ownerProducer;
        Function0 parameters = parametersProducer;
        // In the activity's call only the owner producer is non-null, and the other arguments pass
        // through as given.
        return ActivityExtKt.getViewModel(owner, viewModelQualifier, state, ownerSource,
                Reflection.getOrCreateKotlinClass(LVDetailThemeViewModel.class), parameters);
    }

    public ThemeDetailActivity$ViewModelInitializer(ComponentActivity activity, Qualifier qualifier,
                                                    Function0 stateProducer, Function0 ownerProducer,
                                                    Function0 parametersProducer) {
        super(0);
        this.activity = activity;
        this.qualifier = qualifier;
        this.stateProducer = stateProducer;
        this.ownerProducer = ownerProducer;
        this.parametersProducer = parametersProducer;
    }
}
