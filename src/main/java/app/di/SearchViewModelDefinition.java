package app.di;

import app.music.browser.MediaBrowserConnection;
import app.search2.SearchRepository;
import com.app.music.uidisplay.uisuggestion.TYSearchViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.scope.Scope;

public final class SearchViewModelDefinition extends Lambda implements Function2 {
    public static final SearchViewModelDefinition INSTANCE = new SearchViewModelDefinition();

    public SearchViewModelDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        // SearchRepository is a factory binding, so each TYSearchViewModel receives its own
        // fresh instance. Both lookups pass no qualifier and no parameters.
        return new TYSearchViewModel((SearchRepository) scope.get(Reflection.getOrCreateKotlinClass(SearchRepository.class), null, null), (MediaBrowserConnection) scope.get(Reflection.getOrCreateKotlinClass(MediaBrowserConnection.class), null, null));
    }
}
