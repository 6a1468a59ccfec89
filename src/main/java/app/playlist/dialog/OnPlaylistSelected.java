/*
 * Handles a tap on a playlist in the add-to-playlist sheet. It starts an IO job that adds the
 * dialog's selectedSongs to the chosen playlist's id. It then notifies onAddedCallback, shows a
 * success toast and closes the sheet.
 */
package app.playlist.dialog;

import app.music.media.library.Song;
import app.music.utils.extensions.CoroutineExtensionKt;
import app.music.utils.extensions.ToastDuration;
import app.music.utils.extensions.ToastHelper;
import app.playlist.model.PlaylistUI;

import com.app.music.widget.playlist.DialogSelectPlaylistViewModel;

import java.util.ArrayList;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import nemxinh.music.R;

public final class OnPlaylistSelected extends Lambda implements Function1 {
    public final AddToPlaylistDialog dialog;

    @Override
    public final Object invoke(Object obj) {
        PlaylistUI playlistUI = (PlaylistUI) obj;
        Intrinsics.checkNotNullParameter(playlistUI, "playlistUI");
        AddToPlaylistDialog addToPlaylistDialog = dialog;
        DialogSelectPlaylistViewModel viewModel = addToPlaylistDialog.getViewModel();
        // The dialog's own list object is passed to the job, not a copy taken here.
        ArrayList<Song> arrayList = dialog.selectedSongs;
        int i = playlistUI.id;
        Objects.requireNonNull(viewModel);
        Intrinsics.checkNotNullParameter(arrayList, "songs");
        CoroutineExtensionKt.launchIO((scope, continuation) -> AddSongToPlaylistJobKt.addSongToPlaylistJob(viewModel, arrayList, i, continuation));
        // The callback, toast and dismiss follow the launch call directly; nothing in this method
        // waits for the job to finish.
        Function0<Unit> callback = dialog.onAddedCallback;
        if (callback != null) {
            callback.invoke();
        }
        // getString needs the fragment attached, and it is called before the dismiss below.
        ToastHelper.INSTANCE.show(dialog.getContext(), dialog.getString(R.string.add_to_playlist_success), ToastDuration.SHORT);
        dialog.dismissAllowingStateLoss();
        return Unit.INSTANCE;
    }

    public OnPlaylistSelected(AddToPlaylistDialog addToPlaylistDialog) {
        super(1);
        dialog = addToPlaylistDialog;
    }
}
