/*
 * Parcelable snapshot of one download with the same fields as DownloadEntity, so it can be written
 * into a Parcel and rebuilt elsewhere. writeToParcel and CREATOR must handle the fields in exactly
 * the same order. Status travels as its enum name. isRunning and isResumable read the status so
 * callers don't compare enum values themselves.
 */
package app.media.download.model

import android.os.Parcel
import android.os.Parcelable
import app.download.file.DownloadStatus

data class DownloadInfo(
    @JvmField var id: Int,
    @JvmField var songId: String,
    @JvmField var songUrl: String,
    @JvmField var channelName: String,
    @JvmField var songTitle: String,
    @JvmField var songAvatarUrl: String,
    @JvmField var status: DownloadStatus,
    @JvmField var downloadedBytes: Long,
    @JvmField var totalBytes: Long,
    @JvmField var startedAt: Long,
    @JvmField var completedAt: Long,
    @JvmField var timestamp: Long,
    @JvmField var speed: Long = 0L
) : Parcelable {

    /**
     * True for PENDING as well as DOWNLOADING, so a queued download counts as active.
     */
    fun isRunning() = status == DownloadStatus.DOWNLOADING || status == DownloadStatus.PENDING

    /**
     * Every status except COMPLETED counts as resumable, running ones included.
     */
    fun isResumable() = status != DownloadStatus.COMPLETED

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(songId)
        parcel.writeString(songUrl)
        parcel.writeString(channelName)
        parcel.writeString(songTitle)
        parcel.writeString(songAvatarUrl)
        // Status is written by name and read back with valueOf, so renaming an enum constant
        // breaks reading a parcel written under the old name.
        parcel.writeString(status.name)
        parcel.writeLong(downloadedBytes)
        parcel.writeLong(totalBytes)
        parcel.writeLong(startedAt)
        parcel.writeLong(completedAt)
        parcel.writeLong(timestamp)
        parcel.writeLong(speed)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DownloadInfo> {
            override fun createFromParcel(parcel: Parcel) = DownloadInfo(
                parcel.readInt(),
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                DownloadStatus.valueOf(parcel.readString() ?: DownloadStatus.PENDING.name),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong()
            )

            override fun newArray(size: Int) = arrayOfNulls<DownloadInfo>(size)
        }
    }
}
