/*
 * Koin definition lambda that hands the graph the AppDatabase from its companion getInstance call,
 * ignoring both the scope and the definition parameters.
 */
package app.di;

import com.app.music.modules.appdatabase.AppDatabase;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class AppDatabaseDefinition extends Lambda implements Function2 {
    public static final AppDatabaseDefinition INSTANCE = new AppDatabaseDefinition();

    public AppDatabaseDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        return AppDatabase.Companion.getInstance();
    }
}
