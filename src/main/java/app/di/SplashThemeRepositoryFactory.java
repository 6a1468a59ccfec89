/*
 * Koin definition function that builds a SplashThemeRepository from the AppDatabase resolved in
 * the calling scope.
 */
package app.di;

import app.splash.SplashThemeRepository;
import com.app.music.modules.appdatabase.AppDatabase;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

public final class SplashThemeRepositoryFactory extends Lambda implements Function2 {
    public static final SplashThemeRepositoryFactory INSTANCE = new SplashThemeRepositoryFactory();

    public SplashThemeRepositoryFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        // Only AppDatabase is looked up, by type and without a qualifier; the parameters argument
        // plays no part.
        return new SplashThemeRepository((AppDatabase) scope.get(Reflection.getOrCreateKotlinClass(AppDatabase.class), null, null));
    }
}
