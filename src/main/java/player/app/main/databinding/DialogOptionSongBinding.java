/*
 * Holds typed references to a song options layout: a rounded thumbnail, title and subtitle texts,
 * a bar view, and row containers for actions such as play next, add to the playing list, add to a
 * playlist, download, share, delete and remove. It has no inflate or bind method, so the caller
 * must look up every view itself and pass them all to the constructor.
 */
package player.app.main.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;

public final class DialogOptionSongBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final RoundedImageView ivThumbnail;

    @NonNull
    public final LinearLayoutCompat lnAddNextPlay;

    @NonNull
    public final LinearLayoutCompat lnAddToPlayingList;

    @NonNull
    public final LinearLayoutCompat lnAddToPlaylist;

    @NonNull
    public final LinearLayoutCompat lnDeleteFile;

    @NonNull
    public final LinearLayoutCompat lnDownload;

    @NonNull
    public final LinearLayoutCompat lnRemoveFromPlaylist;

    @NonNull
    public final LinearLayoutCompat lnShare;

    /**
     * A separate TextView that is not inside any of the LinearLayoutCompat rows.
     */
    @NonNull
    public final TextView tvRemove;

    @NonNull
    public final TextView tvSubtitle;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View viewBar;

    public DialogOptionSongBinding(@NonNull LinearLayoutCompat rootView, @NonNull RoundedImageView ivThumbnail, @NonNull LinearLayoutCompat lnAddNextPlay, @NonNull LinearLayoutCompat lnAddToPlayingList, @NonNull LinearLayoutCompat lnAddToPlaylist, @NonNull LinearLayoutCompat lnDeleteFile, @NonNull LinearLayoutCompat lnDownload, @NonNull LinearLayoutCompat lnRemoveFromPlaylist, @NonNull LinearLayoutCompat lnShare, @NonNull TextView tvRemove, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle, @NonNull View viewBar) {
        this.rootView = rootView;
        this.ivThumbnail = ivThumbnail;
        this.lnAddNextPlay = lnAddNextPlay;
        this.lnAddToPlayingList = lnAddToPlayingList;
        this.lnAddToPlaylist = lnAddToPlaylist;
        this.lnDeleteFile = lnDeleteFile;
        this.lnDownload = lnDownload;
        this.lnRemoveFromPlaylist = lnRemoveFromPlaylist;
        this.lnShare = lnShare;
        this.tvRemove = tvRemove;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
        this.viewBar = viewBar;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        // Returns the outer LinearLayoutCompat that was passed in as rootView, as required by
        // ViewBinding.
        return rootView;
    }
}
