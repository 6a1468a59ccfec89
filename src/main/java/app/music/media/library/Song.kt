/*
 * Song is a mutable holder for one track that can be passed between components as a Parcel.
 * writeToParcel and CREATOR form a pair that must stay in lockstep. Fourteen values are written
 * and read back in the same order, booleans travel as ints, and missing strings come back as
 * empty.
 */
package app.music.media.library

import android.os.Parcel
import android.os.Parcelable

/**
 * Because this is a data class, equals and hashCode cover every field, selected included, so two
 * copies that differ only in selection compare unequal.
 */
data class Song(
    @JvmField var mediaId: String = "",
    @JvmField var title: String = "",
    @JvmField var subtitle: String = "",
    @JvmField var artist: String = "",
    @JvmField var source: String = "",
    @JvmField var thumbnail: String = "",
    @JvmField var isOnline: Boolean = false,
    @JvmField var expiredTime: Long = -1L,
    @JvmField var duration: Long = 0L,
    @JvmField var playlistId: Int = -1,
    @JvmField var nowPlayingId: Long = 0L,
    @JvmField var timeAdded: Long = 0L,
    @JvmField var position: Long = 0L,
    @JvmField var selected: Boolean = false
) : Parcelable {

    /**
     * This property is an alias over the selected field, and reads and writes go straight to it.
     */
    var isSelected: Boolean
        get() = selected
        set(value) {
            selected = value
        }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(mediaId)
        parcel.writeString(title)
        parcel.writeString(subtitle)
        parcel.writeString(artist)
        parcel.writeString(source)
        parcel.writeString(thumbnail)
        parcel.writeInt(if (isOnline) 1 else 0)
        parcel.writeLong(expiredTime)
        parcel.writeLong(duration)
        parcel.writeInt(playlistId)
        parcel.writeLong(nowPlayingId)
        parcel.writeLong(timeAdded)
        parcel.writeLong(position)
        parcel.writeInt(if (selected) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Song> {
            // Reads must follow the order of writeToParcel exactly, and a null string read becomes
            // empty.
            override fun createFromParcel(parcel: Parcel) = Song(
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readInt() != 0,
                parcel.readLong(),
                parcel.readLong(),
                parcel.readInt(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readInt() != 0
            )

            override fun newArray(size: Int) = arrayOfNulls<Song>(size)
        }

        /**
         * Builds a marker entry whose only non-default field is this fixed mediaId.
         */
        @JvmStatic
        fun placeholder() = Song(mediaId = "ID_SHOW_MORE_SONG")
    }
}
