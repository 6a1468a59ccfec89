/*
 * Builds an LVDownloadActViewModel from a newly made AppDatabaseViewModel, which is a factory, and
 * the shared MediaBrowserConnection single. The module definition registers this object as a view
 * model factory.
 */
package app.di;

import app.music.browser.MediaBrowserConnection;
import app.music.uidisplay.download.AppDatabaseViewModel;
import com.app.music.uidisplay.uidownload.LVDownloadActViewModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class DownloadActViewModelCreator extends Lambda implements Function2 {
    public static final DownloadActViewModelCreator INSTANCE = new DownloadActViewModelCreator();

    public DownloadActViewModelCreator() {
        // Arity two: Koin passes the resolving scope and the definition parameters for the call.
        super(2);
    }

    @Override
    public Object invoke(Object scopeObject, Object parametersObject) {
        Scope scope = (Scope) scopeObject;
        DefinitionParameters it = (DefinitionParameters) parametersObject;
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // Arguments resolve left to right. If either type has no definition, scope.get throws and
        // no view model is built.
        return new LVDownloadActViewModel((AppDatabaseViewModel) scope.get(Reflection.getOrCreateKotlinClass(AppDatabaseViewModel.class), null, null), (MediaBrowserConnection) scope.get(Reflection.getOrCreateKotlinClass(MediaBrowserConnection.class), null, null));
    }
}
