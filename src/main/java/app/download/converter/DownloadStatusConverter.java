/*
 * Room type converters that map DownloadStatus to its string value for storage and map stored
 * strings back to a status.
 */
package app.download.converter;

import androidx.room.TypeConverter;

import app.download.file.DownloadStatus;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class DownloadStatusConverter implements Serializable {
    /**
     * it only use this to convert String to DownloadStatus
     */
    @TypeConverter
    public final DownloadStatus toStatus(String value) {
        // Checks seven statuses in order with the null-safe Intrinsics.areEqual and returns the
        // first whose getValue() equals value; for example, a stored FAIL_NETWORK string passes
        // six mismatches before it matches.
        if (!Intrinsics.areEqual(value, DownloadStatus.FAIL.getValue())) {
            if (!Intrinsics.areEqual(value, DownloadStatus.COMPLETED.getValue())) {
                if (!Intrinsics.areEqual(value, DownloadStatus.DOWNLOADING.getValue())) {
                    if (!Intrinsics.areEqual(value, DownloadStatus.PENDING.getValue())) {
                        if (!Intrinsics.areEqual(value, DownloadStatus.PAUSE.getValue())) {
                            if (!Intrinsics.areEqual(value, DownloadStatus.FAIL_EXPIRED.getValue())) {
                                if (!Intrinsics.areEqual(value, DownloadStatus.FAIL_NETWORK.getValue())) {
                                    // unknown values fall back to PENDING
                                    return DownloadStatus.PENDING;
                                }
                                return DownloadStatus.FAIL_NETWORK;
                            }
                            return DownloadStatus.FAIL_EXPIRED;
                        }
                        return DownloadStatus.PAUSE;
                    }
                    // PENDING is returned both for its own string and for the unmatched fallback,
                    // so reading back cannot tell the two apart.
                    return DownloadStatus.PENDING;
                }
                return DownloadStatus.DOWNLOADING;
            }
            return DownloadStatus.COMPLETED;
        }
        return DownloadStatus.FAIL;
    }

    /**
     * it only use this to convert DownloadStatus to String for DB
     */
    @TypeConverter
    public final String fromStatus(DownloadStatus type) {
        // A null status is stored as a null column instead of calling getValue() on it.
        if (type == null) {
            return null;
        }
        return type.getValue();
    }
}
