/*
 * Repository that passes the database to LVBaseRepository; its constructor then requires both the
 * database and the DeviceRepository argument to be non-null, with the checks running after the
 * super call.
 */
package app.trending.viewmodel;

import app.music.core.modules.device.local.DeviceRepository;
import com.app.music.modules.appdatabase.AppDatabase;
import app.music.uidisplay.uibase.LVBaseRepository;

import kotlin.jvm.internal.Intrinsics;

public final class TopSongsRepository extends LVBaseRepository {
    public TopSongsRepository(AppDatabase mAppDatabase, DeviceRepository mTrendingExtractor) {
        super(mAppDatabase);
        Intrinsics.checkNotNullParameter(mAppDatabase, "mAppDatabase");
        Intrinsics.checkNotNullParameter(mTrendingExtractor, "mTrendingExtractor");
    }
}
