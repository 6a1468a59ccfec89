/*
 * Koin definition lambda that builds a DeviceRepository with no dependencies, ignoring the scope
 * and the definition parameters.
 */
package app.di;

import app.music.core.modules.device.local.DeviceRepository;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class DeviceRepositoryDefinition extends Lambda implements Function2 {
    public static final DeviceRepositoryDefinition INSTANCE = new DeviceRepositoryDefinition();

    public DeviceRepositoryDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        // TrendingRepoDefinition resolves this type when it builds a TrendingRepository.
        return new DeviceRepository();
    }
}
