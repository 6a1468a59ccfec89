package app.music.media.events

import app.media.db.entity.NowPlayingEntity

/**
 * Carries one NowPlayingEntity in a read-only field, with no behavior attached.
 */
class SongAddedToQueueEvent(@JvmField val song: NowPlayingEntity)
