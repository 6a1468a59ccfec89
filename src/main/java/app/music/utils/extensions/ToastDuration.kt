/*
 * Maps a named duration onto Toast's own length constant; only SHORT exists.
 */
package app.music.utils.extensions

import android.widget.Toast

enum class ToastDuration(val length: Int) {
    SHORT(Toast.LENGTH_SHORT)
}
