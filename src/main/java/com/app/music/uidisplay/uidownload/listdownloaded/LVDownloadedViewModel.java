/*
 * View model for the downloaded songs list; it keeps its DeviceSongRepository and holds song
 * results in a single-shot event.
 */
package com.app.music.uidisplay.uidownload.listdownloaded;

import androidx.lifecycle.LiveData;

import com.app.music.uidisplay.TYBasePlayerViewModel;

import app.music.browser.MediaBrowserConnection;
import app.music.media.library.Song;
import app.music.core.data.resource.Resource;
import app.music.uidisplay.uibase.SingleLiveEvent;
import app.music.download.listdownloaded.DeviceSongRepository;

import java.util.ArrayList;
import java.util.List;

public final class LVDownloadedViewModel extends TYBasePlayerViewModel {

    public final DeviceSongRepository repository;

    /**
     * Starts empty, and nothing in this class fills it.
     */
    public final ArrayList<Song> downloadedSongs = new ArrayList<>();

    public final SingleLiveEvent<Resource<List<Song>>> mutableSongs;

    public final LiveData<Resource<List<Song>>> songs;

    public LVDownloadedViewModel(DeviceSongRepository mRepository, MediaBrowserConnection mMusicServiceConnection) {
        super(mRepository, mMusicServiceConnection);

        this.repository = mRepository;
        mutableSongs = new SingleLiveEvent<>();
        // songs is the same object as mutableSongs, typed as LiveData so that observers get a
        // read-only view of the same event.
        songs = mutableSongs;
    }
}
