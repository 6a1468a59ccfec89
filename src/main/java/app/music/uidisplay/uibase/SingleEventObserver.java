/*
 * Passes a SingleLiveEvent value to the wrapped observer only while the event's pending flag is
 * set.
 */
package app.music.uidisplay.uibase;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class SingleEventObserver implements Observer {
    public final SingleLiveEvent event;
    public final Observer observer;

    public SingleEventObserver(SingleLiveEvent singleLiveEvent, Observer observer) {
        this.event = singleLiveEvent;
        this.observer = observer;
    }

    @Override
    public final void onChanged(Object obj) {
        SingleLiveEvent event = this.event;
        Observer observer = this.observer;
        Intrinsics.checkNotNullParameter(event, "this$0");
        Intrinsics.checkNotNullParameter(observer, "$observer");
        // compareAndSet clears the flag as it reads it, so a second delivery of the same value, to
        // this or another observer, is dropped.
        if (event.pending.compareAndSet(true, false)) {
            observer.onChanged(obj);
        }
    }
}
