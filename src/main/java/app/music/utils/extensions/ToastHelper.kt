/*
 * Shows short toasts from text or from a string resource, and does nothing when no context is
 * given.
 */
package app.music.utils.extensions

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes

object ToastHelper {
    fun show(context: Context?, text: String?, duration: ToastDuration) {
        // A null context returns silently instead of reaching Toast.makeText.
        context ?: return
        Toast.makeText(context, text, duration.length).show()
    }

    fun show(context: Context?, @StringRes text: Int, duration: ToastDuration) {
        context ?: return
        Toast.makeText(context, text, duration.length).show()
    }

    // The names older Java callers use: ToastHelper.Companion, showText, showToast.
    @JvmField
    val Companion: ToastHelper = this

    /**
     * These older names only forward to show and handle null the same way.
     */
    fun showText(context: Context?, text: String?, duration: ToastDuration) = show(context, text, duration)

    fun showToast(context: Context?, @StringRes text: Int, duration: ToastDuration) = show(context, text, duration)
}
