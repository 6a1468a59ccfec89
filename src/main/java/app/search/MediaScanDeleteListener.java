/*
 * Scan-completion callback that deletes a song once the media scanner reports its content Uri. It
 * removes the row through the app's ContentResolver, deletes the file at the scanned path, and
 * posts the outcome to the view model's songListState.
 */
package app.search;

import android.app.RecoverableSecurityException;
import android.media.MediaScannerConnection;
import android.net.Uri;

import app.music.media.library.Song;
import app.music.core.data.resource.Resource;
import app.music.core.data.resource.ResourceState;
import app.music.uidisplay.uibase.SingleLiveEvent;

import com.app.music.ThisApplication;
import com.app.music.uidisplay.TYBasePlayerViewModel;

import java.io.File;

public final class MediaScanDeleteListener implements MediaScannerConnection.OnScanCompletedListener {
    public final TYBasePlayerViewModel viewModel;
    public final Song track;

    public MediaScanDeleteListener(TYBasePlayerViewModel playerViewModel, Song song) {
        this.viewModel = playerViewModel;
        this.track = song;
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        TYBasePlayerViewModel playerViewModel = this.viewModel;
        Song song = this.track;
        // The scanner passes a null Uri when the scan failed; in that case nothing is deleted or
        // posted.
        if (uri != null) {
            try {
                ThisApplication.Companion.getInstance().getContentResolver().delete(uri, null, null);
                File file = new File(path);
                file.delete();
                // postValue is used because this callback can run off the main thread, where
                // setValue is not allowed.
                playerViewModel.songListState.postValue(Resource.success(song));
            } catch (RecoverableSecurityException exception) {
                SingleLiveEvent<Resource<Song>> singleLiveEvent = playerViewModel.songListState;
                String message = exception.getMessage();
                if (message == null) {
                    message = "";
                }
                singleLiveEvent.postValue(new Resource<>(ResourceState.STATE_ERROR, song, message, exception));
            }
        }
    }
}
