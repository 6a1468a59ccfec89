package app.di;

import app.history.HistoryRepository;
import app.music.browser.MediaBrowserConnection;
import com.app.music.uidisplay.uimain.history.LVHistoryFragViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.scope.Scope;

public final class HistoryViewModelDefinition extends Lambda implements Function2 {
    public static final HistoryViewModelDefinition INSTANCE = new HistoryViewModelDefinition();

    public HistoryViewModelDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope $this$viewModel = (Scope) receiver;
        // The HistoryRepository comes from its own factory, so each view model gets a fresh
        // instance rather than sharing one. MediaBrowserConnection is resolved from whatever
        // binding the graph declares for it.
        return new LVHistoryFragViewModel((HistoryRepository) $this$viewModel.get(Reflection.getOrCreateKotlinClass(HistoryRepository.class), null, null), (MediaBrowserConnection) $this$viewModel.get(Reflection.getOrCreateKotlinClass(MediaBrowserConnection.class), null, null));
    }
}
