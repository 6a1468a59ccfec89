/*
 * View model for the top songs screen. It adds nothing to the shared player base beyond checking
 * that the repository and connection it passes through are non-null.
 */
package com.app.music.uidisplay.uimain.top;

import com.app.music.uidisplay.TYBasePlayerViewModel;

import app.music.browser.MediaBrowserConnection;
import app.music.uidisplay.uibase.SingleLiveEvent;
import app.trending.viewmodel.TopSongsRepository;

import kotlin.jvm.internal.Intrinsics;

public final class LVTopViewModel extends TYBasePlayerViewModel {


	public LVTopViewModel(TopSongsRepository mRepository, MediaBrowserConnection mMusicServiceConnection) {
		super(mRepository, mMusicServiceConnection);
		Intrinsics.checkNotNullParameter(mRepository, "mRepository");
		Intrinsics.checkNotNullParameter(mMusicServiceConnection, "mMusicServiceConnection");
		new SingleLiveEvent<>();
	}

}
