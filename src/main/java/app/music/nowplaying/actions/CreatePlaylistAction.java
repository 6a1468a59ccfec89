/*
 * One-argument callback that receives a playlist name and starts, through launchIO, a
 * CreateNewPlaylistCoroutine with the activity's view model, that name and the captured songs; it
 * then puts the playlist view in single mode and returns Unit, as a Kotlin function type requires.
 */
package app.music.nowplaying.actions;

import app.music.media.library.Song;
import app.search.CreateNewPlaylistCoroutine;
import com.app.music.uidisplay.uinowplaying.LVDetailPlayingActivity;
import com.app.music.uidisplay.uinowplaying.LVDetailPlayingActivityViewModel;
import app.music.utils.extensions.CoroutineExtensionKt;

import java.util.ArrayList;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CreatePlaylistAction extends Lambda implements Function1 {
    public final LVDetailPlayingActivity activity;
    public final ArrayList<Song> songs;

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        // The argument must be a String, or the cast throws ClassCastException; a null name is
        // rejected by the check below.
        String playlistName = (String) obj;
        Intrinsics.checkNotNullParameter(playlistName, "playlistName");
        LVDetailPlayingActivityViewModel viewModel = activity.getViewModel();
        Objects.requireNonNull(viewModel);
        Intrinsics.checkNotNullParameter(songs, "songs");
        Intrinsics.checkNotNullParameter(playlistName, "playlistName");
        CoroutineExtensionKt.launchIO((scope, continuation) -> new CreateNewPlaylistCoroutine(viewModel, playlistName, songs).execute(continuation));
        // Runs in the same call right after launching, without waiting here for the coroutine's
        // result.
        this.activity.getBinding().viewPlaylist.enterSingleMode();
        return Unit.INSTANCE;
    }

    public CreatePlaylistAction(LVDetailPlayingActivity activity, ArrayList<Song> list) {
        super(1);
        this.activity = activity;
        this.songs = list;
    }
}
