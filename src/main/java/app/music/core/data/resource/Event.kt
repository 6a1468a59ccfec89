/*
 * One-shot wrapper: the first getContentIfNotHandled call returns the content, and later calls
 * return null.
 */
package app.music.core.data.resource

class Event<out T>(private val content: T) {

    var hasBeenHandled = false
        private set

    fun getContentIfNotHandled(): T? {
        if (hasBeenHandled) return null
        hasBeenHandled = true
        return content
    }
}
