/*
 * Defines the binder interface that a media session uses to push state changes to a controller,
 * together with its Stub and Proxy halves. A Proxy turns each call into a Parcel and sends it
 * one-way under a numeric code. The Parcel begins with the interface token, and each nullable
 * object is preceded by a presence int of 1 or 0. The Stub's onTransact checks the token, reads
 * the fields in the same order and dispatches by code. Most codes go to the abstract methods that
 * a subclass implements. Codes 1, 11 and 13 go instead to the MediaControllerCompat.Callback held
 * weakly in mCallback.
 */
package app.media.session.callback;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.ParcelableVolumeInfo;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Callers get no return value from any method. The Proxy sends each call with FLAG_ONEWAY and a
 * null reply Parcel, so the sender never waits for the receiver to finish handling it.
 */
public interface MediaControllerCallback extends IInterface {
    void onExtrasChanged(Bundle bundle) throws RemoteException;

    void onMetadataChanged(MediaMetadataCompat mediaMetadataCompat) throws RemoteException;

    void onPlaybackStateChanged(PlaybackStateCompat playbackStateCompat) throws RemoteException;

    /**
     * A null list can be sent. writeTypedList writes -1 as the count, and createTypedArrayList on
     * the receiving side turns that back into null.
     */
    void onQueueChanged(List<MediaSessionCompat.QueueItem> list) throws RemoteException;

    void onQueueTitleChanged(CharSequence charSequence) throws RemoteException;

    /**
     * The mode is sent as a plain int with no range check on either side, so any value the sender
     * passes reaches the receiver unchanged.
     */
    void onRepeatModeChanged(int repeatMode) throws RemoteException;

    void onSessionDestroyed() throws RemoteException;

    void onShuffleModeChanged(int shuffleMode) throws RemoteException;

    void onVolumeInfoChanged(ParcelableVolumeInfo parcelableVolumeInfo) throws RemoteException;

    public static abstract class Stub extends Binder implements MediaControllerCallback {
        /**
         * The Proxy writes this token and every Stub case checks it with enforceInterface, so both
         * sides must use the same string. asInterface also uses it to look for a same-process
         * implementation.
         */
        private static final String DESCRIPTOR = "android.support.v4.media.session.IMediaControllerCallback";
        public static final int FLAG_NONE = 0;
        /**
         * The reference starts empty, so events for codes 1, 11 and 13 are dropped until a
         * callback is stored here. Because the reference is weak, it does not keep the callback
         * alive, and once the callback is collected those events are dropped again.
         */
        public WeakReference<MediaControllerCompat.Callback> mCallback = new WeakReference<>(null);

