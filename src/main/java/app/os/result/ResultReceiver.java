/*
 * Carries a result callback between processes as a Parcelable. An instance built with a Handler is
 * local: send delivers to onReceiveResult, posted to the Handler when one is given. The first time
 * a local instance is written to a Parcel, it creates a LocalResultReceiver binder. The copy read
 * back from that Parcel forwards each send through the binder, which calls the original's
 * onReceiveResult. Subclasses override onReceiveResult to receive results.
 */
package app.os.result;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.support.v4.os.IResultReceiver;

import androidx.annotation.RestrictTo;

@SuppressLint({"BanParcelableUsage"})
@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP_PREFIX})
public class ResultReceiver implements Parcelable {
    public static final Parcelable.Creator<ResultReceiver> CREATOR = new Parcelable.Creator<ResultReceiver>() {
        @Override // android.os.Parcelable.Creator
        public ResultReceiver createFromParcel(Parcel parcel) {
            return new ResultReceiver(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public ResultReceiver[] newArray(int size) {
            return new ResultReceiver[size];
        }
    };
    // Null for instances read from a Parcel. For local instances it may also be null, in which
    // case results are delivered on the calling thread.
    public final Handler handler;
    public final boolean local;
    // For a local instance this stays null until the first writeToParcel. For a parcel-built
    // instance it is set from the binder read in the constructor.
    public IResultReceiver receiver;

    public class LocalResultReceiver extends IResultReceiver.Stub {
        public LocalResultReceiver() {
        }

        @Override
        public void send(int resultCode, Bundle resultData) {
            Handler handler = ResultReceiver.this.handler;
            if (handler != null) {
                // When posted, onReceiveResult runs on the Handler's thread. Without a Handler, it
                // runs on whichever binder thread delivered the call.
                handler.post(ResultReceiver.this.new ResultRunnable(resultCode, resultData));
            } else {
                ResultReceiver.this.onReceiveResult(resultCode, resultData);
            }
        }
    }

    public class ResultRunnable implements Runnable {
        public final int resultCode;
        public final Bundle resultData;

        public ResultRunnable(int resultCode, Bundle resultData) {
            this.resultCode = resultCode;
            this.resultData = resultData;
        }

        @Override // java.lang.Runnable
        public void run() {
            ResultReceiver.this.onReceiveResult(this.resultCode, this.resultData);
        }
    }

    public ResultReceiver(Parcel parcel) {
        this.local = false;
        this.handler = null;
        IResultReceiver proxy;
        IBinder binder = parcel.readStrongBinder();
        // If the Parcel held no binder, receiver stays null and send on this copy does nothing.
        if (binder == null) {
            proxy = null;
        } else {
            // In the sending process, this lookup returns the LocalResultReceiver itself, so send
            // reaches the original without a real binder call.
            IInterface localInterface = binder.queryLocalInterface("android.support.v4.os.IResultReceiver");
            if (localInterface == null || !(localInterface instanceof IResultReceiver)) {
                proxy = IResultReceiver.Stub.asInterface(binder);
            } else {
                proxy = (IResultReceiver) localInterface;
            }
        }
        this.receiver = proxy;
    }

    public ResultReceiver(Handler handler) {
        this.local = true;
        this.handler = handler;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public void onReceiveResult(int resultCode, Bundle resultData) {
    }

    // Local instances deliver directly. Parcel-built instances forward the result through receiver
    // and return without waiting for the result to be handled.
    public void send(int resultCode, Bundle resultData) {
        if (this.local) {
            Handler handler = this.handler;
            if (handler != null) {
                handler.post(new ResultRunnable(resultCode, resultData));
            } else {
                onReceiveResult(resultCode, resultData);
            }
        } else {
            IResultReceiver receiver = this.receiver;
            if (receiver != null) {
                try {
                    // A RemoteException here is caught and ignored, so the caller gets no sign
                    // that the result was not delivered.
                    receiver.send(resultCode, resultData);
                } catch (RemoteException unused) {
                }
            }
        }
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        // The lock ensures that concurrent writes create only one LocalResultReceiver, so every
        // Parcel written from this object carries the same binder.
        synchronized (this) {
            if (this.receiver == null) {
                this.receiver = new LocalResultReceiver();
            }
            parcel.writeStrongBinder(this.receiver.asBinder());
        }
    }
}
