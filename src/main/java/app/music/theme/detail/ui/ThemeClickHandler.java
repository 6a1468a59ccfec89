/*
 * A Kotlin one-argument function that the adapter's holder creates on each bind. It holds the
 * bound position and theme, so a click reports the values from that bind and not the adapter's
 * later state.
 */
package app.music.theme.detail.ui;

import android.view.View;

import app.prefs.AppPrefs.Theme;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Passes a click on a theme page to the adapter's item click callback, if one is set.
public final class ThemeClickHandler extends Lambda implements Function1 {
    public final ThemeAdapter adapter;
    public final int position;
    public final Theme theme;

    @Override
    public Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((View) obj, "it");
        // The callback is read when the click happens, not at bind time. A callback set after
        // binding still receives clicks, and with none set the click does nothing.
        Function2 onItemClick = this.adapter.onItemClick;
        if (onItemClick != null) {
            onItemClick.invoke(this.position, this.theme);
        }
        return Unit.INSTANCE;
    }

    public ThemeClickHandler(ThemeAdapter adapter, int position, Theme theme) {
        // The 1 declares the lambda's arity, matching the single View argument that invoke takes.
        super(1);
        this.adapter = adapter;
        this.position = position;
        this.theme = theme;
    }
}
