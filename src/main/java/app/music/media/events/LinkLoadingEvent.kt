package app.music.media.events

/**
 * Carries a single Boolean value in a read-only field and nothing else.
 */
class LinkLoadingEvent(@JvmField val value: Boolean)
