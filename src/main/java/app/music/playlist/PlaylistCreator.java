/*
 * Takes a playlist name entered by the user and runs a CreatePlaylistCommand for the fragment's
 * main view model on the IO coroutine helper.
 */
package app.music.playlist;

import app.music.utils.extensions.CoroutineExtensionKt;
import app.search.CreatePlaylistCommand;

import com.app.music.uidisplay.uimain.playlist.LVPlayerInsideMainViewModel;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PlaylistCreator extends Lambda implements Function1 {
    public final PlaylistFragment playlistFragment;

    public PlaylistCreator(PlaylistFragment playlistFragment) {
        super(1);
        this.playlistFragment = playlistFragment;
    }

    @Override
    public final Object invoke(Object object) {
        String playlistName = (String) object;
        Intrinsics.checkNotNullParameter(playlistName, "playlistName");
        PlaylistFragment fragment = this.playlistFragment;
        // The view model is resolved on the calling thread and captured before launching, so the
        // coroutine never reads the fragment.
        LVPlayerInsideMainViewModel viewModel = fragment.getMainViewModel();
        Objects.requireNonNull(viewModel);
        Intrinsics.checkNotNullParameter(playlistName, "playlistName");
        // Returns right after launching. Creation continues in the background, and this callback
        // does not wait for it.
        CoroutineExtensionKt.launchIO((scope, continuation) -> new CreatePlaylistCommand(viewModel, playlistName).execute(continuation));
        return Unit.INSTANCE;
    }
}
