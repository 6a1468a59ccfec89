/*
 * Koin definition function that builds an OfflineViewModel on top of the OfflineRepository
 * resolved from the calling scope.
 */
package app.di;

import app.music.addsongtoplaylist.offline.OfflineRepository;
import com.app.music.uidisplay.uiaddsongtoplaylist.offline.OfflineViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

public final class OfflineViewModelFactory extends Lambda implements Function2 {
    public static final OfflineViewModelFactory INSTANCE = new OfflineViewModelFactory();

    public OfflineViewModelFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        // The parameters argument is not used; only the scope lookup supplies the repository, and
        // Koin throws if it has no definition.
        return new OfflineViewModel((OfflineRepository) scope.get(Reflection.getOrCreateKotlinClass(OfflineRepository.class), null, null));
    }
}
