/*
 * Koin definition lambda that builds a TrendingRepository from the AppDatabase and a
 * DeviceRepository, both resolved from the calling scope.
 */
package app.di;

import app.music.core.modules.device.local.DeviceRepository;
import app.trending.TrendingRepository;
import com.app.music.modules.appdatabase.AppDatabase;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.scope.Scope;

public final class TrendingRepoDefinition extends Lambda implements Function2 {
    public static final TrendingRepoDefinition INSTANCE = new TrendingRepoDefinition();

    public TrendingRepoDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        // AppDatabase is looked up before DeviceRepository, matching the constructor;
        // DeviceRepositoryDefinition builds the latter with no dependencies, and either lookup
        // throws if its type is unbound.
        return new TrendingRepository((AppDatabase) scope.get(Reflection.getOrCreateKotlinClass(AppDatabase.class), null, null), (DeviceRepository) scope.get(Reflection.getOrCreateKotlinClass(DeviceRepository.class), null, null));
    }
}
