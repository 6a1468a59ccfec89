/*
 * Factory that the dialog's lazy runs to fetch DialogSelectPlaylistViewModel from Koin for a
 * fragment. It passes its stored qualifier, owner, owner provider and extras straight to Koin's
 * getViewModel, together with the view model's Kotlin class. The dialog supplies null for all of
 * these except the owner provider.
 */
package app.playlist.dialog;

import androidx.fragment.app.Fragment;

import com.app.music.widget.playlist.DialogSelectPlaylistViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class ViewModelCreator extends Lambda implements Function0 {
    public final Fragment fragment;
    public final org.koin.core.qualifier.Qualifier qualifier;
    public final Function0 owner;
    public final Function0 ownerProvider;
    public final Function0 extras;

    @Override
    public Object invoke() {
        return org.koin.androidx.viewmodel.ext.android.FragmentExtKt.getViewModel(fragment, qualifier, owner, ownerProvider, Reflection.getOrCreateKotlinClass(DialogSelectPlaylistViewModel.class), extras);
    }

    public ViewModelCreator(Fragment fragment, org.koin.core.qualifier.Qualifier qualifier, Function0 owner, Function0 ownerProvider, Function0 extras) {
        super(0);
        this.fragment = fragment;
        this.qualifier = qualifier;
        this.owner = owner;
        this.ownerProvider = ownerProvider;
        this.extras = extras;
    }
}
