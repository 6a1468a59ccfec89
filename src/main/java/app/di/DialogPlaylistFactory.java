/*
 * Koin definition function that builds a new DialogSelectPlaylistViewModel around the AppDatabase
 * resolved from the calling scope.
 */
package app.di;

import com.app.music.modules.appdatabase.AppDatabase;
import com.app.music.widget.playlist.DialogSelectPlaylistViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

public final class DialogPlaylistFactory extends Lambda implements Function2 {
    public static final DialogPlaylistFactory INSTANCE = new DialogPlaylistFactory();

    public DialogPlaylistFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        // The parameters argument goes unused; if AppDatabase cannot be resolved, Koin throws
        // before the view model is constructed.
        return new DialogSelectPlaylistViewModel((AppDatabase) scope.get(Reflection.getOrCreateKotlinClass(AppDatabase.class), null, null));
    }
}
