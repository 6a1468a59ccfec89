/*
 * Koin definition function that builds an OnlineRepository from the scope's AppDatabase and
 * DeviceRepository.
 */
package app.di;

import app.music.core.modules.device.local.DeviceRepository;
import app.playlist.online.OnlineRepository;
import com.app.music.modules.appdatabase.AppDatabase;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

public final class OnlineRepositoryFactory extends Lambda implements Function2 {
    public static final OnlineRepositoryFactory INSTANCE = new OnlineRepositoryFactory();

    /**
     * super(2) declares the two-argument arity expected by Function2.
     */
    public OnlineRepositoryFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        // Dependencies are resolved by type in constructor order, AppDatabase then
        // DeviceRepository; a missing definition for either makes Koin throw.
        return new OnlineRepository((AppDatabase) scope.get(Reflection.getOrCreateKotlinClass(AppDatabase.class), null, null), (DeviceRepository) scope.get(Reflection.getOrCreateKotlinClass(DeviceRepository.class), null, null));
    }
}
