/*
 * Parcelable holder for a playlist's id, title, owner, thumbnail and last-update time, so it can
 * be passed between Android components. writeToParcel and ParcelCreator.createFromParcel must keep
 * the same field order: one int, three strings, then one long.
 */
package app.playlist.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PlaylistUI implements Parcelable {
    public static final Companion companion = new Companion(null);

    public static final Creator<PlaylistUI> CREATOR = new ParcelCreator();
    public int id;

    public String title;

    public String owner;

    public String thumbnail;

    public long lastUpdated;

    public PlaylistUI(int id, String title, String owner, String thumbnail, long lastUpdated) {
        // A null title, owner or thumbnail is rejected, which also makes unparcelling fail if any
        // of them is read back as null.
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(owner, "owner");
        Intrinsics.checkNotNullParameter(thumbnail, "thumbnail");

        this.id = id;
        this.title = title;
        this.owner = owner;
        this.thumbnail = thumbnail;
        this.lastUpdated = lastUpdated;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the written contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "out");
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(owner);
        dest.writeString(thumbnail);
        dest.writeLong(lastUpdated);
    }

    /**
     * Creates PlaylistUI instances from a Parcel
     */
    public static final class ParcelCreator implements Creator<PlaylistUI> {
        @Override
        public PlaylistUI createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Arguments are read in exactly the order writeToParcel wrote them; reordering either
            // side would shift the strings into the wrong fields.
            return new PlaylistUI(
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readLong()
            );
        }

        @Override
        public PlaylistUI[] newArray(int size) {
            // Returns an array of nulls of the requested size, as the Parcelable contract expects.
            return new PlaylistUI[size];
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }
    }
}
