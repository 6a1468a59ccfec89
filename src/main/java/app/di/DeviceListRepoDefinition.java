/*
 * Koin definition lambda that builds the app.devicelist DeviceSongRepository from a
 * ContentResolver and the AppDatabase, both resolved from the calling scope.
 */
package app.di;

import android.content.ContentResolver;

import app.devicelist.DeviceSongRepository;
import com.app.music.modules.appdatabase.AppDatabase;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.scope.Scope;

public final class DeviceListRepoDefinition extends Lambda implements Function2 {
    public static final DeviceListRepoDefinition INSTANCE = new DeviceListRepoDefinition();

    public DeviceListRepoDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        // Order matters here: this constructor takes the ContentResolver first, unlike the
        // download package's DeviceSongRepository, which takes AppDatabase first; each lookup
        // throws if its type is unbound.
        return new DeviceSongRepository((ContentResolver) scope.get(Reflection.getOrCreateKotlinClass(ContentResolver.class), null, null), (AppDatabase) scope.get(Reflection.getOrCreateKotlinClass(AppDatabase.class), null, null));
    }
}
