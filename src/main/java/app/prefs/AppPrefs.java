/*
 * Holds the app's persisted settings behind one shared AppPrefs object; instance and prefs are the
 * same reference. Each accessor reads or writes one key through
 * PrefsStore.Companion.getInstance(), and each getter except getRecentSong passes a default for
 * the read. The download counter is updated by reading the current value and writing the sum back.
 * Theme is a Parcelable bundle of appearance settings whose DEFAULT is the getTheme read default.
 * RepeatMode lists the repeat settings and cycles through them with next.
 */
package app.prefs;

import android.os.Parcel;
import android.os.Parcelable;

import app.music.media.library.Song;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Process-wide preference facade; every getter and setter goes through
 * PrefsStore.Companion.getInstance() with a fixed key, so renaming a key orphans values already
 * stored under the old one.
 */
public final class AppPrefs {
    public static final String KEY_MUSIC_TOP = "KEY_MUSIC_TOP";
    public static final Companion Companion = new Companion(null);
    public static final AppPrefs instance = new AppPrefs();
    public static final AppPrefs prefs = instance;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public static final class Theme implements Parcelable {
        public static final Companion Companion = new Companion(null);
        public static final Creator<Theme> CREATOR = new ThemeCreator();
        /**
         * Mask 192 sets bits 64 and 128, so flagOne and flagTwo become false and flagThree keeps
         * its true argument.
         */
        public static final Theme DEFAULT = new Theme(12, true, "theme_12", "", 20, 0.6f, false, false, true, 192, null);

        static {
            // Unused preset, constructed and discarded during class initialization
            new Theme(1, true, "theme_0", "", 0, 0.3f, false, false, false, 192, null);
        }

        /**
         * Mask 448 is 64 + 128 + 256, so all three flags are false; the three fallbacks differ
         * only in their negative id.
         */
        public static final Theme FALLBACK_THEME_1 = new Theme(-1, false, "1", "", 20, 1.0f, false, false, false, 448, null);
        public static final Theme FALLBACK_THEME_2 = new Theme(-2, false, "1", "", 20, 1.0f, false, false, false, 448, null);
        public static final Theme FALLBACK_THEME_3 = new Theme(-3, false, "1", "", 20, 1.0f, false, false, false, 448, null);
        /**
         * The nine fields are public and mutable. writeToParcel and ThemeCreator carry all of them
         * in one fixed order, so a new field must be added to both at the same position.
         */
        public float alpha;
        public boolean dark;
        public String drawableName;
        public boolean flagOne;
        public boolean flagThree;
        public boolean flagTwo;
        public String filePath;
        public int id;
        public int size;

        public static final class Companion {
            public Companion() {
            }

            public Companion(DefaultConstructorMarker defaultConstructorMarker) {
                this();
            }
        }

        /**
         * Reads values in exactly the order writeToParcel writes them: id, dark, drawableName,
         * filePath, size, alpha, then flagOne, flagTwo and flagThree. Reordering either side
         * shifts every later read.
         */
        private static final class ThemeCreator implements Creator {
            @Override
            public Object createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Booleans come back from the 1 or 0 written for them, and any nonzero int reads
                // as true. A null string read here fails the constructor's null check.
                return new Theme(parcel.readInt(), parcel.readInt() != 0, parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readFloat(), parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0);
            }

            @Override
            public Object[] newArray(int size) {
                return new Theme[size];
            }
        }

        @Override
        public int describeContents() {
            // Nothing written holds a file descriptor, so the contents bitmask is 0.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            Intrinsics.checkNotNullParameter(parcel, "out");
            parcel.writeInt(this.id);
            parcel.writeInt(this.dark ? 1 : 0);
            parcel.writeString(this.drawableName);
            parcel.writeString(this.filePath);
            parcel.writeInt(this.size);
            parcel.writeFloat(this.alpha);
            parcel.writeInt(this.flagOne ? 1 : 0);
            parcel.writeInt(this.flagTwo ? 1 : 0);
            parcel.writeInt(this.flagThree ? 1 : 0);
        }

        /**
         * Rejects a null drawableName or filePath through Kotlin's null checks before any field is
         * set. The other values are stored as given, with no range checks.
         */
        public Theme(int id, boolean dark, String drawableName, String filePath, int size, float alpha, boolean flagOne, boolean flagTwo, boolean flagThree) {
            Intrinsics.checkNotNullParameter(drawableName, "nameDrawable");
            Intrinsics.checkNotNullParameter(filePath, "filePath");
            this.id = id;
            this.dark = dark;
            this.drawableName = drawableName;
            this.filePath = filePath;
            this.size = size;
            this.alpha = alpha;
            this.flagOne = flagOne;
            this.flagTwo = flagTwo;
            this.flagThree = flagThree;
        }

        public final String getDrawableName() {
            return this.drawableName;
        }

        public final String getFilePath() {
            return this.filePath;
        }

        public final int getSize() {
            return this.size;
        }

        public final float getAlpha() {
            return this.alpha;
        }

        public final boolean getDarkMode() {
            return this.dark;
        }

        /**
         * Changes this instance in place; nothing here writes the change to PrefsStore.
         */
        public final void setDarkMode(boolean dark) {
            this.dark = dark;
        }

