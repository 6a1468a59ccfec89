/*
 * View model for the playback history screen. It passes its repository and connection to the
 * shared player base, and holds a typed history repository, a song list and a one-shot event that
 * carries a resource-wrapped song list to observers.
 */
package com.app.music.uidisplay.uimain.history;

import com.app.music.uidisplay.TYBasePlayerViewModel;

import app.music.browser.MediaBrowserConnection;
import app.music.media.library.Song;
import app.music.core.data.resource.Resource;
import app.music.uidisplay.uibase.SingleLiveEvent;
import app.history.HistoryRepository;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class LVHistoryFragViewModel extends TYBasePlayerViewModel {

	public final HistoryRepository repository;

	public final ArrayList<Song> songs;
	public final SingleLiveEvent<Resource<List<Song>>> songsResult;

	public LVHistoryFragViewModel(HistoryRepository mRepository, MediaBrowserConnection mMusicServiceConnection) {
		super(mRepository, mMusicServiceConnection);
		Intrinsics.checkNotNullParameter(mRepository, "mRepository");
		Intrinsics.checkNotNullParameter(mMusicServiceConnection, "mMusicServiceConnection");
		// Kept as the concrete HistoryRepository so callers reach its own methods without a cast.
		repository = mRepository;
		new SingleLiveEvent<>();
		songs = new ArrayList<>();
		songsResult = new SingleLiveEvent<>();
	}


}
