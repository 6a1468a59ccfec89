/*
 * Result holder pairing a ResourceState with optional data, message and throwable. Each factory
 * fixes the state, error keeps data alongside the message, and none of them sets throwable.
 */
package app.music.core.data.resource

data class Resource<out T> @JvmOverloads constructor(
    @JvmField val status: ResourceState,
    @JvmField val data: T?,
    @JvmField val message: String? = null,
    @JvmField val throwable: Throwable? = null
) {
    companion object {
        @JvmStatic
        fun <T> success(data: T?): Resource<T> = Resource(ResourceState.STATE_SUCCESS, data)

        @JvmStatic
        fun <T> loading(): Resource<T> = Resource(ResourceState.STATE_LOADING, null)

        @JvmStatic
        fun <T> error(message: String?, data: T?): Resource<T> = Resource(ResourceState.STATE_ERROR, data, message)
    }
}
