/*
 * Plain value holder that pairs a now-playing id with display text and an optional URI.
 */
package app.music.service.notification.model

data class MediaItemDescription(
    val nowPlayingId: Long,
    val title: String,
    val subtitle: String,
    val mediaUri: String?
)
