/*
 * Wraps an observer so that a MultiLiveEvent value reaches it only once per setting of the pending
 * flag.
 */
package app.music.uidisplay.uibase;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class SingleEventForwarder implements Observer {
    public final MultiLiveEvent event;
    public final Observer observer;

    public SingleEventForwarder(MultiLiveEvent multiLiveEvent, Observer observer) {
        this.event = multiLiveEvent;
        this.observer = observer;
    }

    @Override
    public final void onChanged(Object obj) {
        MultiLiveEvent event = this.event;
        Observer observer = this.observer;
        Intrinsics.checkNotNullParameter(event, "this$0");
        Intrinsics.checkNotNullParameter(observer, "$observer");
        // The atomic swap lets one observer consume the value; any other wrapper on the same event
        // then sees false and skips it.
        if (event.pending.compareAndSet(true, false)) {
            observer.onChanged(obj);
        }
    }
}
