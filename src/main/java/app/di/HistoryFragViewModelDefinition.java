package app.di;

import app.history.HistoryRepository;
import app.music.browser.MediaBrowserConnection;
import com.app.music.uidisplay.uimain.history.LVHistoryFragViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.scope.Scope;

/**
 * Definition body for LVHistoryFragViewModel. Java evaluates the two lookups left to right,
 * HistoryRepository first, so a missing repository fails before the connection is resolved.
 */
public final class HistoryFragViewModelDefinition extends Lambda implements Function2 {
    public static final HistoryFragViewModelDefinition INSTANCE = new HistoryFragViewModelDefinition();

    public HistoryFragViewModelDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        // The HistoryRepository comes from its own factory, so each view model gets a fresh
        // instance rather than sharing one. MediaBrowserConnection is resolved from whatever
        // binding the graph declares for it.
        return new LVHistoryFragViewModel((HistoryRepository) scope.get(Reflection.getOrCreateKotlinClass(HistoryRepository.class), null, null), (MediaBrowserConnection) scope.get(Reflection.getOrCreateKotlinClass(MediaBrowserConnection.class), null, null));
    }
}
