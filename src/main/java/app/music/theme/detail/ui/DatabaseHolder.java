/*
 * Holds the app database instance, rejecting a null one at construction, so other code can share
 * it through a single reference.
 */
package app.music.theme.detail.ui;

import com.app.music.modules.appdatabase.AppDatabase;

import kotlin.jvm.internal.Intrinsics;

public final class DatabaseHolder {
    public final AppDatabase database;

    public DatabaseHolder(AppDatabase appDatabase) {
        Intrinsics.checkNotNullParameter(appDatabase, "mAppDatabase");
        this.database = appDatabase;
    }
}
