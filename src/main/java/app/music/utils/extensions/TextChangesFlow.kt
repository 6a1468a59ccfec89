/*
 * Emits the EditText's current Editable once and returns; later edits are not watched.
 */
package app.music.utils.extensions

import android.text.Editable
import android.widget.EditText
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Editable?>.textChangesFlow(editText: EditText) {
    emit(editText.text)
}
