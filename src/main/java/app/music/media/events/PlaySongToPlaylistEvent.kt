package app.music.media.events

import app.media.db.entity.NowPlayingEntity

/**
 * Carries one NowPlayingEntity in a read-only field and adds no logic.
 */
class PlaySongToPlaylistEvent(@JvmField val song: NowPlayingEntity)
