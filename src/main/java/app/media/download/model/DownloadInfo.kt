package app.media.download.model

import android.os.Parcel
import android.os.Parcelable
import app.download.file.DownloadStatus

data class DownloadInfo(
    @JvmField var id: Int,
    @JvmField var songId: String,
    @JvmField var url: String,
    @JvmField var channelName: String,
    @JvmField var title: String,
    @JvmField var thumbnailUrl: String,
    @JvmField var status: DownloadStatus,
    @JvmField var totalBytes: Long,
    @JvmField var downloadedBytes: Long,
    @JvmField var startedAt: Long,
    @JvmField var completedAt: Long,
    @JvmField var timestamp: Long,
    @JvmField var speed: Long = 0L
) : Parcelable {

    @JvmField
    val expectedBytes: Long = totalBytes

    val fileName: String get() = title

    val songUrl: String get() = url

    val songTitle: String get() = title

    val songAvatarUrl: String get() = thumbnailUrl

    val currentDownload: Long get() = downloadedBytes

    val fileSize: Long get() = totalBytes

    val dateAdded: Long get() = timestamp

    fun isRunning() = status == DownloadStatus.DOWNLOADING || status == DownloadStatus.PENDING

    fun isResumable() = status != DownloadStatus.COMPLETED

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(songId)
        parcel.writeString(url)
        parcel.writeString(channelName)
        parcel.writeString(title)
        parcel.writeString(thumbnailUrl)
        parcel.writeString(status.name)
        parcel.writeLong(totalBytes)
        parcel.writeLong(downloadedBytes)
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
