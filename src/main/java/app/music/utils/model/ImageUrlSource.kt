/*
 * Wraps a path string so Glide can send it to ImageUrlSourceLoader.
 */
package app.music.utils.model

data class ImageUrlSource(val path: String)
