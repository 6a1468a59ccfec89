/*
 * Koin definition function that builds an LVDetailThemeViewModel around the DatabaseHolder
 * resolved from the calling scope.
 */
package app.di;

import app.music.theme.detail.ui.DatabaseHolder;
import com.app.music.uidisplay.uitheme.detailtheme.LVDetailThemeViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

public final class ThemeDetailViewModelFactory extends Lambda implements Function2 {
    public static final ThemeDetailViewModelFactory INSTANCE = new ThemeDetailViewModelFactory();

    public ThemeDetailViewModelFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        // DatabaseHolder is resolved by type with no qualifier; if it has no definition, Koin
        // throws and no view model is built.
        return new LVDetailThemeViewModel((DatabaseHolder) scope.get(Reflection.getOrCreateKotlinClass(DatabaseHolder.class), null, null));
    }
}
