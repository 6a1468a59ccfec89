package com.app.music.uidisplay.uitrending;

import androidx.activity.ComponentActivity;

import org.koin.androidx.viewmodel.ext.android.ActivityExtKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.qualifier.Qualifier;

/**
 * Lazy initializer that resolves TYTrendingViewModel for the activity through ActivityExtKt.getViewModel, passing the
 * qualifier, owner, extras and parameter suppliers given here.
 */
public final class ViewModelInitializer extends Lambda implements Function0 {
    public final ComponentActivity activity;
    public final Qualifier qualifier;
    public final Function0 storeOwner;
    public final Function0 extras;
    public final Function0 parameters;

    @Override
    public final Object invoke() {
        ComponentActivity componentActivity = this.activity;
        Function0 zeroArgFunction = this.storeOwner;
        // The view model class is passed explicitly so the lookup returns TYTrendingViewModel,
        // which getViewModel casts to.
        return ActivityExtKt.getViewModel(componentActivity, this.qualifier, this.parameters, zeroArgFunction,
                Reflection.getOrCreateKotlinClass(TYTrendingViewModel.class), this.extras);
    }

    /**
     * The third argument is stored as parameters and the fourth as storeOwner; TYTrendingActivity
     * passes null parameters and an OwnerProvider in that fourth slot.
     */
    public ViewModelInitializer(ComponentActivity componentActivity, Qualifier qualifier, Function0 zeroArgFunction,
            Function0 zeroArgFunction2, Function0 zeroArgFunction3) {
        super(0);
        this.activity = componentActivity;
        this.qualifier = qualifier;
        this.parameters = zeroArgFunction;
        this.storeOwner = zeroArgFunction2;
        this.extras = zeroArgFunction3;
    }
}
