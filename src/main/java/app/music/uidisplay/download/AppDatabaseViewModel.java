/*
 * Passes the AppDatabase to LVBaseRepository and then throws if it was null, adding nothing else.
 */
package app.music.uidisplay.download;

import com.app.music.modules.appdatabase.AppDatabase;

import app.music.uidisplay.uibase.LVBaseRepository;

import kotlin.jvm.internal.Intrinsics;

public final class AppDatabaseViewModel extends LVBaseRepository {
    public AppDatabaseViewModel(AppDatabase appDatabase) {
        super(appDatabase);
        Intrinsics.checkNotNullParameter(appDatabase, "mAppDatabase");
    }
}
