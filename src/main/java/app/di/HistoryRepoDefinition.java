package app.di;

import app.history.HistoryRepository;
import com.app.music.modules.appdatabase.AppDatabase;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.scope.Scope;

public final class HistoryRepoDefinition extends Lambda implements Function2 {
    public static final HistoryRepoDefinition INSTANCE = new HistoryRepoDefinition();

    public HistoryRepoDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        // Koin factory definition: every resolution builds a new HistoryRepository around the
        // AppDatabase the scope supplies. The cast fails if that binding returns another type.
        return new HistoryRepository((AppDatabase) scope.get(Reflection.getOrCreateKotlinClass(AppDatabase.class), null, null));
    }
}
