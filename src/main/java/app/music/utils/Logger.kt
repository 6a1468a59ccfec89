/*
 * Sends messages to Logcat under one fixed tag, and null messages print as the text null.
 */
package app.music.utils

import android.util.Log

object Logger {
    private const val TAG = "Music"

    @JvmStatic
    fun e(msg: String?, caller: StackTraceElement? = null) {
        Log.e(TAG, if (caller == null) "$msg" else "$msg at $caller")
    }

    @JvmStatic
    fun d(msg: String?) {
        Log.d(TAG, "$msg")
    }
}
