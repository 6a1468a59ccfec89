/*
 * Koin definition lambda that builds an AppDatabaseViewModel around the AppDatabase that the
 * calling scope resolves.
 */
package app.di;

import com.app.music.modules.appdatabase.AppDatabase;
import app.music.uidisplay.download.AppDatabaseViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.scope.Scope;

public final class AppDatabaseViewModelDefinition extends Lambda implements Function2 {
    public static final AppDatabaseViewModelDefinition INSTANCE = new AppDatabaseViewModelDefinition();

    public AppDatabaseViewModelDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        // The lookup passes no qualifier and no parameters; if the graph holds no AppDatabase
        // binding, scope.get throws and no view model is created.
        return new AppDatabaseViewModel((AppDatabase) scope.get(Reflection.getOrCreateKotlinClass(AppDatabase.class), null, null));
    }
}
