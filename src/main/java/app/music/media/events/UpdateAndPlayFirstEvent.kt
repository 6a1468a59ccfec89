package app.music.media.events

/**
 * Marker class without fields; only its type tells it apart.
 */
class UpdateAndPlayFirstEvent
