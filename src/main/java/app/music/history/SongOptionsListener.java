/*
 * Carries out the actions picked in a song's options dialog opened from the history list. Queue
 * and play-next go straight to the fragment's history view model, and share passes the song's
 * source to a share helper. Add-to-playlist replaces the options dialog with a playlist chooser
 * whose create option leads to CreatePlaylistAction. Download, remove and delete are handed to
 * ViewUtils helpers together with this listener and the song.
 */
package app.music.history;

import app.music.media.library.Song;
import app.playlist.dialog.AddToPlaylistDialog;

import app.util.ViewUtils;

import kotlin.jvm.internal.Intrinsics;

import brivatro.dialog.BrivaTroDialog;

@SuppressWarnings("unused")
public final class SongOptionsListener implements BrivaTroDialog.ActionListener {

    public final LVHistoryFragment fragment;
    /**
     * Kept so the options dialog can be closed once the playlist chooser is up.
     */
    public final BrivaTroDialog optionsDialog;

    @Override
    public void onDownload(Song song) {
        ViewUtils.onSongEnd(SongOptionsListener.this, song);
    }

    @Override
    public void onRemoveFromPlaylist(Song song) {
        ViewUtils.onSongStart(this, song);
    }

    @Override
    public void onDelete(Song song) {
        ViewUtils.onSongChange(SongOptionsListener.this, song);
    }

    public SongOptionsListener(LVHistoryFragment fragment, BrivaTroDialog optionsDialog) {
        this.fragment = fragment;
        this.optionsDialog = optionsDialog;
    }

    @Override
    public void onShare(Song song) {
        Intrinsics.checkNotNullParameter(song, "song");
        ViewUtils.shareAudioFile(fragment, song.source);
    }

    @Override
    public void onAddToPlayingList(Song song) {
        Intrinsics.checkNotNullParameter(song, "song");
        LVHistoryFragment historyFragment = this.fragment;
        Song queuedSong = song;
        historyFragment.getHistoryViewModel().addSongToQueue(queuedSong);
    }

    @Override
    public void onAddNextPlay(Song song) {
        Intrinsics.checkNotNullParameter(song, "song");
        LVHistoryFragment historyFragment = this.fragment;
        Song nextSong = song;
        historyFragment.getHistoryViewModel().addSongToPlayNext(nextSong);
    }

    @Override
    public void onAddToPlaylist(Song song) {
        Intrinsics.checkNotNullParameter(song, "song");
        AddToPlaylistDialog playlistChooser = AddToPlaylistDialog.Companion.newInstance(song);
        Song playlistSong = song;

        AddToPlaylistDialog addToPlaylistDialog = playlistChooser;
        // The create callback is attached before show, so it is in place from the chooser's first
        // interaction.
        addToPlaylistDialog.onCreatePlaylistClick = new CreatePlaylistAction(addToPlaylistDialog, this.fragment, playlistSong);
        addToPlaylistDialog.show(fragment.getChildFragmentManager(), "ChoosePlaylist");
        // Closed after the chooser is shown. Allowing state loss keeps this from throwing if the
        // fragment's state is already saved.
        optionsDialog.dismissAllowingStateLoss();
    }
}
