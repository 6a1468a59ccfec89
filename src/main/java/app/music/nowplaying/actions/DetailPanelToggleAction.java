/*
 * No-argument callback that calls setPlaylistVisible(true) on the activity and returns Unit; it
 * passes true on every call, so it only ever shows the playlist panel.
 */
package app.music.nowplaying.actions;

import com.app.music.uidisplay.uinowplaying.LVDetailPlayingActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DetailPanelToggleAction extends Lambda implements Function0 {
    public final LVDetailPlayingActivity activity;

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        activity.setPlaylistVisible(true);
        return Unit.INSTANCE;
    }

    public DetailPanelToggleAction(LVDetailPlayingActivity activity) {
        super(0);
        this.activity = activity;
    }
}
