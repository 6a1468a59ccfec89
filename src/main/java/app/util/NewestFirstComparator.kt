/*
 * Sorts playlist songs by createdAt descending, so the most recently created entry comes first.
 */
package app.util

import app.media.db.entity.PlaylistSongEntity

class NewestFirstComparator : Comparator<PlaylistSongEntity> {
    override fun compare(first: PlaylistSongEntity, second: PlaylistSongEntity): Int =
        second.createdAt.compareTo(first.createdAt)
}
