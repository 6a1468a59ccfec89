/*
 * Koin definition lambda that builds LVDeviceListInsideViewModel from the device-list
 * DeviceSongRepository and the MediaBrowserConnection, both taken from the calling scope.
 */
package app.di;

import app.devicelist.DeviceSongRepository;
import app.music.browser.MediaBrowserConnection;
import com.app.music.uidisplay.uimain.devicelist.LVDeviceListInsideViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.scope.Scope;

public final class DeviceListViewModelDefinition extends Lambda implements Function2 {
    public static final DeviceListViewModelDefinition INSTANCE = new DeviceListViewModelDefinition();

    public DeviceListViewModelDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        // The repository class is the app.devicelist one, not the download package's class of the
        // same name, so this lookup runs the definition bound to that type, which
        // DeviceListRepoDefinition builds.
        return new LVDeviceListInsideViewModel((DeviceSongRepository) scope.get(Reflection.getOrCreateKotlinClass(DeviceSongRepository.class), null, null), (MediaBrowserConnection) scope.get(Reflection.getOrCreateKotlinClass(MediaBrowserConnection.class), null, null));
    }
}
