/*
 * Named ArrayList of RecommendSong returned by search and trending lookups and used in cached
 * recommendations.
 */
package app.media.model

class ItemDetail : ArrayList<RecommendSong>()
