package app.trending.viewmodel;

import com.app.music.data.remote.trending.DeviceRepository;
import com.app.music.modules.appdatabase.AppDatabase;
import app.music.uidisplay.uibase.LVBaseRepository;

import i.s.c.j_2;

/**
 * Only the database is passed to the base class; the extractor argument is checked for null but
 * not kept.
 */
public final class TrendingViewModel extends LVBaseRepository {
    public TrendingViewModel(AppDatabase mAppDatabase, DeviceRepository mTrendingExtractor) {
        super(mAppDatabase);
        j_2.d(mAppDatabase, "mAppDatabase");
        j_2.d(mTrendingExtractor, "mTrendingExtractor");
    }
}
