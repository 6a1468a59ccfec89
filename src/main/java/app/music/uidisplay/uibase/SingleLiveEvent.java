/*
 * LiveData for one-time events in which each observer is wrapped in a SingleEventObserver that is
 * given this instance. Every setValue or postValue raises the pending flag first. Unlike
 * MultiLiveEvent, registering a new observer leaves the earlier ones in place.
 */
package app.music.uidisplay.uibase;

import android.util.Log;

import androidx.annotation.MainThread;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SingleLiveEvent<T> extends MutableLiveData<T> {

    public static final String TAG = "SingleLiveEvent";

    /**
     * Raised on every set or post; the wrapper built in observe receives this instance.
     */
    public final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    @MainThread
    public void observe(LifecycleOwner owner, Observer<? super T> observer) {

        // A warning only: the new observer is still added alongside the active ones.
        if (hasActiveObservers()) {
            Log.w(TAG, "Multiple observers registered but only one will be notified of changes.");
        }

        super.observe(owner, new SingleEventObserver(this, observer));
    }

    @Override
    @MainThread
    public void postValue(T value) {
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
