/*
 * Koin definition lambda that builds LVMainViewModel from the MainRepository and
 * MediaBrowserConnection of the calling scope.
 */
package app.di;

import app.alarm.MainRepository;
import app.music.browser.MediaBrowserConnection;
import com.app.music.uidisplay.uimain.LVMainViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.scope.Scope;

public final class MainViewModelDefinition extends Lambda implements Function2 {
    public static final MainViewModelDefinition INSTANCE = new MainViewModelDefinition();

    public MainViewModelDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        // MainRepository is resolved first, matching the constructor order; both lookups pass no
        // qualifier and no parameters, and an unbound type makes scope.get throw before the view
        // model exists.
        return new LVMainViewModel((MainRepository) scope.get(Reflection.getOrCreateKotlinClass(MainRepository.class), null, null), (MediaBrowserConnection) scope.get(Reflection.getOrCreateKotlinClass(MediaBrowserConnection.class), null, null));
    }
}
