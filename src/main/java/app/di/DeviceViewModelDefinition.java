/*
 * Koin definition lambda that builds a DeviceViewModel from the LVDeviceRepository and
 * MediaBrowserConnection bindings of the calling scope.
 */
package app.di;

import com.app.music.uidisplay.uidevicelist.DeviceViewModel;
import app.music.browser.MediaBrowserConnection;
import app.music.uidisplay.uidevicelist.LVDeviceRepository;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.scope.Scope;

public final class DeviceViewModelDefinition extends Lambda implements Function2 {
    public static final DeviceViewModelDefinition INSTANCE = new DeviceViewModelDefinition();

    public DeviceViewModelDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        // The repository is resolved before the connection, matching the constructor's parameter
        // order; both lookups use no qualifier and no parameters, and either one throws if its
        // type is unbound.
        return new DeviceViewModel((LVDeviceRepository) scope.get(Reflection.getOrCreateKotlinClass(LVDeviceRepository.class), null, null), (MediaBrowserConnection) scope.get(Reflection.getOrCreateKotlinClass(MediaBrowserConnection.class), null, null));
    }
}
