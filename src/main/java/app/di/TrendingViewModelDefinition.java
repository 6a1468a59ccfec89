/*
 * Koin definition lambda that builds TYTrendingViewModel from the TrendingRepository and
 * MediaBrowserConnection of the calling scope.
 */
package app.di;

import app.music.browser.MediaBrowserConnection;
import app.trending.TrendingRepository;
import com.app.music.uidisplay.uitrending.TYTrendingViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.scope.Scope;

public final class TrendingViewModelDefinition extends Lambda implements Function2 {
    public static final TrendingViewModelDefinition INSTANCE = new TrendingViewModelDefinition();

    public TrendingViewModelDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        // If TrendingRepository is bound through TrendingRepoDefinition, this lookup also resolves
        // AppDatabase and DeviceRepository, so an unbound type anywhere in that chain makes the
        // call throw.
        return new TYTrendingViewModel((TrendingRepository) scope.get(Reflection.getOrCreateKotlinClass(TrendingRepository.class), null, null), (MediaBrowserConnection) scope.get(Reflection.getOrCreateKotlinClass(MediaBrowserConnection.class), null, null));
    }
}
