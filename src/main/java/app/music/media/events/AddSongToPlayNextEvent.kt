/*
 * Holds one library Song in a public read-only field, with no behavior.
 */
package app.music.media.events

import app.music.media.library.Song

class AddSongToPlayNextEvent(@JvmField val song: Song)
