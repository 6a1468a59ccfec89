/*
 * Pairs a PlaylistUI with its list of Song entries. The constructor rejects a null playlist or
 * list but stores the list reference as given.
 */
package app.playlist.model;

import app.music.media.library.Song;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class PlaylistWithSongs {
    public PlaylistUI playlist;

    public List<Song> songs;

    public PlaylistWithSongs(PlaylistUI playlistUI, List<Song> songs) {
        Intrinsics.checkNotNullParameter(playlistUI, "playlistUI");
        Intrinsics.checkNotNullParameter(songs, "songPlaylistUI");
        this.playlist = playlistUI;
        this.songs = songs;
    }
}
