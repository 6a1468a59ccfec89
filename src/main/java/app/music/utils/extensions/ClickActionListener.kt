/*
 * Adapts a Kotlin lambda to View.OnClickListener and passes the clicked view through.
 */
package app.music.utils.extensions

import android.view.View

class ClickActionListener(private val onClick: (View) -> Unit) : View.OnClickListener {
    override fun onClick(view: View) {
        onClick.invoke(view)
    }
}
