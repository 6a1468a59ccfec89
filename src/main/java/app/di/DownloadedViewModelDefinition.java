/*
 * Koin definition lambda that builds LVDownloadedViewModel from the download package's
 * DeviceSongRepository and the MediaBrowserConnection of the calling scope.
 */
package app.di;

import app.music.browser.MediaBrowserConnection;
import app.music.download.listdownloaded.DeviceSongRepository;
import com.app.music.uidisplay.uidownload.listdownloaded.LVDownloadedViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.scope.Scope;

public final class DownloadedViewModelDefinition extends Lambda implements Function2 {
    public static final DownloadedViewModelDefinition INSTANCE = new DownloadedViewModelDefinition();

    public DownloadedViewModelDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        // If the graph binds the download-package DeviceSongRepository through
        // DownloadRepoDefinition, this lookup also resolves AppDatabase and ContentResolver, and
        // any unbound type in that chain makes the call throw.
        return new LVDownloadedViewModel((DeviceSongRepository) scope.get(Reflection.getOrCreateKotlinClass(DeviceSongRepository.class), null, null), (MediaBrowserConnection) scope.get(Reflection.getOrCreateKotlinClass(MediaBrowserConnection.class), null, null));
    }
}
