/*
 * Reacts to status updates of a Resource observed by the theme detail screen. The status constant
 * in the first position puts the screen into a progress-only loading state. The second reports
 * RESULT_OK to the caller and closes the activity. Any other status is ignored.
 */
package app.music.theme.detail.ui;

import android.app.Activity;

import androidx.lifecycle.Observer;

import com.app.music.uidisplay.uitheme.detailtheme.ThemeDetailActivity;

import app.music.core.data.resource.Resource;
import app.ui.player.BaseActivity;
import kotlin.jvm.internal.Intrinsics;

public final class DetailStateObserver implements Observer {
    public final ThemeDetailActivity activity;

    @Override
    public final void onChanged(Object obj) {
        ThemeDetailActivity themeDetailActivity = this.activity;
        Resource resource = (Resource) obj;
        Intrinsics.checkNotNullParameter(themeDetailActivity, "this$0");
        // The branch is chosen by the enum constant's position, so reordering that enum's
        // constants would change what each status does here.
        int ordinal = resource.status.ordinal();
        if (ordinal == 0) {
            themeDetailActivity.setLoadingState(BaseActivity.ViewState.ONLY_PROGRESS);
        } else if (ordinal == 1) {
            // The result has to be set before finish() so that it reaches the activity that
            // started this one.
            themeDetailActivity.setResult(Activity.RESULT_OK);
            themeDetailActivity.finish();
        }
    }

    public DetailStateObserver(ThemeDetailActivity themeDetailActivity) {
        this.activity = themeDetailActivity;
    }
}
