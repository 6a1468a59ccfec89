/*
 * Resolves the fragment's OfflineViewModel through Koin's fragment getViewModel extension, passing
 * along the stored qualifier, state, owner and parameter producers. OfflineSongsFragment sets only
 * the owner producer and leaves the other three null. It also wraps this provider in a lazy, so
 * the lookup runs on first use.
 */
package app.music.addsongtoplaylist.offline;

import androidx.fragment.app.Fragment;

import com.app.music.uidisplay.uiaddsongtoplaylist.offline.OfflineViewModel;

import kotlin.jvm.internal.Reflection;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import org.koin.core.qualifier.Qualifier;
import org.koin.androidx.viewmodel.ext.android.FragmentExtKt;

public final class OfflineViewModelProvider extends Lambda implements Function0 {
    public final Fragment fragment;
    public final Qualifier qualifier;
    public final Function0 stateProducer;
    public final Function0 ownerProducer;
    public final Function0 parametersProducer;

    public OfflineViewModelProvider(Fragment fragment, Qualifier qualifier, Function0 stateProducer,
            Function0 ownerProducer, Function0 parametersProducer) {
        super(0);
        this.fragment = fragment;
        this.qualifier = qualifier;
        this.stateProducer = stateProducer;
        this.ownerProducer = ownerProducer;
        this.parametersProducer = parametersProducer;
    }

    @Override
    public Object invoke() {
        // The Kotlin class handle tells Koin which view model type to find or create.
        return FragmentExtKt.getViewModel(fragment, qualifier, stateProducer, ownerProducer, Reflection.getOrCreateKotlinClass(OfflineViewModel.class), parametersProducer);
    }
}
