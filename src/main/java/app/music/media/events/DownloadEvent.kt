package app.music.media.events

import app.media.db.entity.DownloadEntity

/**
 * Carries one DownloadEntity, which may be null, with no other state.
 */
class DownloadEvent(@JvmField val entity: DownloadEntity?)
