/*
 * Koin definition function that builds an LVTopViewModel from a TopSongsRepository and a
 * MediaBrowserConnection resolved in the calling scope.
 */
package app.di;

import app.music.browser.MediaBrowserConnection;
import app.trending.viewmodel.TopSongsRepository;
import com.app.music.uidisplay.uimain.top.LVTopViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

public final class TopViewModelFactory extends Lambda implements Function2 {
    public static final TopViewModelFactory INSTANCE = new TopViewModelFactory();

    public TopViewModelFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        // Lookups run in constructor order, repository first; if either one fails, Koin throws
        // before the view model exists.
        return new LVTopViewModel((TopSongsRepository) scope.get(Reflection.getOrCreateKotlinClass(TopSongsRepository.class), null, null), (MediaBrowserConnection) scope.get(Reflection.getOrCreateKotlinClass(MediaBrowserConnection.class), null, null));
    }
}
