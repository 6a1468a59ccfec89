/*
 * Koin definition function that constructs a PlaylistDetailRepository around the scope's
 * AppDatabase.
 */
package app.di;

import app.playlist.detail.PlaylistDetailRepository;
import com.app.music.modules.appdatabase.AppDatabase;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

public final class PlaylistDetailRepositoryFactory extends Lambda implements Function2 {
    public static final PlaylistDetailRepositoryFactory INSTANCE = new PlaylistDetailRepositoryFactory();

    public PlaylistDetailRepositoryFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        // The receiver is cast to Scope unconditionally and the parameters argument is ignored;
        // Koin throws if AppDatabase has no definition.
        return new PlaylistDetailRepository((AppDatabase) scope.get(Reflection.getOrCreateKotlinClass(AppDatabase.class), null, null));
    }
}
