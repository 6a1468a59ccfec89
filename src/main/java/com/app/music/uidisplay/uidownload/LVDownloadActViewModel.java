/*
 * View model for the download screen that adds no state or behaviour of its own; it hands its
 * repository and media browser connection to TYBasePlayerViewModel.
 */
package com.app.music.uidisplay.uidownload;

import com.app.music.uidisplay.TYBasePlayerViewModel;

import app.music.browser.MediaBrowserConnection;
import app.music.uidisplay.download.AppDatabaseViewModel;

public final class LVDownloadActViewModel extends TYBasePlayerViewModel
{

    public LVDownloadActViewModel(AppDatabaseViewModel mRepository, MediaBrowserConnection mMusicServiceConnection) {
        super(mRepository, mMusicServiceConnection);
    }
}
