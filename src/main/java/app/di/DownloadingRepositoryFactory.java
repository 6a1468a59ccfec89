/*
 * Creates a new DownloadingRepository on each request, each backed by the AppDatabase single
 * fetched from the scope, so the repositories differ but share one database.
 */
package app.di;

import app.music.download.listdownloading.DownloadingRepository;
import com.app.music.modules.appdatabase.AppDatabase;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class DownloadingRepositoryFactory extends Lambda implements Function2 {
    public static final DownloadingRepositoryFactory INSTANCE = new DownloadingRepositoryFactory();

    public DownloadingRepositoryFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object scopeObject, Object parametersObject) {
        Scope scope = (Scope) scopeObject;
        DefinitionParameters it = (DefinitionParameters) parametersObject;
        // The definition parameters are checked for null but never read.
        Intrinsics.checkNotNullParameter(scope, "$this$factory");
        Intrinsics.checkNotNullParameter(it, "it");
        // The null qualifier and null parameters match the AppDatabase definition, which was
        // registered without a qualifier.
        return new DownloadingRepository((AppDatabase) scope.get(Reflection.getOrCreateKotlinClass(AppDatabase.class), null, null));
    }
}
