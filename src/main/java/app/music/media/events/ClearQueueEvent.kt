package app.music.media.events

/**
 * Empty marker class with no fields; only its type carries meaning.
 */
class ClearQueueEvent
