/*
 * Opens the theme detail screen for each theme the observed data emits and refreshes the theme
 * screen when that screen returns. onChanged puts the theme in the intent under EXTRA_THEME and
 * starts ThemeDetailActivity through the activity's startForResult with request code 26.
 */
package app.theme.ui;

import android.content.Intent;

import androidx.lifecycle.Observer;

import app.prefs.AppPrefs.Theme;

import com.app.music.uidisplay.uitheme.TYThemeActivity;
import com.app.music.uidisplay.uitheme.detailtheme.ThemeDetailActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

 public final class ThemeDetailObserver implements Observer {
     public final TYThemeActivity activity;

        public ThemeDetailObserver(TYThemeActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onChanged(Object obj) {
            TYThemeActivity activity = this.activity;
            Theme theme = (Theme) obj;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            // A null emitted value fails here, before any screen is started.
            Intrinsics.checkNotNullExpressionValue(theme, "item");

            Intrinsics.checkNotNullParameter(activity, "context");
            Intrinsics.checkNotNullParameter(theme, "theme");
            Objects.requireNonNull(ThemeDetailActivity.Companion);
            Intent intent = new Intent(activity, ThemeDetailActivity.class);
            intent.putExtra("EXTRA_THEME", theme);
            // The result code and intent are ignored: whatever the detail screen returns, the
            // activity reapplies its theme and then the view model reloads.
            activity.startForResult(intent, 26, new Function2(){
                @Override
                public Object invoke(Object resultCode, Object data)
                {
                    ((Number) resultCode).intValue();
                    Intent intent = (Intent) data;
                    activity.applyTheme();
                    activity.themeViewModel().loadTheme();
                    return Unit.INSTANCE;
                }
            }, null);
        }
    }
