/*
 * Parcelable request to download one song: id, URL, title, avatar URL and channel name.
 */
package app.media.download.model

import android.os.Parcel
import android.os.Parcelable

data class DownloadQueue(
    @JvmField var songId: String,
    @JvmField var songUrl: String,
    @JvmField var songTitle: String,
    @JvmField var songAvatarUrl: String,
    @JvmField var channelName: String
) : Parcelable {

    override fun describeContents() = 0

    /**
     * This write order must match the read order in createFromParcel. Here channelName comes last,
     * while DownloadInfo writes it third, so the two layouts cannot be read interchangeably.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(songId)
        parcel.writeString(songUrl)
        parcel.writeString(songTitle)
        parcel.writeString(songAvatarUrl)
        parcel.writeString(channelName)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DownloadQueue> {
            // readString is nullable in the platform API, so each null read is replaced with an
            // empty string to fit the non-null fields.
            override fun createFromParcel(parcel: Parcel) = DownloadQueue(
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: ""
            )

            override fun newArray(size: Int) = arrayOfNulls<DownloadQueue>(size)
        }
    }
}
