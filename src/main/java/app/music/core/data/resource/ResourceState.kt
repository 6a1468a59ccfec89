/*
 * The three states a Resource can report: loading, success and error.
 */
package app.music.core.data.resource

enum class ResourceState {
    STATE_LOADING,
    STATE_SUCCESS,
    STATE_ERROR
}
