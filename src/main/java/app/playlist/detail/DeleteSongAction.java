/*
 * Confirm-button action for removing a song from the playlist. It fetches the activity's playlist
 * view model and launches RemoveFromPlaylistBlock.removeSong through the IO coroutine helper,
 * returning at once without waiting for the removal.
 */
package app.playlist.detail;

import app.music.media.library.Song;
import app.music.utils.extensions.CoroutineExtensionKt;

import com.app.music.uidisplay.uiplaylist.LVDetailPlaylistActivity;
import com.app.music.uidisplay.uiplaylist.LVDetailPlaylistViewModel;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DeleteSongAction extends Lambda implements Function0 {
    public final LVDetailPlaylistActivity activity;

    public final Song song;

    public DeleteSongAction(LVDetailPlaylistActivity activity, Song song) {
        super(0);
        this.activity = activity;
        this.song = song;
    }

    @Override
    public Object invoke() {
        LVDetailPlaylistActivity activity = this.activity;
        LVDetailPlaylistViewModel viewModel = activity.getPlaylistViewModel();
        Song song = this.song;
        // Fails fast with a NullPointerException if the activity has no view model, before any
        // background work starts.
        Objects.requireNonNull(viewModel);
        // viewModel and song are captured by the coroutine block; the removal result is not
        // returned to this caller.
        CoroutineExtensionKt.launchIO((scope, continuation) -> new RemoveFromPlaylistBlock(viewModel, song).removeSong(continuation));
        return Unit.INSTANCE;
    }
}
