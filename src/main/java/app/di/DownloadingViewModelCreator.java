/*
 * Builds an LVDownloadingViewModel from a new DownloadingRepository and the MediaBrowserConnection
 * single, which it shares with the download activity view model.
 */
package app.di;

import app.music.browser.MediaBrowserConnection;
import app.music.download.listdownloading.DownloadingRepository;
import com.app.music.uidisplay.uidownload.listdownloading.LVDownloadingViewModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class DownloadingViewModelCreator extends Lambda implements Function2 {
    public static final DownloadingViewModelCreator INSTANCE = new DownloadingViewModelCreator();

    public DownloadingViewModelCreator() {
        // Arity two matches the scope-plus-parameters call Koin makes when it runs a definition.
        super(2);
    }

    @Override
    public Object invoke(Object scopeObject, Object parametersObject) {
        Scope scope = (Scope) scopeObject;
        DefinitionParameters it = (DefinitionParameters) parametersObject;
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // Resolving the repository runs DownloadingRepositoryFactory, which in turn fetches
        // AppDatabase, so one view model creation reaches three definitions.
        return new LVDownloadingViewModel((DownloadingRepository) scope.get(Reflection.getOrCreateKotlinClass(DownloadingRepository.class), null, null), (MediaBrowserConnection) scope.get(Reflection.getOrCreateKotlinClass(MediaBrowserConnection.class), null, null));
    }
}
