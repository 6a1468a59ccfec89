package app.media.model

data class RecommendSong(
    val id: String = "",
    val title: String = "",
    val channelTitle: String = "",
    val thumbnail: String = "",
    val duration: Long = 0L
)
