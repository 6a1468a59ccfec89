package app.music.media.events

/**
 * Marker class without fields; PlaylistFragment subscribes to it and reloads playlists.
 */
class PlaylistChangedEvent
