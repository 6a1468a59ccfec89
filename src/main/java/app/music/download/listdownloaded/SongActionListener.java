/*
 * Handles the actions chosen in a song's options dialog, sending each one to the fragment's
 * LVDownloadedViewModel or to a follow-up dialog. Queue actions call the view model directly.
 * Adding to a playlist opens a picker, and its create row chains into a name dialog. Deleting
 * needs a permission grant and a confirmation before DeleteSongTask is launched. The options
 * dialog is dismissed directly only after the playlist picker is shown.
 */
package app.music.download.listdownloaded;

import android.content.Context;

import com.app.music.uidisplay.uidownload.listdownloaded.LVDownloadedViewModel;

import app.music.media.library.Song;
import app.ui.dialog.ConfirmDialog;
import app.playlist.dialog.AddToPlaylistDialog;
import app.playlist.dialog.CreatePlaylistDialog;
import brivatro.dialog.BrivaTroDialog;
import app.search.DeleteSongTask;
import app.music.utils.extensions.CoroutineExtensionKt;

import app.util.ViewUtils;
import app.ui.player.BaseActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

import nemxinh.music.R;

public final class SongActionListener implements BrivaTroDialog.ActionListener {
    public final DownloadedFragment fragment;
    public final BrivaTroDialog optionDialog;

    public SongActionListener(DownloadedFragment downloadedFragment, BrivaTroDialog brivaTroDialog) {
        this.fragment = downloadedFragment;
        this.optionDialog = brivaTroDialog;
    }

    @Override // brivatro.dialog.BrivaTroDialog.ActionListener
    public void onAddNextPlay(Song song) {
        Intrinsics.checkNotNullParameter(song, "song");
        DownloadedFragment downloadedFragment = this.fragment;
        // The song goes to the view model's play-next call, and the options dialog stays open.
        downloadedFragment.getDownloadedViewModel().addSongToPlayNext(song);
    }

    @Override // brivatro.dialog.BrivaTroDialog.ActionListener
    public void onAddToPlayingList(Song song) {
        Intrinsics.checkNotNullParameter(song, "song");
        DownloadedFragment downloadedFragment = this.fragment;
        downloadedFragment.getDownloadedViewModel().addSongToQueue(song);
    }

    @Override // brivatro.dialog.BrivaTroDialog.ActionListener
    public void onAddToPlaylist(final Song song) {
        Intrinsics.checkNotNullParameter(song, "song");
        // This picker is for the given song, and its create row is wired below before the picker
        // is shown.
        final AddToPlaylistDialog dialog = AddToPlaylistDialog.Companion.newInstance(song);
        final DownloadedFragment downloadedFragment = this.fragment;
        // The picker's create-playlist row offers the user a new playlist; a null context
        // means the fragment is detached, so nothing is shown.
        dialog.onCreatePlaylistClick = new Function0<Unit>() {
            @Override // kotlin.jvm.functions.Function0
            public Unit invoke() {
                // Dismissing with state loss allowed lets the picker close even after the
                // fragment's state has been saved.
                dialog.dismissAllowingStateLoss();
                Context context = downloadedFragment.getContext();
                if (context != null) {
                    CreatePlaylistDialog createPlaylistDialog = new CreatePlaylistDialog(context);
                    createPlaylistDialog.onNameSubmitted = new Function1<String, Unit>() {
                        @Override // kotlin.jvm.functions.Function1
                        public Unit invoke(String name) {
                            String playlistName = name;
                            Intrinsics.checkNotNullParameter(playlistName, "playlistName");
                            // Both the song and the typed name are passed to createNewPlaylist in
                            // a single call.
                            downloadedFragment.getDownloadedViewModel().createNewPlaylist(song, playlistName);
                            return Unit.INSTANCE;
                        }
                    };
                    createPlaylistDialog.showWithWidth();
                }
                return Unit.INSTANCE;
            }
        };
        // The picker is shown before the options dialog is dismissed, and both live on the
        // fragment's child manager, so dismissing the options dialog does not close the picker.
        dialog.show(this.fragment.getChildFragmentManager(), "ChoosePlaylist");
        this.optionDialog.dismissAllowingStateLoss();
    }

    @Override // brivatro.dialog.BrivaTroDialog.ActionListener
    public void onDelete(final Song song) {
        Intrinsics.checkNotNullParameter(song, "song");
        final DownloadedFragment downloadedFragment = this.fragment;
        // Everything runs inside runWithPermission. If the callback arrives after the fragment has
        // detached, the context check below skips the dialog.
        downloadedFragment.runWithPermission(new Function0<Unit>() {
            @Override // kotlin.jvm.functions.Function0
            public Unit invoke() {
                if (downloadedFragment.getContext() != null) {
                    Context context = downloadedFragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                    ConfirmDialog confirmDialog = new ConfirmDialog(context, false, 2, null);
                    String confirm = downloadedFragment.getString(R.string.common_confirm);
                    String message = downloadedFragment.getString(R.string.do_you_want_to_delete_this_items);
                    String cancel = downloadedFragment.getString(R.string.common_cancel);
                    // The first callback starts DeleteSongTask with the view model and the song
                    // through launchIO. NoOpAction fills the second callback slot, so that choice
                    // does nothing.
                    confirmDialog.showConfirm(new Function0<Unit>() {
                        @Override // kotlin.jvm.functions.Function0
                        public Unit invoke() {
                            LVDownloadedViewModel model = downloadedFragment.getDownloadedViewModel();
                            Objects.requireNonNull(model);
                            Intrinsics.checkNotNullParameter(song, "song");
                            CoroutineExtensionKt.launchIO((scope, cont) -> new DeleteSongTask(model, song).execute(cont));
                            return Unit.INSTANCE;
                        }
                    }, NoOpAction.INSTANCE, message, null, cancel, confirm);
                }
                return Unit.INSTANCE;
            }
        });
    }

    @Override // brivatro.dialog.BrivaTroDialog.ActionListener
    public void onDownload(Song song) {
        // Download and remove-from-playlist both go to ViewUtils with this listener, whose public
        // fields expose the fragment and the options dialog.
        ViewUtils.onSongEnd(this, song);
    }

    @Override // brivatro.dialog.BrivaTroDialog.ActionListener
    public void onRemoveFromPlaylist(Song song) {
        ViewUtils.onSongStart(this, song);
    }

    @Override // brivatro.dialog.BrivaTroDialog.ActionListener
    public void onShare(Song song) {
        Intrinsics.checkNotNullParameter(song, "song");
        // requireActivity throws if the fragment is detached, and the cast fails if the host is
        // not a BaseActivity. The song's source is what gets shared.
        ViewUtils.shareAudioFile((BaseActivity) this.fragment.requireActivity(), song.source);
    }
}
