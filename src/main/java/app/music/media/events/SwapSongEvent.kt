package app.music.media.events

/**
 * Carries two Int positions, fromIndex and toIndex, as public read-only fields.
 */
class SwapSongEvent(@JvmField val fromIndex: Int, @JvmField val toIndex: Int)
