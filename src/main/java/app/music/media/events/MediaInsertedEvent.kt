package app.music.media.events

import app.media.db.entity.Song

/**
 * Carries one database Song entity, not the library Song, in a field.
 */
class MediaInsertedEvent(@JvmField val song: Song)
