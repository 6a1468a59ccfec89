/*
 * Koin definition function that builds a PlaylistRepository from the AppDatabase resolved in the
 * receiving scope.
 */
package app.di;

import app.music.playlist.PlaylistRepository;
import com.app.music.modules.appdatabase.AppDatabase;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

public final class PlayerUiStateFactory extends Lambda implements Function2 {
    /**
     * Stateless, so one shared instance serves every call.
     */
    public static final PlayerUiStateFactory INSTANCE = new PlayerUiStateFactory();

    public PlayerUiStateFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        // AppDatabase is fetched by type with no qualifier; the parameters argument is ignored.
        return new PlaylistRepository((AppDatabase) scope.get(Reflection.getOrCreateKotlinClass(AppDatabase.class), null, null));
    }
}
