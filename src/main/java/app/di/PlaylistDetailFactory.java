/*
 * Koin definition function that builds an LVDetailPlaylistViewModel from a
 * PlaylistDetailRepository and a MediaBrowserConnection taken from the calling scope.
 */
package app.di;

import app.music.browser.MediaBrowserConnection;
import app.playlist.detail.PlaylistDetailRepository;
import com.app.music.uidisplay.uiplaylist.LVDetailPlaylistViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

public final class PlaylistDetailFactory extends Lambda implements Function2 {
    public static final PlaylistDetailFactory INSTANCE = new PlaylistDetailFactory();

    public PlaylistDetailFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        // Lookups run in constructor order, repository first and then connection, each by type
        // with no qualifier; a missing definition makes Koin throw before construction.
        return new LVDetailPlaylistViewModel((PlaylistDetailRepository) scope.get(Reflection.getOrCreateKotlinClass(PlaylistDetailRepository.class), null, null), (MediaBrowserConnection) scope.get(Reflection.getOrCreateKotlinClass(MediaBrowserConnection.class), null, null));
    }
}
