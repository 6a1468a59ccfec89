/*
 * Holds a final reference to a song list, posted as an add-all-to-queue event.
 */
package app.music.media.events

import app.music.media.library.Song

class AddAllPlaylistToQueueEvent(@JvmField val songs: List<Song>)
