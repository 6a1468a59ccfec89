/*
 * A two-argument result callback that ignores the result code and data and makes TYThemeActivity
 * reapply its theme and then reload themes.
 */
package app.theme.ui;

import android.content.Intent;

import com.app.music.uidisplay.uitheme.TYThemeActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

 public final class ThemeReloadCallback extends Lambda implements Function2 {
    public final TYThemeActivity activity;
    public ThemeReloadCallback(TYThemeActivity activity) {
        super(2);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object resultCode, Object data) {
        ((Number) resultCode).intValue();
        Intent intent = (Intent) data;
        activity.applyTheme();
        activity.themeViewModel().loadTheme();
        return Unit.INSTANCE;
    }
}
