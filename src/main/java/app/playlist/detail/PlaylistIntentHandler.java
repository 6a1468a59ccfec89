/*
 * Two-argument callback, taking a result code and result data, that reloads the current playlist's
 * details through the view model, using the activity's playlistId.
 */
package app.playlist.detail;

import com.app.music.uidisplay.uiplaylist.LVDetailPlaylistActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class PlaylistIntentHandler extends Lambda implements Function2 {
    public final LVDetailPlaylistActivity activity;

    public PlaylistIntentHandler(LVDetailPlaylistActivity activity) {
        super(2);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object resultCode, Object data) {
        ((Number)resultCode).intValue();
        LVDetailPlaylistActivity activity = this.activity;
        activity.getPlaylistViewModel().loadDetailPlaylist(this.activity.playlistId);
        return Unit.INSTANCE;
    }
}
