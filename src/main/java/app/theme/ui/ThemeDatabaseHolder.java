/*
 * Holds one AppDatabase for theme code to share; construction fails on a null database.
 */
package app.theme.ui;

import com.app.music.modules.appdatabase.AppDatabase;

import kotlin.jvm.internal.Intrinsics;

public final class ThemeDatabaseHolder {
    public final AppDatabase database;

    public ThemeDatabaseHolder(AppDatabase appDatabase) {
        Intrinsics.checkNotNullParameter(appDatabase, "mAppDatabase");
        this.database = appDatabase;
    }
}
