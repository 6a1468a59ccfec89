/*
 * Turns an EditText's edits into channel elements. A TextWatcher sends the text on each change,
 * and the producer stays suspended until the channel closes.
 */
package app.music.utils.extensions

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

internal suspend fun ProducerScope<CharSequence>.textChangesProducer(editText: EditText) {
    val listener = object : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {}

        override fun beforeTextChanged(
            s: CharSequence,
            start: Int,
            before: Int,
            count: Int
        ) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            trySend(s)
        }
    }
    editText.addTextChangedListener(listener)
    // Removing the watcher on close stops sends to a closed channel and drops the field's
    // reference to the watcher.
    awaitClose {
        editText.removeTextChangedListener(listener)
    }
}
