/*
 * Koin definition lambda that builds the download package's DeviceSongRepository from the
 * AppDatabase and a ContentResolver resolved from the calling scope.
 */
package app.di;

import android.content.ContentResolver;

import app.music.download.listdownloaded.DeviceSongRepository;
import com.app.music.modules.appdatabase.AppDatabase;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.scope.Scope;

public final class DownloadRepoDefinition extends Lambda implements Function2 {
    public static final DownloadRepoDefinition INSTANCE = new DownloadRepoDefinition();

    public DownloadRepoDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        // This constructor takes AppDatabase first, the reverse of the app.devicelist
        // DeviceSongRepository; the two classes share a simple name, so the import decides which
        // one is built.
        return new DeviceSongRepository((AppDatabase) scope.get(Reflection.getOrCreateKotlinClass(AppDatabase.class), null, null), (ContentResolver) scope.get(Reflection.getOrCreateKotlinClass(ContentResolver.class), null, null));
    }
}
