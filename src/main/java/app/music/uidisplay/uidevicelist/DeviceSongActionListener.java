/*
 * Maps each song action from the dialog to its handler. Download goes through the activity's
 * permission wrapper. Add-to-playlist opens a playlist chooser and closes the action dialog. Queue
 * and play-next go to the device view model. Share sends the song source. Remove and delete are
 * handed to ViewUtils together with this listener.
 */
package app.music.uidisplay.uidevicelist;

import app.music.media.library.Song;
import app.playlist.dialog.AddToPlaylistDialog;
import brivatro.dialog.BrivaTroDialog;
import com.app.music.uidisplay.uidevicelist.LVDeviceSongListActivity;

import app.util.ViewUtils;

/**
 * It's just helper class which forwards action invocation to containing activity. That allows
 * containing activity to manipulate on song action directly
 */
public final class DeviceSongActionListener implements BrivaTroDialog.ActionListener {

    public final LVDeviceSongListActivity activity;

    /**
     * Dialog that raised the action; only onAddToPlaylist dismisses it.
     */
    public final BrivaTroDialog controller;

    public DeviceSongActionListener(LVDeviceSongListActivity activity,
               BrivaTroDialog controller) {
        this.activity = activity;
        this.controller = controller;
    }

    @Override
    public void onRemoveFromPlaylist(Song song) {
        ViewUtils.onSongStart(this, song);
    }

    @Override
    public void onDelete(Song song) {
        ViewUtils.onSongChange(this, song);
    }

    @Override
    public void onDownload(Song song) {
        LVDeviceSongListActivity activity = this.activity;
        // downloadSong is not called here directly; the action is wrapped and handed to
        // runWithPermission.
        activity.runWithPermission(new DownloadSongAction(activity, song));
    }

    @Override
    public void onShare(Song song) {
        ViewUtils.shareAudioFile(this.activity, song.source);
    }

    @Override
    public void onAddToPlaylist(Song song) {
        AddToPlaylistDialog action = AddToPlaylistDialog.Companion.newInstance(song);
        LVDeviceSongListActivity activity = this.activity;
        // The chooser's create option leads to the name dialog for the same song, so a new
        // playlist can be made for it.
        action.onCreatePlaylistClick = new ShowCreatePlaylistAction(action, activity, song);
        action.show(this.activity.getSupportFragmentManager(), "ChoosePlaylist");
        // Dismissal allows state loss, so it does not throw if the activity has already saved its
        // state.
        this.controller.dismissAllowingStateLoss();
    }

    @Override
    public void onAddToPlayingList(Song song) {
        LVDeviceSongListActivity activity = this.activity;
        activity.getDeviceViewModel().addSongToQueue(song);
    }

    @Override
    public void onAddNextPlay(Song song) {
        LVDeviceSongListActivity activity = this.activity;
        activity.getDeviceViewModel().addSongToPlayNext(song);
    }
}
