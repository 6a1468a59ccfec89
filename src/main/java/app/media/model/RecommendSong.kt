package app.media.model

/**
 * Every parameter has a default, so a no-argument constructor also exists.
 */
data class RecommendSong(
    val id: String = "",
    val title: String = "",
    val channelTitle: String = "",
    val thumbnail: String = "",
    val duration: Long = 0L
) {
    // Java callers' names: the owner shown on a row is the channel title; thumbnailUrl is thumbnail.
    fun getOwner() = channelTitle

    fun getThumbnailUrl() = thumbnail
}
