package app.music.media.events

import app.music.media.library.Song

/**
 * Carries one library Song in a read-only field, with no behavior.
 */
class RemoveItemNowPlayingEvent(@JvmField val song: Song)
