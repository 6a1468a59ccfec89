/*
 * Search data source that adds nothing to its base repository beyond passing the app database up
 * and checking that it is not null.
 */
package app.search2;

import com.app.music.modules.appdatabase.AppDatabase;

import app.music.uidisplay.uibase.LVBaseRepository;

import kotlin.jvm.internal.Intrinsics;

public final class SearchRepository extends LVBaseRepository {

    public SearchRepository(final AppDatabase appDatabase) {
        super(appDatabase);
        Intrinsics.checkNotNullParameter(appDatabase, "mAppDatabase");
    }
}
