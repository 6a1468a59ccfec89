/*
 * Koin definition function that builds a TYThemeViewModel from the ThemeDatabaseHolder resolved in
 * the calling scope.
 */
package app.di;

import app.theme.ui.ThemeDatabaseHolder;
import com.app.music.uidisplay.uitheme.TYThemeViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

public final class ThemeViewModelFactory extends Lambda implements Function2 {
    public static final ThemeViewModelFactory INSTANCE = new ThemeViewModelFactory();

    public ThemeViewModelFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        // The holder is looked up by type with no qualifier or parameters; this factory's own
        // parameters argument is unused.
        return new TYThemeViewModel((ThemeDatabaseHolder) scope.get(Reflection.getOrCreateKotlinClass(ThemeDatabaseHolder.class), null, null));
    }
}
