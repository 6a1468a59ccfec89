/*
 * Holds one NowPlayingEntity in a public read-only field and carries no logic.
 */
package app.music.media.events

import app.media.db.entity.NowPlayingEntity

class AddSongToQueueEvent(@JvmField val song: NowPlayingEntity)
