/*
 * Wraps a click handler so that clicks arriving within a set interval of the last accepted click
 * are dropped; subclasses put the real work in onDebouncedClick.
 */
package app.media;

import android.os.SystemClock;
import android.view.View;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class DebouncedClickListener implements View.OnClickListener {
    public long intervalMillis;
    public long lastClickTime;

    public abstract void onDebouncedClick(View view);

    // uses 300 ms when bit 0 of the mask is set
    public DebouncedClickListener(long intervalMillis, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? 300L : intervalMillis);
    }

    public DebouncedClickListener(long intervalMillis) {
        this.intervalMillis = intervalMillis;
    }

    public DebouncedClickListener() {
        // Passes mask 1, so the no-argument constructor always gives a 300 ms interval.
        this(0L, 1, null);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // With 300 ms, an accepted click at 1000 and a tap at 1200 gives 200 < 300, so the tap is
        // ignored and lastClickTime stays 1000; ignored taps never extend the window.
        if (SystemClock.elapsedRealtime() - this.lastClickTime < this.intervalMillis) {
            return;
        }
        this.lastClickTime = SystemClock.elapsedRealtime();
        onDebouncedClick(view);
    }
}
