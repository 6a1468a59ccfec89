/*
 * Wraps a song download behind a rewarded ad. Invoking it asks the application singleton to show
 * the ad and gives it a DownloadSongsAction built from the same activity, songs and onDone.
 */
package app.ui.player;

import com.app.music.ThisApplication;

import app.music.media.library.Song;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class RewardAdLauncher extends Lambda<Unit> implements Function0<Unit> {
    public final ThemedBindingActivity activity;
    public final List<Song> songs;
    public final Function0<Unit> onDone;

    public RewardAdLauncher(ThemedBindingActivity activity, List<Song> songs, Function0<Unit> onDone) {
        super(0);
        this.activity = activity;
        this.songs = songs;
        this.onDone = onDone;
    }

    @Override
    public Unit invoke() {
        ThisApplication application = ThisApplication.instance;
        // With no application instance nothing happens, and onDone is not called.
        if (application != null) {
            application.showRewardedAd(this.activity, new DownloadSongsAction(this.activity, this.songs, this.onDone));
        }
        return Unit.INSTANCE;
    }
}
