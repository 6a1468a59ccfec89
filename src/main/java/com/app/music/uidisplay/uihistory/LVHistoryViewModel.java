/*
 * Holds the history screen's state: the full song list, and a single-event live value carrying the
 * list to display as a Resource, either all songs or a search-filtered subset.
 */
package com.app.music.uidisplay.uihistory;

import com.app.music.uidisplay.TYBasePlayerViewModel;
import app.music.browser.MediaBrowserConnection;
import app.music.media.library.Song;
import app.music.core.data.resource.Resource;
import app.music.uidisplay.uibase.SingleLiveEvent;
import app.history.HistoryRepository;

import java.util.ArrayList;
import java.util.List;

public final class LVHistoryViewModel extends TYBasePlayerViewModel {

    public final HistoryRepository historyRepository;

    /**
     * Starts empty. The search handler reads it, and for a blank query it posts this same list
     * object rather than a copy.
     */
    public final ArrayList<Song> songs;

    public final SingleLiveEvent<Resource<List<Song>>> searchResults
            = new SingleLiveEvent<Resource<List<Song>>>();

    public LVHistoryViewModel(HistoryRepository mRepository,
                              MediaBrowserConnection mMusicServiceConnection) {
        super(mRepository, mMusicServiceConnection);
        // Kept in a field as well as being passed to the base class.
        this.historyRepository = mRepository;
        this.songs = new ArrayList<>();
    }
}