        /**
         * Each set bit in mask replaces the matching flag with false: 64 for flagOne, 128 for
         * flagTwo, 256 for flagThree; the marker argument is ignored.
         */
        public Theme(int id, boolean dark, String drawableName, String filePath, int size, float alpha, boolean flagOne, boolean flagTwo, boolean flagThree, int mask, DefaultConstructorMarker defaultConstructorMarker) {
            this(id, dark, drawableName, filePath, size, alpha, (mask & 64) != 0 ? false : flagOne, (mask & 128) != 0 ? false : flagTwo, (mask & 256) != 0 ? false : flagThree);
        }
    }

    public final void incrementDownloadCount(int count) {
        addDownloadCount(count);
    }

    public final void addDownloadCount(int count) {
        // Reads the stored count with 0 as the read default and writes back the sum. With 3
        // stored, a count of 2 stores 5, and a negative count lowers it. The read and the write
        // are two separate store calls.
        PrefsStore.Companion.getInstance().put("key_count_file_download", Integer.valueOf(getFileDownloadCount() + count));
    }

    public final long getAlarmPauseMusic() {
        return PrefsStore.Companion.getInstance().get("key_alarm_pause_music", Long.TYPE, 0L).longValue();
    }

    public final int getFileDownloadCount() {
        return PrefsStore.Companion.getInstance().get("key_count_file_download", Integer.TYPE, 0).intValue();
    }

    public final Song getRecentSong() {
        // Unlike the other getters, passes no default value.
        return PrefsStore.Companion.getInstance().get("key_recent_song_play", Song.class);
    }

    public final RepeatMode getRepeatMode() {
        // The enum constant itself goes to the store, not its repeatValue, and REPEAT_NONE is the
        // read default.
        return PrefsStore.Companion.getInstance().get("key_repeat_mode", RepeatMode.class, RepeatMode.REPEAT_NONE);
    }

    public final Theme getTheme() {
        return PrefsStore.Companion.getInstance().get("KEY_THEME", Theme.class, Theme.DEFAULT);
    }

    /**
     * Defaults to true, as do isAutoShowRate and isEnableAutoNotification; isShuffleMode and
     * getClearQueueWhenEnded default to false.
     */
    public final boolean isAutoPlay() {
        return PrefsStore.Companion.getInstance().get("key_auto_play", Boolean.TYPE, Boolean.TRUE).booleanValue();
    }

    public final boolean isAutoShowRate() {
        return PrefsStore.Companion.getInstance().get("key_auto_show_rate", Boolean.TYPE, Boolean.TRUE).booleanValue();
    }

    public final boolean isEnableAutoNotification() {
        return PrefsStore.Companion.getInstance().get("key_enable_auto_notification", Boolean.TYPE, Boolean.TRUE).booleanValue();
    }

    public final boolean isShuffleMode() {
        return PrefsStore.Companion.getInstance().get("key_shuffle_mode", Boolean.TYPE, Boolean.FALSE).booleanValue();
    }

    public final void setAlarmPauseMusic(long millis) {
        PrefsStore.Companion.getInstance().put("key_alarm_pause_music", Long.valueOf(millis));
    }

    public final void setAutoShowRate(boolean enabled) {
        PrefsStore.Companion.getInstance().put("key_auto_show_rate", Boolean.valueOf(enabled));
    }

    public final void setEnableAutoNotification(boolean enabled) {
        PrefsStore.Companion.getInstance().put("key_enable_auto_notification", Boolean.valueOf(enabled));
    }

    public final void setRecentSong(Song song) {
        PrefsStore.Companion.getInstance().put("key_recent_song_play", song);
    }

    public final boolean getClearQueueWhenEnded() {
        return PrefsStore.Companion.getInstance().get("key_clear_queue_when_ended", Boolean.TYPE, Boolean.FALSE).booleanValue();
    }

    /**
     * Each constant starts with a repeatValue equal to its ordinal. setRepeatValue changes it for
     * that constant everywhere in the process, because enum constants are single shared objects.
     */
    public enum RepeatMode {
        REPEAT_NONE(0),
        REPEAT_ONE(1),
        REPEAT_ALL(2);
        
        public static final Companion Companion = new Companion(null);
        private int repeatValue;

        public static final class Companion {
            public Companion() {
            }

            public Companion(DefaultConstructorMarker defaultConstructorMarker) {
                this();
            }
        }

        private RepeatMode(int repeatValue) {
            this.repeatValue = repeatValue;
        }

        public final int getRepeatValue() {
            return this.repeatValue;
        }

        public final void setRepeatValue(int repeatValue) {
            this.repeatValue = repeatValue;
        }

        public static RepeatMode next(RepeatMode mode) {
            // Steps by ordinal and wraps around: REPEAT_NONE gives REPEAT_ONE, which gives
            // REPEAT_ALL, and REPEAT_ALL (ordinal 2) gives (2 + 1) % 3 = 0, which is REPEAT_NONE.
            // repeatValue plays no part here, and a null mode throws.
            return values()[(mode.ordinal() + 1) % values().length];
        }
    }
}
