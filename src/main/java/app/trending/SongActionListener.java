/*
 * Handles the actions chosen in a song's options dialog on the trending screen, mapping each to a
 * call on the screen's view model, a share or download helper, or a further dialog. Adding to a
 * playlist chains dialogs: the playlist picker is shown, and its create option opens a name prompt
 * whose PlaylistNameCallback creates the playlist for the same song.
 */
package app.trending;

import com.app.music.uidisplay.uitrending.TYTrendingActivity;

import app.music.media.library.Song;
import app.playlist.dialog.AddToPlaylistDialog;
import app.playlist.dialog.CreatePlaylistDialog;

import app.util.ViewUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import brivatro.dialog.BrivaTroDialog;

public final class SongActionListener implements BrivaTroDialog.ActionListener {
    public final TYTrendingActivity activity;
    /**
     * The options dialog that produced the action; only the add-to-playlist path closes it.
     */
    public final BrivaTroDialog optionsDialog;

    public SongActionListener(TYTrendingActivity activity, BrivaTroDialog optionsDialog) {
        this.activity = activity;
        this.optionsDialog = optionsDialog;
    }

    @Override // brivatro.dialog.BrivaTroDialog.ActionListener
    public void onAddToPlayingList(Song song) {
        Intrinsics.checkNotNullParameter(song, "song");
        // Queue and play-next changes are delegated to the view model without touching the dialog.
        this.activity.getViewModel().addSongToQueue(song);
    }

    @Override // brivatro.dialog.BrivaTroDialog.ActionListener
    public void onDownload(final Song song) {
        Intrinsics.checkNotNullParameter(song, "song");
        final TYTrendingActivity trendingActivity = this.activity;
        // The download is wrapped in the activity's runWithPermission, so it runs only when that
        // method invokes the block.
        trendingActivity.runWithPermission(new Function0<Unit>() {
            @Override // kotlin.jvm.functions.Function0
            public final Unit invoke() {
                trendingActivity.downloadSong(song);
                return Unit.INSTANCE;
            }
        });
    }

    @Override // brivatro.dialog.BrivaTroDialog.ActionListener
    public void onShare(Song song) {
        Intrinsics.checkNotNullParameter(song, "song");
        // Only the song title is shared, as plain text.
        ViewUtils.shareText(this.activity, song.title);
    }

    @Override // brivatro.dialog.BrivaTroDialog.ActionListener
    public void onAddToPlaylist(final Song song) {
        Intrinsics.checkNotNullParameter(song, "song");
        final AddToPlaylistDialog playlistDialog = AddToPlaylistDialog.Companion.newInstance(song);
        final TYTrendingActivity trendingActivity = this.activity;
        // closes the picker and asks for the name of a new playlist
        playlistDialog.onCreatePlaylistClick = new Function0<Unit>() {
            @Override // kotlin.jvm.functions.Function0
            public final Unit invoke() {
                // The picker is dismissed before the name prompt opens, so only the name prompt
                // remains.
                playlistDialog.dismissAllowingStateLoss();
                CreatePlaylistDialog createPlaylistDialog = new CreatePlaylistDialog(trendingActivity);
                Song playlistSong = song;
                createPlaylistDialog.onNameSubmitted = new PlaylistNameCallback(trendingActivity, playlistSong);
                createPlaylistDialog.showWithWidth();
                return Unit.INSTANCE;
            }
        };
        // The picker is shown first and the options dialog dismissed after, so the screen moves
        // straight from one dialog to the next; the tag ChoosePlaylist identifies the picker in
        // the fragment manager.
        playlistDialog.show(this.activity.getSupportFragmentManager(), "ChoosePlaylist");
        this.optionsDialog.dismissAllowingStateLoss();
    }

    @Override // brivatro.dialog.BrivaTroDialog.ActionListener
    public void onAddNextPlay(Song song) {
        Intrinsics.checkNotNullParameter(song, "song");
        this.activity.getViewModel().addSongToPlayNext(song);
    }

    @Override // brivatro.dialog.BrivaTroDialog.ActionListener
    public void onDelete(Song song) {
        // Unlike the other actions, song is not null-checked here; both this and
        // onRemoveFromPlaylist hand the listener and the song to ViewUtils.
        ViewUtils.onSongChange(this, song);
    }

    @Override // brivatro.dialog.BrivaTroDialog.ActionListener
    public void onRemoveFromPlaylist(Song song) {
        ViewUtils.onSongStart(this, song);
    }
}
