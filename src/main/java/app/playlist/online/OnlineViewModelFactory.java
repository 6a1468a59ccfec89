/*
 * Resolves an OnlineViewModel through Koin's getViewModel for a fragment, forwarding the
 * qualifier, parameter supplier, owner producer and extras producer unchanged.
 */
package app.playlist.online;

import androidx.fragment.app.Fragment;

import org.koin.androidx.viewmodel.ext.android.FragmentExtKt;

import com.app.music.uidisplay.uiaddsongtoplaylist.online.OnlineViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.qualifier.Qualifier;

public final class OnlineViewModelFactory extends Lambda<OnlineViewModel> implements Function0<OnlineViewModel> {
    public final Fragment fragment;
    public final Qualifier qualifier;
    public final Function0 parameters;
    public final Function0 ownerProducer;
    public final Function0 extrasProducer;

    /**
     * AddSongOnlineFragment passes null for qualifier, parameters and extrasProducer, and a
     * FragmentProvider as ownerProducer.
     */
    public OnlineViewModelFactory(Fragment fragment, Qualifier qualifier, Function0 parameters, Function0 ownerProducer, Function0 extrasProducer) {
        super(0);
        this.fragment = fragment;
        this.qualifier = qualifier;
        this.parameters = parameters;
        this.ownerProducer = ownerProducer;
        this.extrasProducer = extrasProducer;
    }

    @Override
    public final OnlineViewModel invoke() {
        // Each invoke asks Koin again; wrapping this in a lazy holder makes the lookup happen once
        // per holder.
        return (OnlineViewModel) FragmentExtKt.getViewModel(this.fragment, this.qualifier, this.parameters, this.ownerProducer, Reflection.getOrCreateKotlinClass(OnlineViewModel.class), this.extrasProducer);
    }
}
