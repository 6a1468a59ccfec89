/*
 * Koin definition function that builds a DatabaseHolder from the AppDatabase resolved in the
 * receiving scope.
 */
package app.di;

import app.music.theme.detail.ui.DatabaseHolder;
import com.app.music.modules.appdatabase.AppDatabase;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

public final class ThemeDetailHolderFactory extends Lambda implements Function2 {
    public static final ThemeDetailHolderFactory INSTANCE = new ThemeDetailHolderFactory();

    public ThemeDetailHolderFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        // A new DatabaseHolder is constructed on each invocation; the parameters argument is
        // ignored.
        return new DatabaseHolder((AppDatabase) scope.get(Reflection.getOrCreateKotlinClass(AppDatabase.class), null, null));
    }
}
