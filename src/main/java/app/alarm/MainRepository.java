/*
 * Main-screen repository that hands the database to LVBaseRepository. The content resolver is only
 * checked for null and is not kept, so no member here uses it.
 */
package app.alarm;

import android.content.ContentResolver;

import app.music.uidisplay.uibase.LVBaseRepository;
import com.app.music.modules.appdatabase.AppDatabase;

import kotlin.jvm.internal.Intrinsics;

public final class MainRepository extends LVBaseRepository {
    public MainRepository(AppDatabase appDatabase, ContentResolver contentResolver) {
        super(appDatabase);
        Intrinsics.checkNotNullParameter(appDatabase, "mAppDatabase");
        Intrinsics.checkNotNullParameter(contentResolver, "mContentResolver");
    }
}
