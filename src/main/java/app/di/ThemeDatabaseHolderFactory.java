/*
 * Koin definition function that wraps the scope's AppDatabase in a new ThemeDatabaseHolder.
 */
package app.di;

import app.theme.ui.ThemeDatabaseHolder;
import com.app.music.modules.appdatabase.AppDatabase;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

public final class ThemeDatabaseHolderFactory extends Lambda implements Function2 {
    public static final ThemeDatabaseHolderFactory INSTANCE = new ThemeDatabaseHolderFactory();

    /**
     * super(2) gives the Lambda base the two-argument arity of Function2.
     */
    public ThemeDatabaseHolderFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        // AppDatabase comes from a by-type lookup with no qualifier; the parameters argument is
        // unused.
        return new ThemeDatabaseHolder((AppDatabase) scope.get(Reflection.getOrCreateKotlinClass(AppDatabase.class), null, null));
    }
}
