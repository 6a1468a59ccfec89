/*
 * Drives the online song list from each Resource update: it toggles a skeleton placeholder, fills
 * the fragment's adapter, and shows an error panel whose message depends on network state. The
 * skeleton loader passed in is the one built in setupViews over the same RecyclerView and adapter.
 */
package app.playlist.online;

import android.content.Context;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.Observer;

import app.music.core.data.resource.Resource;
import app.ui.skeleton.LoadCallback;
import app.util.ViewUtils;

import kotlin.jvm.internal.Intrinsics;

import nemxinh.music.R;

import java.util.ArrayList;
import java.util.List;

import ui.binding.AddPlaylistOnlineBinding;

public final class SongListObserver implements Observer {
    public final AddSongOnlineFragment fragment;
    public final LoadCallback skeletonLoader;

    public SongListObserver(AddSongOnlineFragment addSongOnlineFragment, LoadCallback loadCallback) {
        this.fragment = addSongOnlineFragment;
        this.skeletonLoader = loadCallback;
    }

    @Override
    public final void onChanged(Object obj) {
        AddSongOnlineFragment fragment = this.fragment;
        LoadCallback skeletonLoader = this.skeletonLoader;
        Resource resource = (Resource) obj;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        List songs = (List) resource.data;
        // Null data is treated as an empty list, so a loaded result without data takes the empty
        // branch below.
        if (songs == null) {
            songs = new ArrayList<>();
        }
        // Status ordinal 0: loading, 1: loaded, 2: failed.
        int ordinal = resource.status.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal == 2) {
                    // On failure the skeleton is hidden and the error panel shown; rows are left as
                    // they were.
                    skeletonLoader.hide();
                    LinearLayoutCompat lnError = ((AddPlaylistOnlineBinding) fragment.getViewBinding()).lnError;
                    ViewUtils.visible(lnError);
                    // Without a context or a network the message is internet_disconnect; otherwise
                    // it is generic_error.
                    Context context = fragment.getContext();
                    ((AddPlaylistOnlineBinding) fragment.getViewBinding()).tvError.setText(context == null || !ViewUtils.isOnlineNetwork(context) ? R.string.internet_disconnect : R.string.generic_error);
                }
            } else {
                skeletonLoader.hide();
                fragment.getAdapter().replaceItems(songs);
                // Rows are replaced before the empty check, so an empty result also clears the old
                // rows.
                if (songs.isEmpty()) {
                    LinearLayoutCompat lnError = ((AddPlaylistOnlineBinding) fragment.getViewBinding()).lnError;
                    Intrinsics.checkNotNullExpressionValue(lnError, "mViewBinding.lnError");
                    ViewUtils.visible(lnError);
                    Context context = fragment.getContext();
                    // An empty list while offline reads as a connection problem; when online it
                    // shows empty_progress.
                    if (context == null || !ViewUtils.isOnlineNetwork(context)) {
                        ((AddPlaylistOnlineBinding) fragment.getViewBinding()).tvError.setText(R.string.internet_disconnect);
                    } else {
                        ((AddPlaylistOnlineBinding) fragment.getViewBinding()).tvError.setText(R.string.empty_progress);
                    }
                }
            }
        } else {
            // Loading hides any earlier error and clears the rows before the skeleton appears; a
            // non-empty loaded result does not touch lnError.
            LinearLayoutCompat lnError = ((AddPlaylistOnlineBinding) fragment.getViewBinding()).lnError;
            Intrinsics.checkNotNullExpressionValue(lnError, "mViewBinding.lnError");
            ViewUtils.gone(lnError);
            fragment.getAdapter().clear();
            skeletonLoader.show();
        }
    }
}
