package app.music.media.events

/**
 * Carries one Int identifier in a public read-only field, nothing more.
 */
class DownloadDataEvent(@JvmField val id: Int)
