/*
 * Supplies Koin with a ViewModelOwner built from one fragment used as both arguments, so the view
 * model lives in that fragment's ViewModel store.
 */
package app.playlist.dialog;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelOwnerProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    @Override
    public Object invoke() {
        return org.koin.androidx.viewmodel.ViewModelOwner.Companion.from(fragment, fragment);
    }

    public ViewModelOwnerProvider(Fragment ownerFragment) {
        super(0);
        fragment = ownerFragment;
    }
}
