/*
 * Koin definition function that builds an OnlineViewModel around the OnlineRepository resolved
 * from the calling scope.
 */
package app.di;

import app.playlist.online.OnlineRepository;
import com.app.music.uidisplay.uiaddsongtoplaylist.online.OnlineViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

public final class OnlineViewModelFactory extends Lambda implements Function2 {
    public static final OnlineViewModelFactory INSTANCE = new OnlineViewModelFactory();

    public OnlineViewModelFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        // Resolution is by type with no qualifier or parameters; Koin throws if OnlineRepository
        // is undefined.
        return new OnlineViewModel((OnlineRepository) scope.get(Reflection.getOrCreateKotlinClass(OnlineRepository.class), null, null));
    }
}
