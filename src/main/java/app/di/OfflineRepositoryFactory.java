/*
 * Koin definition function that builds an OfflineRepository from the AppDatabase and
 * ContentResolver in the receiving scope.
 */
package app.di;

import android.content.ContentResolver;

import app.music.addsongtoplaylist.offline.OfflineRepository;
import com.app.music.modules.appdatabase.AppDatabase;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

public final class OfflineRepositoryFactory extends Lambda implements Function2 {
    public static final OfflineRepositoryFactory INSTANCE = new OfflineRepositoryFactory();

    public OfflineRepositoryFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        // Both lookups are by type with no qualifier, AppDatabase first; if either has no
        // definition, Koin throws and no repository is built.
        return new OfflineRepository((AppDatabase) scope.get(Reflection.getOrCreateKotlinClass(AppDatabase.class), null, null), (ContentResolver) scope.get(Reflection.getOrCreateKotlinClass(ContentResolver.class), null, null));
    }
}
