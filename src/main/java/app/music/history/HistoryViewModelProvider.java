/*
 * Resolves LVHistoryFragViewModel through Koin's fragment getViewModel, forwarding the stored
 * qualifier, parameter supplier, owner supplier and extras supplier. LVHistoryFragment wraps it in
 * a Lazy, so the Koin lookup runs when the view model is first read, not when the fragment is
 * constructed.
 */
package app.music.history;

import androidx.fragment.app.Fragment;

import com.app.music.uidisplay.uimain.history.LVHistoryFragViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import org.koin.core.qualifier.Qualifier;
import org.koin.androidx.viewmodel.ext.android.FragmentExtKt;

public final class HistoryViewModelProvider extends Lambda implements Function0 {
    public final Function0 extrasProvider;
    public final Fragment fragment;

    public final Function0 ownerProvider;
    public final Qualifier qualifier;
    public final Function0 parameters;

    /**
     * The qualifier, parameters and extrasProvider may be null. LVHistoryFragment passes null for
     * all three and supplies only the owner.
     */
    public HistoryViewModelProvider(Fragment fragment, Qualifier qualifier, Function0 parameters, Function0 ownerProvider, Function0 extrasProvider) {
        super(0);
        this.fragment = fragment;
        this.qualifier = qualifier;
        this.parameters = parameters;
        this.ownerProvider = ownerProvider;
        this.extrasProvider = extrasProvider;
    }

    @Override
    public final Object invoke() {
        Fragment fragment = this.fragment;
        Qualifier qualifier = this.qualifier;
        Function0 parameters = this.parameters;
        Function0 ownerProvider = this.ownerProvider;
        // The class token is the one input fixed here, and it decides which view model type Koin
        // returns.
        KClass clazz = Reflection.getOrCreateKotlinClass(LVHistoryFragViewModel.class);
        Function0 extrasProvider = this.extrasProvider;
        return FragmentExtKt.getViewModel(fragment, qualifier, parameters, ownerProvider, clazz, extrasProvider);
    }
}
