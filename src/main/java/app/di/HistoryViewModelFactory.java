/*
 * Koin definition function that builds an LVHistoryViewModel from a HistoryRepository and a
 * MediaBrowserConnection, both resolved by type from the calling scope.
 */
package app.di;

import app.history.HistoryRepository;
import app.music.browser.MediaBrowserConnection;
import com.app.music.uidisplay.uihistory.LVHistoryViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

public final class HistoryViewModelFactory extends Lambda implements Function2 {
    public static final HistoryViewModelFactory INSTANCE = new HistoryViewModelFactory();

    public HistoryViewModelFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        // Dependencies are fetched in argument order, HistoryRepository first; a missing
        // definition for either makes Koin throw and no view model is created.
        return new LVHistoryViewModel((HistoryRepository) scope.get(Reflection.getOrCreateKotlinClass(HistoryRepository.class), null, null), (MediaBrowserConnection) scope.get(Reflection.getOrCreateKotlinClass(MediaBrowserConnection.class), null, null));
    }
}
