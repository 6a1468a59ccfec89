/*
 * Empty marker class with no fields; only its type carries meaning.
 */
package app.music.media.events

class AdsOffEvent
