/*
 * LiveData for one-time events where only the most recent lifecycle owner stays subscribed. Every
 * setValue or postValue raises the pending flag before handing the value to LiveData. observe
 * first drops the observers of every owner recorded so far, records the new owner, and wraps the
 * observer in a SingleEventForwarder that is given this instance along with the observer.
 */
package app.music.uidisplay.uibase;

import android.util.Log;

import androidx.annotation.MainThread;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.util.ViewUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

public final class MultiLiveEvent<T> extends MutableLiveData<T> {

    public static final String TAG = "SingleLiveEvent";

    /**
     * Raised by every setValue and postValue; the forwarder built in observe receives this
     * instance.
     */
    public final AtomicBoolean pending = new AtomicBoolean(false);

    public final ArrayList<LifecycleOwner> owners = new ArrayList<>();

    @Override
    @MainThread
    public void observe(LifecycleOwner owner, Observer<? super T> observer) {

        // Only logs a warning; registration still goes ahead, and the older owners are removed
        // just below.
        if (hasActiveObservers()) {
            Log.w(TAG, "Multiple observers registered but only one will be notified of changes.");
        }

        // Only the latest owner keeps its observers
        Iterator<LifecycleOwner> iterator = owners.iterator();
        while (iterator.hasNext()) {
            removeObservers(iterator.next());
        }

        // Clearing only after removeObservers has run for every recorded owner, so that no owner
        // is forgotten while it still has live observers.
        owners.clear();

        // After the clear the list is empty, so this leaves the new owner as its only entry.
        ViewUtils.addUnlessExists(owners, owner, it -> Objects.equals(it, owner));

        super.observe(owner, new SingleEventForwarder(this, observer));
    }

    @Override
    @MainThread
    public void postValue(T value) {
        // The flag is set at once on the calling thread, although LiveData delivers a posted value
        // later on the main thread.
        pending.set(true);
        super.postValue(value);
    }

    @Override
    @MainThread
    public void setValue(T value) {
        pending.set(true);
        super.setValue(value);
    }
}
