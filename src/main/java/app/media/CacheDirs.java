/*
 * Builds two storage paths once, when the class is first loaded, and exposes them as constants: a
 * download folder under the external storage root and an image cache folder under the app's
 * external pictures directory. The static initializer calls getDownloadFolderPath, which reads and
 * may write a preference value, so the preference store and the application instance must be
 * usable before the first access to this class. The download path stays the same across launches
 * only as long as the stored suffix survives in preferences.
 */
package app.media;

import android.os.Environment;

import com.app.music.ThisApplication;

import app.music.media.library.Song;
import app.prefs.PrefsStore;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.io.File;

public final class CacheDirs {
    /**
     * Absolute download folder path: the external storage root, a separator, then the relative
     * path from getDownloadFolderPath, fixed for the life of the process once the class loads.
     */
    public static final String cacheFolderPath;
    /**
     * Absolute path ending in CacheImage inside the app's external pictures directory, also fixed
     * at class load.
     */
    public static final String cacheImageFolderPath;

    /**
     * Returns a path relative to the external storage root; repeated calls give the same value as
     * long as the stored suffix is unchanged.
     */
    public static final String getDownloadFolderPath() {
        StringBuilder path = new StringBuilder().append(Environment.DIRECTORY_DOWNLOADS).append(File.separator).append("VTMusicPlayer");
        String suffix = (String) PrefsStore.Companion.getPrefs().get("key_folder_file", String.class);
        // the folder suffix is created once and then kept in the preferences
        if (suffix == null || StringsKt.isBlank(suffix)) {
            // A missing or blank stored value is replaced by the current epoch milliseconds as a
            // digit string, and the put below keeps later calls from generating a new one.
            suffix = String.valueOf(System.currentTimeMillis());
            PrefsStore.Companion.getPrefs().put("key_folder_file", suffix);
        }
        // The suffix is appended with no separator, so the last segment is VTMusicPlayer followed
        // directly by the digits, e.g. Download/VTMusicPlayer then the millisecond count.
        return path.append(suffix).toString();
    }

