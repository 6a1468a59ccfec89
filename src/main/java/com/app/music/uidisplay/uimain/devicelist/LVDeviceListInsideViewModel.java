/*
 * View model for a device song list. It hands its repository and media browser connection to the
 * shared player base, and keeps its own typed repository reference, an initial-load flag, a song
 * list and a one-shot result event for observers.
 */
package com.app.music.uidisplay.uimain.devicelist;

import com.app.music.uidisplay.TYBasePlayerViewModel;

import app.music.browser.MediaBrowserConnection;
import app.music.media.library.Song;
import app.music.core.data.resource.Resource;
import app.music.uidisplay.uibase.SingleLiveEvent;
import app.devicelist.DeviceSongRepository;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class LVDeviceListInsideViewModel extends TYBasePlayerViewModel {

	public final DeviceSongRepository repository;

	public boolean initialLoadDone;
	public final ArrayList<Song> songs;
	public final SingleLiveEvent<Resource<List<Song>>> songsResult;

	public LVDeviceListInsideViewModel(DeviceSongRepository mRepository, MediaBrowserConnection mMusicServiceConnection) {
		super(mRepository, mMusicServiceConnection);
		Intrinsics.checkNotNullParameter(mRepository, "mRepository");
		Intrinsics.checkNotNullParameter(mMusicServiceConnection, "mMusicServiceConnection");
		// Kept as the concrete DeviceSongRepository so callers reach its own methods without a
		// cast.
		repository = mRepository;
		songs = new ArrayList<>();
		songsResult = new SingleLiveEvent<>();
	}
}
