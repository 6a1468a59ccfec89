package app.music.utils.extensions

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes

object ToastHelper {
    fun show(context: Context?, text: String?, duration: ToastDuration) {
        context ?: return
        Toast.makeText(context, text, duration.length).show()
    }

    fun show(context: Context?, @StringRes text: Int, duration: ToastDuration) {
        context ?: return
        Toast.makeText(context, text, duration.length).show()
    }
}