        public Stub() {
            // Registering this object under DESCRIPTOR makes queryLocalInterface return it within
            // the same process, which lets asInterface hand back the Stub itself instead of a
            // Proxy.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null. A binder in the same process gives the Stub itself, so calls
         * become direct Java calls with no parceling. Any other binder is wrapped in a new Proxy.
         */
        public static MediaControllerCallback asInterface(IBinder iBinder)
        {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            // Because of the instanceof test, a local object registered under the same descriptor
            // but of another type still falls back to a Proxy.
            if (queryLocalInterface == null || !(queryLocalInterface instanceof MediaControllerCallback)) {
                return new Proxy(iBinder);
            }
            return (MediaControllerCallback) queryLocalInterface;
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }

        @Override // android.os.Binder
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // INTERFACE_TRANSACTION is the framework's query for the descriptor. It is answered in
            // the else branch by writing DESCRIPTOR into the reply.
            if (code != IBinder.INTERFACE_TRANSACTION) {
                switch (code) {
                    case 1:
                        data.enforceInterface(DESCRIPTOR);
                        String event = data.readString();
                        // This is the presence-int pattern used by the nullable cases. If the int
                        // is 0 the value is null and nothing more is read. If it is nonzero, the
                        // Bundle is read from the bytes that follow.
                        Bundle bundle = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                        // Code 1 carries an event name and extras. When mCallback.get() gives null
                        // the event is dropped.
                        MediaControllerCompat.Callback sessionCallback = this.mCallback.get();
                        if (sessionCallback != null) {
                            sessionCallback.onSessionEvent(event, bundle);
                        }
                        return true;
                    case 2:
                        data.enforceInterface(DESCRIPTOR);
                        onSessionDestroyed();
                        return true;
                    case 3:
                        data.enforceInterface(DESCRIPTOR);
                        // Reads what Proxy.onPlaybackStateChanged writes: 1 followed by the state,
                        // or 0 alone when the state was null.
                        onPlaybackStateChanged(data.readInt() != 0 ? PlaybackStateCompat.CREATOR.createFromParcel(data) : null);
                        return true;
                    case 4:
                        data.enforceInterface(DESCRIPTOR);
                        onMetadataChanged(data.readInt() != 0 ? MediaMetadataCompat.CREATOR.createFromParcel(data) : null);
                        return true;
                    case 5:
                        data.enforceInterface(DESCRIPTOR);
                        // Reads a count followed by that many QueueItems. A count of -1 gives null
                        // rather than an empty list.
                        onQueueChanged(data.createTypedArrayList(MediaSessionCompat.QueueItem.CREATOR));
                        return true;
                    case 6:
                        data.enforceInterface(DESCRIPTOR);
                        // CHAR_SEQUENCE_CREATOR is the reader that matches TextUtils.writeToParcel
                        // in the Proxy, so spans written by the sender are read back with the
                        // text.
                        onQueueTitleChanged(data.readInt() != 0 ? TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(data) : null);
                        return true;
                    case 7:
                        data.enforceInterface(DESCRIPTOR);
                        onExtrasChanged(data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
                        return true;
                    case 8:
                        data.enforceInterface(DESCRIPTOR);
                        onVolumeInfoChanged(data.readInt() != 0 ? ParcelableVolumeInfo.CREATOR.createFromParcel(data) : null);
                        return true;
                    case 9:
                        data.enforceInterface(DESCRIPTOR);
                        onRepeatModeChanged(data.readInt());
                        return true;
                    case 10:
                        // The value is read and ignored.
                        data.enforceInterface(DESCRIPTOR);
                        data.readInt();
                        return true;
                    case 11: {
                        data.enforceInterface(DESCRIPTOR);
                        // Any nonzero int counts as true, not only 1.
                        boolean enabled = data.readInt() != 0;
                        MediaControllerCompat.Callback callback = this.mCallback.get();
                        if (callback != null) {
                            // Passed on with the boolean as its payload. Nothing
                            // happens when mCallback has no target.
                            callback.onCaptioningEnabledChanged(enabled);
                        }
                        return true;
                    }
                    case 12:
                        data.enforceInterface(DESCRIPTOR);
                        onShuffleModeChanged(data.readInt());
                        return true;
                    case 13: {
                        data.enforceInterface(DESCRIPTOR);
                        MediaControllerCompat.Callback callback = this.mCallback.get();
                        if (callback != null) {
                            // Code 13 carries nothing beyond the interface token.
                            callback.onSessionReady();
                        }
                        return true;
                    }
                    default:
                        // Codes not listed here go to Binder's default handling, which returns
                        // false for codes it does not recognise.
                        return super.onTransact(code, data, reply, flags);
                }
            } else {
                reply.writeString(DESCRIPTOR);
                return true;
            }
        }

        /**
         * Holds the remote binder. Each method takes a Parcel from the pool, writes the token and
         * the payload, transacts, and recycles the Parcel in finally, so the Parcel is returned to
         * the pool even when transact throws.
         */
        public static class Proxy implements MediaControllerCallback {
            public IBinder mRemote;

            public Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override
            public void onShuffleModeChanged(int shuffleMode) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeInt(shuffleMode);
                    // With FLAG_ONEWAY, transact returns once the call is handed off. The receiver
                    // runs the Stub case for code 12 later, on its own binder thread.
                    if (!this.mRemote.transact(12, data, null, IBinder.FLAG_ONEWAY)) {
                        int result = Stub.FLAG_NONE;
                    }
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void onRepeatModeChanged(int repeatMode) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeInt(repeatMode);
                    if (!this.mRemote.transact(9, data, null, IBinder.FLAG_ONEWAY)) {
                        int result = Stub.FLAG_NONE;
                    }
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void onVolumeInfoChanged(ParcelableVolumeInfo parcelableVolumeInfo) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (parcelableVolumeInfo != null) {
                        data.writeInt(1);
                        // Flag 0 writes the value without PARCELABLE_WRITE_RETURN_VALUE, which is
                        // the expected flag for an argument being sent.
                        parcelableVolumeInfo.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (!this.mRemote.transact(8, data, null, IBinder.FLAG_ONEWAY)) {
                        int result = Stub.FLAG_NONE;
                    }
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void onExtrasChanged(Bundle bundle) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (bundle != null) {
                        data.writeInt(1);
                        bundle.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (!this.mRemote.transact(7, data, null, IBinder.FLAG_ONEWAY)) {
                        int result = Stub.FLAG_NONE;
                    }
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void onQueueTitleChanged(CharSequence charSequence) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (charSequence != null) {
                        data.writeInt(1);
                        TextUtils.writeToParcel(charSequence, data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (!this.mRemote.transact(6, data, null, IBinder.FLAG_ONEWAY)) {
                        int result = Stub.FLAG_NONE;
                    }
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void onQueueChanged(List<MediaSessionCompat.QueueItem> list) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // Writes the element count and then each item. A null list is written as count
                    // -1.
                    data.writeTypedList(list);
                    if (!this.mRemote.transact(5, data, null, IBinder.FLAG_ONEWAY)) {
                        int result = Stub.FLAG_NONE;
                    }
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void onMetadataChanged(MediaMetadataCompat mediaMetadataCompat) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (mediaMetadataCompat != null) {
                        data.writeInt(1);
                        // Only the metadata bundle is written. The Stub rebuilds it through
                        // MediaMetadataCompat.CREATOR, so the two formats must stay in step.
                        data.writeBundle(mediaMetadataCompat.getBundle());
                    } else {
                        data.writeInt(0);
                    }
                    if (!this.mRemote.transact(4, data, null, IBinder.FLAG_ONEWAY)) {
                        int result = Stub.FLAG_NONE;
                    }
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void onPlaybackStateChanged(PlaybackStateCompat playbackStateCompat) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (playbackStateCompat != null) {
                        data.writeInt(1);
                        playbackStateCompat.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (!this.mRemote.transact(3, data, null, IBinder.FLAG_ONEWAY)) {
                        int result = Stub.FLAG_NONE;
                    }
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void onSessionDestroyed() throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // The Parcel holds only the token, which matches Stub case 2, where nothing
                    // further is read.
                    if (!this.mRemote.transact(2, data, null, IBinder.FLAG_ONEWAY)) {
                        int result = Stub.FLAG_NONE;
                    }
                } finally {
                    data.recycle();
                }
            }
        }
    }
}
