/*
 * View model for the main screen. On top of the shared player base, it subscribes a children
 * callback to the media browser's root node when it is built and removes that subscription when it
 * is cleared.
 */
package com.app.music.uidisplay.uimain;

import com.app.music.uidisplay.TYBasePlayerViewModel;

import app.music.browser.MediaBrowserConnection;
import app.alarm.MainRepository;

import kotlin.jvm.internal.Intrinsics;

public final class LVMainViewModel extends TYBasePlayerViewModel {

	public final MainChildrenCallback childrenCallback = new MainChildrenCallback();

	public LVMainViewModel(MainRepository mRepository, MediaBrowserConnection mMusicServiceConnection) {
		super(mRepository, mMusicServiceConnection);
		Intrinsics.checkNotNullParameter(mRepository, "mRepository");
		Intrinsics.checkNotNullParameter(mMusicServiceConnection, "mMusicServiceConnection");
		mMusicServiceConnection.mediaBrowser.subscribe("root_id", childrenCallback);
	}

	@Override
	public void onCleared() {
		super.onCleared();
		// Unsubscribing needs the same parent id and the same callback instance used in the
		// constructor, which is why the callback is held in a final field.
		mMusicServiceConnection.mediaBrowser.unsubscribe("root_id", childrenCallback);
	}

}
