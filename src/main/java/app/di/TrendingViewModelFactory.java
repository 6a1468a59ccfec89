/*
 * Koin definition function that builds a TopSongsRepository from the scope's AppDatabase and
 * DeviceRepository.
 */
package app.di;

import app.music.core.modules.device.local.DeviceRepository;
import app.trending.viewmodel.TopSongsRepository;
import com.app.music.modules.appdatabase.AppDatabase;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

public final class TrendingViewModelFactory extends Lambda implements Function2 {
    public static final TrendingViewModelFactory INSTANCE = new TrendingViewModelFactory();

    public TrendingViewModelFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        // Both dependencies are resolved by type in constructor order, AppDatabase then
        // DeviceRepository. The parameters argument is ignored, and a missing definition makes
        // Koin throw.
        return new TopSongsRepository((AppDatabase) scope.get(Reflection.getOrCreateKotlinClass(AppDatabase.class), null, null), (DeviceRepository) scope.get(Reflection.getOrCreateKotlinClass(DeviceRepository.class), null, null));
    }
}
