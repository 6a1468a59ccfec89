/*
 * Koin definition function that builds an LVPlayerInsideMainViewModel from a PlaylistRepository
 * and a MediaBrowserConnection resolved in the calling scope.
 */
package app.di;

import app.music.browser.MediaBrowserConnection;
import app.music.playlist.PlaylistRepository;
import com.app.music.uidisplay.uimain.playlist.LVPlayerInsideMainViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

public final class PlayerMainViewModelFactory extends Lambda implements Function2 {
    public static final PlayerMainViewModelFactory INSTANCE = new PlayerMainViewModelFactory();

    public PlayerMainViewModelFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        // The two lookups run left to right, PlaylistRepository first; if either fails, Koin
        // throws and the view model is never constructed. The parameters argument is not used.
        return new LVPlayerInsideMainViewModel((PlaylistRepository) scope.get(Reflection.getOrCreateKotlinClass(PlaylistRepository.class), null, null), (MediaBrowserConnection) scope.get(Reflection.getOrCreateKotlinClass(MediaBrowserConnection.class), null, null));
    }
}
