/*
 * Listens for four player control broadcasts and turns the stop action into a ClearQueueEvent
 * posted on the default EventBus, so subscribers elsewhere can react to it. The static
 * intentFilter lists exactly those four action strings. It is built once when the class loads, for
 * use when registering the receiver. The Companion holds no state.
 */
package com.app.music.modules.service.exoplayer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import app.music.media.events.ClearQueueEvent;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.greenrobot.eventbus.EventBus;

public final class MediaActionReceiver extends BroadcastReceiver {

    /**
     * Built in the static initializer below; a receiver registered with it gets only the next,
     * previous, pause and stop actions that onReceive switches on.
     */
    public static final IntentFilter intentFilter;
    public static final Companion Companion = new Companion(null);

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            intent.getAction();
        }
        // A null intent, an intent with no action, or an action string not matched below falls
        // through without effect.
        String action = intent != null ? intent.getAction() : null;
        if (action != null) {
            switch (action) {
                case "com.google.android.exoplayer.next":
                    break;
                case "com.google.android.exoplayer.prev":
                    break;
                case "com.google.android.exoplayer.pause":
                    break;
                case "com.google.android.exoplayer.stop":
                    EventBus.getDefault().post(new ClearQueueEvent());
                    break;
            }
        }
    }

    static {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.google.android.exoplayer.next");
        filter.addAction("com.google.android.exoplayer.prev");
        filter.addAction("com.google.android.exoplayer.pause");
        filter.addAction("com.google.android.exoplayer.stop");
        intentFilter = filter;
    }

    public static final class Companion {

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
