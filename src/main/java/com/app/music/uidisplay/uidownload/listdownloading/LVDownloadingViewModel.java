/*
 * View model for the list of downloads in progress; it keeps its DownloadingRepository and an
 * event stream of download info wrapped in Resource.
 */
package com.app.music.uidisplay.uidownload.listdownloading;

import com.app.music.uidisplay.TYBasePlayerViewModel;

import app.media.download.model.DownloadInfo;
import app.music.browser.MediaBrowserConnection;
import app.music.core.data.resource.Resource;
import app.music.uidisplay.uibase.SingleLiveEvent;
import app.music.download.listdownloading.DownloadingRepository;

import java.util.List;

public final class LVDownloadingViewModel extends TYBasePlayerViewModel
{
    public final DownloadingRepository repository;


    /**
     * Not final, unlike the repository, so the event instance itself can be replaced; it starts as
     * a fresh event holding no value.
     */
    public SingleLiveEvent<Resource<List<DownloadInfo>>> downloadingState = new SingleLiveEvent<>();

    public LVDownloadingViewModel(DownloadingRepository mRepository, MediaBrowserConnection mMusicServiceConnection) {
        super(mRepository, mMusicServiceConnection);
        this.repository = mRepository;
    }
}
