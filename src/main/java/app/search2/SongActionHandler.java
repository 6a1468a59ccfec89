/*
 * Implements the song action sheet's callbacks for the search screen by routing each action to the
 * activity or its view model. A download goes through the activity's permission wrapper, and a
 * share hands the song's source to a sharing helper. Add-to-playlist opens a playlist chooser and
 * then closes the sheet, while the queue actions go to the view model.
 */
package app.search2;

import com.app.music.uidisplay.uisuggestion.TYSearchActivity;

import app.util.ViewUtils;
import app.music.media.library.Song;
import app.playlist.dialog.AddToPlaylistDialog;
import brivatro.dialog.BrivaTroDialog;

import kotlin.jvm.internal.Intrinsics;

public final class SongActionHandler implements BrivaTroDialog.ActionListener {
    public final TYSearchActivity searchActivity;
    public final BrivaTroDialog sheet;

    public SongActionHandler(final TYSearchActivity searchActivity, final BrivaTroDialog dialog) {
        this.searchActivity = searchActivity;
        this.sheet = dialog;
    }

    @Override
    public void onDownload(final Song song) {
        Intrinsics.checkNotNullParameter(song, "song");
        // The download is wrapped in a function object, so it runs only when the activity's
        // runWithPermission invokes it.
        this.searchActivity.runWithPermission(new DownloadSongAction(searchActivity, song));
    }

    @Override
    public void onRemoveFromPlaylist(final Song song) {
        // This callback and onDelete pass the handler itself, not the activity, to ViewUtils
        // helpers, and they do not null-check the song.
        ViewUtils.onSongStart(this, song);
    }

    @Override
    public void onDelete(final Song song) {
        ViewUtils.onSongChange(this, song);
    }

    @Override
    public void onShare(final Song song) {
        Intrinsics.checkNotNullParameter(song, "song");
        ViewUtils.shareAudioFile(searchActivity, song.source);
    }

    @Override
    public void onAddToPlaylist(final Song song) {
        Intrinsics.checkNotNullParameter(song, "song");
        final AddToPlaylistDialog dialog = AddToPlaylistDialog.Companion.newInstance(song);
        // The chooser's create-playlist row opens the create-playlist dialog for the same song.
        dialog.onCreatePlaylistClick = new OpenNewPlaylistAction(dialog, searchActivity, song);
        dialog.show(searchActivity.getSupportFragmentManager(), "ChoosePlaylist");
        // The sheet is dismissed only after the chooser is shown, using the call that tolerates
        // saved state.
        sheet.dismissAllowingStateLoss();
    }

    @Override
    public void onAddToPlayingList(final Song song) {
        Intrinsics.checkNotNullParameter(song, "song");
        searchActivity.getSearchViewModel().addToNowPlaying(song);
    }

    @Override
    public void onAddNextPlay(final Song song) {
        Intrinsics.checkNotNullParameter(song, "song");
        searchActivity.getSearchViewModel().addNextPlay(song);
    }
}
