package app.di;

import android.content.ContentResolver;

import app.alarm.MainRepository;
import com.app.music.modules.appdatabase.AppDatabase;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.scope.Scope;

/**
 * Definition body for MainRepository. Both lookups are unqualified, so the graph must provide
 * unqualified AppDatabase and ContentResolver definitions, or resolution fails here.
 */
public final class MainRepositoryDefinition extends Lambda implements Function2 {
    public static final MainRepositoryDefinition INSTANCE = new MainRepositoryDefinition();

    public MainRepositoryDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        // Argument order matters: AppDatabase first, ContentResolver second. It is registered as a
        // single, so one MainRepository is built and shared by every view model that asks
        // for it.
        return new MainRepository((AppDatabase) scope.get(Reflection.getOrCreateKotlinClass(AppDatabase.class), null, null), (ContentResolver) scope.get(Reflection.getOrCreateKotlinClass(ContentResolver.class), null, null));
    }
}
