package app.di;

import app.search2.SearchRepository;
import com.app.music.modules.appdatabase.AppDatabase;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.scope.Scope;

public final class SearchRepoDefinition extends Lambda implements Function2 {
    public static final SearchRepoDefinition INSTANCE = new SearchRepoDefinition();

    public SearchRepoDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        // Factory: every lookup of SearchRepository yields a new object wrapping the
        // AppDatabase instance. Its search view model therefore never shares this state with
        // another consumer.
        return new SearchRepository((AppDatabase) scope.get(Reflection.getOrCreateKotlinClass(AppDatabase.class), null, null));
    }
}
