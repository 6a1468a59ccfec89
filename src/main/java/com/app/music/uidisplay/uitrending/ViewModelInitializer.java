package com.app.music.uidisplay.uitrending;

import androidx.activity.ComponentActivity;

import org.koin.androidx.viewmodel.ext.android.ActivityExtKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.qualifier.Qualifier;

/**
 * Lazy initializer that resolves TYTrendingViewModel for the activity through ActivityExtKt.getViewModel, passing the
 * qualifier, state, owner and parameter suppliers given here.
 */
public final class ViewModelInitializer extends Lambda implements Function0 {
    public final ComponentActivity activity;
    public final Qualifier qualifier;
    public final Function0 ownerProducer;
    public final Function0 parametersProducer;
    public final Function0 stateProducer;

    @Override
    public final Object invoke() {
        ComponentActivity componentActivity = this.activity;
        Function0 ownerProducer = this.ownerProducer;
        // The view model class is passed explicitly so the lookup returns TYTrendingViewModel,
        // which getViewModel casts to.
        return ActivityExtKt.getViewModel(componentActivity, this.qualifier, this.stateProducer, ownerProducer,
                Reflection.getOrCreateKotlinClass(TYTrendingViewModel.class), this.parametersProducer);
    }

    /**
     * The third argument is stored as stateProducer and the fourth as ownerProducer; TYTrendingActivity
     * passes null stateProducer and an OwnerProvider in that fourth slot.
     */
    public ViewModelInitializer(ComponentActivity componentActivity, Qualifier qualifier, Function0 stateProducer,
            Function0 ownerProducer, Function0 parametersProducer) {
        super(0);
        this.activity = componentActivity;
        this.qualifier = qualifier;
        this.stateProducer = stateProducer;
        this.ownerProducer = ownerProducer;
        this.parametersProducer = parametersProducer;
    }
}
