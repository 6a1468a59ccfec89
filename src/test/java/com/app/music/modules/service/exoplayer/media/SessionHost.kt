/*
 * Stands in for the system media-session service under Robolectric by routing calls between a
 * `MediaSession` and its `MediaController`s through one shared object. The `Session` shadow
 * records the newest real session and copies its metadata and queue into the host. The
 * `SessionController` shadow joins the host when a callback registers, and it answers reads from
 * the host's copies. The `Controls` shadow turns transport commands into reflective calls on the
 * session's hidden dispatch methods, so they land in the session's own callback. Controller
 * callbacks only run once the test idles their looper, and the shared state stays until `reset` is
 * called.
 */
package com.app.music.modules.service.exoplayer.media

import android.content.Context
import android.media.MediaMetadata
import android.media.session.MediaController
import android.media.session.MediaSession
import android.media.session.MediaSessionManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Process
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowMediaController
import org.robolectric.shadows.ShadowMediaSession
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/**
 * The system's media-session service as the device gives it, which Robolectric leaves out: a controller's
 * transport commands reach the session's callback (through the session's own dispatch), and the
 * session's metadata reaches every controller and its callbacks.
 */
object SessionHost {
    /**
     * The most recently constructed real session, or null before any construction or after
     * `reset`.
     */
    var session: MediaSession? = null
    var metadata: MediaMetadata? = null
    var queue: List<MediaSession.QueueItem>? = null
    /**
     * A set in registration order, so a controller that registers several callbacks is listed once
     * and gets one `setMetadata` call.
     */
    val controllers = LinkedHashSet<SessionController>()

    /**
     * Clears all shared state; without it, a later session or controller would see the previous
     * one's metadata, queue and controllers.
     */
    fun reset() {
        session = null; metadata = null; queue = null; controllers.clear()
    }

    /**
     * Calls the session's hidden dispatch method by name, passing a caller built from this
     * process's pid and uid ahead of the command's own arguments. With no session yet, the `?:
     * return` drops the command silently.
     */
    fun dispatch(name: String, vararg args: ClassParameter<*>) {
        val caller = ClassParameter.from(MediaSessionManager.RemoteUserInfo::class.java,
            MediaSessionManager.RemoteUserInfo("nemxinh.music", Process.myPid(), Process.myUid()))
        ReflectionHelpers.callInstanceMethod<Any>(session ?: return, name, caller, *args)
    }

    /**
     * The three shadows that must be installed together for commands and metadata to travel both
     * ways.
     */
    val shadows = arrayOf(Session::class, SessionController::class, Controls::class)

    @Implements(MediaSession::class)
    class Session : ShadowMediaSession() {
        @RealObject lateinit var real: MediaSession

        // Runs the shadowed two-argument constructor, then makes this session the one the host
        // talks to.
        @Implementation
        override fun __constructor__(context: Context, tag: String) {
            super.__constructor__(context, tag)
            SessionHost.session = real
        }

        /** The constructor MediaSessionCompat calls from API 29 on (the one above is not reached from it). */
        @Implementation
        fun __constructor__(context: Context, tag: String, info: Bundle?) {
            // The shadow's constructor replaces the real one, so the real three-argument
            // `MediaSession` constructor is run explicitly before the session is recorded.
            org.robolectric.shadow.api.Shadow.invokeConstructor(MediaSession::class.java, real, ClassParameter.from(Context::class.java, context),
                ClassParameter.from(String::class.java, tag), ClassParameter.from(Bundle::class.java, info))
            SessionHost.session = real
        }

        @Implementation
        fun setMetadata(value: MediaMetadata?) {
            SessionHost.metadata = value
            // Robolectric's executeOnMetadataChanged only reaches callbacks in the real controller's list, which its
            // registerCallback leaves empty: each registered callback is told on its handler's looper, as the system does.
            SessionHost.controllers.toList().forEach { c -> c.setMetadata(value); c.tell { it.onMetadataChanged(value) } }
        }

        /** The queue its controllers read (the session connector finds the current song's title and ids in it). */
        @Implementation
        fun setQueue(value: List<MediaSession.QueueItem>?) {
            // `toList` iterates over a snapshot, so a callback that registers another controller
            // does not change the set mid-loop.
            SessionHost.queue = value
            SessionHost.controllers.toList().forEach { c -> c.tell { it.onQueueChanged(value) } }
        }
    }

    @Implements(MediaController::class)
    class SessionController : ShadowMediaController() {
        @Implementation
        override fun registerCallback(callback: MediaController.Callback, handler: Handler?) {
            // `super` keeps the callback in the shadow's `callbacks` list, which `tell` reads.
            super.registerCallback(callback, handler)
            // With a null handler the callback gets no entry here, and `tell` falls back to the
            // main looper.
            if (handler != null) handlers[callback] = handler
            SessionHost.controllers.add(this)
        }

        private val handlers = HashMap<MediaController.Callback, Handler>()

        /**
         * Reads the host's metadata instead of a per-controller copy, so a controller created
         * after `setMetadata` still sees the value.
         */
        @Implementation
        override fun getMetadata(): MediaMetadata? = SessionHost.metadata

        /**
         * Posts the call once per registered callback on that callback's handler, so nothing runs
         * until the test idles that looper.
         */
        fun tell(call: (MediaController.Callback) -> Unit) =
            callbacks.toList().forEach { cb -> (handlers[cb] ?: Handler(Looper.getMainLooper())).post { call(cb) } }

        @Implementation
        fun getQueue(): List<MediaSession.QueueItem>? = SessionHost.queue
    }

    @Implements(MediaController.TransportControls::class)
    class Controls {
        @Implementation fun play() = dispatch("dispatchPlay")
        @Implementation fun pause() = dispatch("dispatchPause")
        @Implementation fun stop() = dispatch("dispatchStop")
        @Implementation fun skipToNext() = dispatch("dispatchNext")
        @Implementation fun skipToPrevious() = dispatch("dispatchPrevious")
        /**
         * `javaPrimitiveType` makes the reflective lookup match a `long` parameter rather than
         * `java.lang.Long`.
         */
        @Implementation fun seekTo(pos: Long) = dispatch("dispatchSeekTo", ClassParameter.from(Long::class.javaPrimitiveType, pos))
        @Implementation fun playFromMediaId(id: String, extras: Bundle?) = dispatch("dispatchPlayFromMediaId",
            ClassParameter.from(String::class.java, id), ClassParameter.from(Bundle::class.java, extras))
        @Implementation fun prepareFromMediaId(id: String, extras: Bundle?) = dispatch("dispatchPrepareFromMediaId",
            ClassParameter.from(String::class.java, id), ClassParameter.from(Bundle::class.java, extras))
        @Implementation fun sendCustomAction(action: String, args: Bundle?) = dispatch("dispatchCustomAction",
            ClassParameter.from(String::class.java, action), ClassParameter.from(Bundle::class.java, args))
    }
}
