/*
 * Shows the localized deleted-playlist message through the fragment each time the observed value
 * is delivered.
 */
package app.music.playlist;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

import nemxinh.music.R;

public final class PlaylistDeletedObserver implements Observer {
    public final PlaylistFragment playlistFragment;

    @Override
    public final void onChanged(Object object) {
        PlaylistFragment fragment = this.playlistFragment;
        Boolean success = (Boolean) object;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // The string is looked up at delivery time, so it follows the fragment's current
        // resources.
        String string = fragment.getString(R.string.deleted_playlist);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.deleted_playlist)");
        fragment.showMessage(string);
    }

    public PlaylistDeletedObserver(PlaylistFragment playlistFragment) {
        this.playlistFragment = playlistFragment;
    }
}
