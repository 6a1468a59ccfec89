/*
 * Pushes each emitted theme list into the adapter of TYThemeActivity, replacing what it showed.
 */
package app.theme.ui;

import androidx.lifecycle.Observer;

import com.app.music.uidisplay.uitheme.TYThemeActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ThemeListObserver implements Observer {
    public final TYThemeActivity activity;

    public ThemeListObserver(TYThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        TYThemeActivity activity = this.activity;
        List themes = (List) obj;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The whole list is swapped through replaceItems rather than merged, so each emission must
        // carry every row to be shown.
        activity.getThemeAdapter().replaceItems(themes);
    }
}