    static {
        StringBuilder path = new StringBuilder();
        File externalStorageDirectory = Environment.getExternalStorageDirectory();
        // Throws NullPointerException during class initialization if the platform returns no
        // external storage directory, which leaves the class unusable for the rest of the process.
        Intrinsics.checkNotNull(externalStorageDirectory);
        cacheFolderPath = path.append(externalStorageDirectory.getAbsolutePath()).append(File.separator).append(getDownloadFolderPath()).toString();
        // May be null when shared storage is not available; the next line handles that case.
        File externalFilesDir = ThisApplication.Companion.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // Appending a null String writes the four characters null, so without a pictures directory
        // this field becomes the relative path null/CacheImage instead of failing.
        cacheImageFolderPath = new StringBuilder().append(externalFilesDir == null ? null : externalFilesDir.getAbsolutePath()).append(File.separator).append("CacheImage").toString();
        CollectionsKt.listOf((Object[]) new Song[]{new Song("ID_SHOW_MORE_SONG", "Leave The Door Open", "", "Bruno Mars", "", "https://images.unsplash.com/photo-1598387846148-47e82ee120cc?ixid=MnwxMjA3fDB8MHxzZWFyY2h8M3x8bXVzaWMlMjBjb3ZlcnxlbnwwfHwwfHw%3D&ixlib=rb-1.2.1&auto=format&fit=crop&w=500&q=60", true, -1L, 0L, 0, 0L, 0L, 0L, false), new Song("ID_SHOW_MORE_SONG", "Levitating (feat. DaBaby)", "", "Dua Lipa", "", "https://images.unsplash.com/photo-1588066077857-70494c21533c?ixid=MnwxMjA3fDB8MHxzZWFyY2h8NXx8bXVzaWMlMjBjb3ZlcnxlbnwwfHwwfHw%3D&ixlib=rb-1.2.1&auto=format&fit=crop&w=500&q=60", true, -1L, 0L, 0, 0L, 0L, 0L, false), new Song("ID_SHOW_MORE_SONG", "Peaches", "", "Justin Bieber,", "", "https://images.unsplash.com/photo-1513829596324-4bb2800c5efb?ixlib=rb-1.2.1&ixid=MnwxMjA3fDB8MHxzZWFyY2h8NHx8bXVzaWMlMjBjb3ZlcnxlbnwwfHwwfHw%3D&auto=format&fit=crop&w=500&q=60", true, -1L, 0L, 0, 0L, 0L, 0L, false), new Song("ID_SHOW_MORE_SONG", "Save Your Tears (Remix)", "", "The Weeknd,", "", "https://images.unsplash.com/photo-1500462918059-b1a0cb512f1d?ixlib=rb-1.2.1&ixid=MnwxMjA3fDB8MHxzZWFyY2h8N3x8bXVzaWMlMjBjb3ZlcnxlbnwwfHwwfHw%3D&auto=format&fit=crop&w=500&q=60", true, -1L, 0L, 0, 0L, 0L, 0L, false), new Song("ID_SHOW_MORE_SONG", "Kiss Me More", "", "Doja Cat,", "", "https://images.unsplash.com/photo-1564180442288-886acde3523b?ixid=MnwxMjA3fDB8MHxzZWFyY2h8Nnx8bXVzaWMlMjBjb3ZlcnxlbnwwfHwwfHw%3D&ixlib=rb-1.2.1&auto=format&fit=crop&w=500&q=60", true, -1L, 0L, 0, 0L, 0L, 0L, false), new Song("ID_SHOW_MORE_SONG", "Astronaut In The Ocean", "", "Masked Wolf", "", "https://images.unsplash.com/photo-1571974599782-87624638275e?ixid=MnwxMjA3fDB8MHxzZWFyY2h8OXx8bXVzaWMlMjBjb3ZlcnxlbnwwfHwwfHw%3D&ixlib=rb-1.2.1&auto=format&fit=crop&w=500&q=60", true, -1L, 0L, 0, 0L, 0L, 0L, false), new Song("ID_SHOW_MORE_SONG", "RAPSTAR", "", "Polo G", "", "https://images.unsplash.com/photo-1591266235749-f7f25ce0676a?ixid=MnwxMjA3fDB8MHxzZWFyY2h8OHx8bXVzaWMlMjBjb3ZlcnxlbnwwfHwwfHw%3D&ixlib=rb-1.2.1&auto=format&fit=crop&w=500&q=60", true, -1L, 0L, 0, 0L, 0L, 0L, false), new Song("ID_SHOW_MORE_SONG", "i n t e r l u d e", "", "J. Cole", "", "https://images.unsplash.com/photo-1615578731118-37d932b83555?ixid=MnwxMjA3fDB8MHxzZWFyY2h8MTB8fG11c2ljJTIwY292ZXJ8ZW58MHx8MHx8&ixlib=rb-1.2.1&auto=format&fit=crop&w=500&q=60", true, -1L, 0L, 0, 0L, 0L, 0L, false), new Song("ID_SHOW_MORE_SONG", "WITHOUT YOU (Miley Cyrus Remix)", "", "The Kid LAROI,", "", "https://images.unsplash.com/photo-1598387181032-a3103a2db5b3?ixid=MnwxMjA3fDB8MHxzZWFyY2h8MTR8fG11c2ljJTIwY292ZXJ8ZW58MHx8MHx8&ixlib=rb-1.2.1&auto=format&fit=crop&w=500&q=60", true, -1L, 0L, 0, 0L, 0L, 0L, false), new Song("ID_SHOW_MORE_SONG", "MONTERO (Call Me By Your Name)", "", "Lil Nas X", "", "https://images.unsplash.com/photo-1508186736123-44a5fcb36f9f?ixid=MnwxMjA3fDB8MHxzZWFyY2h8MTJ8fG11c2ljJTIwY292ZXJ8ZW58MHx8MHx8&ixlib=rb-1.2.1&auto=format&fit=crop&w=500&q=60", true, -1L, 0L, 0, 0L, 0L, 0L, false), new Song("ID_SHOW_MORE_SONG", "Miss The Rage", "", "Trippie Redd", "", "https://images.unsplash.com/photo-1474959783111-a0f551bdad25?ixid=MnwxMjA3fDB8MHxzZWFyY2h8MTV8fG11c2ljJTIwY292ZXJ8ZW58MHx8MHx8&ixlib=rb-1.2.1&auto=format&fit=crop&w=500&q=60", true, -1L, 0L, 0, 0L, 0L, 0L, false), new Song("ID_SHOW_MORE_SONG", "my ex's best friend", "", "Machine Gun Kelly", "", "https://images.unsplash.com/photo-1536849249744-44e01e7a089d?ixid=MnwxMjA3fDB8MHxzZWFyY2h8MjB8fG11c2ljJTIwY292ZXJ8ZW58MHx8MHx8&ixlib=rb-1.2.1&auto=format&fit=crop&w=500&q=60", true, -1L, 0L, 0, 0L, 0L, 0L, false), new Song("ID_SHOW_MORE_SONG", "Best Friend (feat. Doja Cat)", "", "Saweetie", "", "https://images.unsplash.com/photo-1598387846419-a2c870ad3ecd?ixid=MnwxMjA3fDB8MHxzZWFyY2h8MjF8fG11c2ljJTIwY292ZXJ8ZW58MHx8MHx8&ixlib=rb-1.2.1&auto=format&fit=crop&w=500&q=60", true, -1L, 0L, 0, 0L, 0L, 0L, false), new Song("ID_SHOW_MORE_SONG", "Beautiful Mistakes", "", "Maroon 5", "", "https://images.unsplash.com/photo-1579191748614-4df6344b2ad7?ixid=MnwxMjA3fDB8MHxzZWFyY2h8MjJ8fG11c2ljJTIwY292ZXJ8ZW58MHx8MHx8&ixlib=rb-1.2.1&auto=format&fit=crop&w=500&q=60", true, -1L, 0L, 0, 0L, 0L, 0L, false), new Song("ID_SHOW_MORE_SONG", "Faded", "", "Alan walker", "", "https://images.unsplash.com/photo-1471275287446-f463543ee84f?ixid=MnwxMjA3fDB8MHxzZWFyY2h8ODJ8fG11c2ljJTIwY292ZXJ8ZW58MHx8MHx8&ixlib=rb-1.2.1&auto=format&fit=crop&w=500&q=60", true, -1L, 0L, 0, 0L, 0L, 0L, false)});
    }
}
