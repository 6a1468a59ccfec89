package app.search2;

import com.app.music.modules.appdatabase.AppDatabase;

import app.music.uidisplay.uibase.LVBaseRepository;

import kotlin.jvm.internal.Intrinsics;

public final class DatabaseViewModelImpl extends LVBaseRepository {

    /**
     * Null is checked only after the superclass has already received the database.
     */
    public DatabaseViewModelImpl(final AppDatabase appDatabase) {
        super(appDatabase);
        Intrinsics.checkNotNullParameter(appDatabase, "mAppDatabase");
    }
}
