package app.music.media.events

/**
 * Carries a single Boolean flag, named active, in a read-only field.
 */
class AlarmStateEvent(@JvmField val active: Boolean)
