/*
 * Koin definition function that builds a TYSplashViewModel around the SplashThemeRepository
 * resolved from the calling scope.
 */
package app.di;

import app.splash.SplashThemeRepository;
import com.app.music.uidisplay.uisplash.TYSplashViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

public final class SplashViewModelFactory extends Lambda implements Function2 {
    public static final SplashViewModelFactory INSTANCE = new SplashViewModelFactory();

    public SplashViewModelFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        // The repository is looked up by type with no qualifier or parameters; Koin throws if none
        // is defined.
        return new TYSplashViewModel((SplashThemeRepository) scope.get(Reflection.getOrCreateKotlinClass(SplashThemeRepository.class), null, null));
    }
}
