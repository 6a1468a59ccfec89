package app.music.media.events

import app.music.media.library.Song

/**
 * Carries a list of library Songs in one read-only field.
 */
class RemoveItemsNowPlayingEvent(@JvmField val songs: List<Song>)
