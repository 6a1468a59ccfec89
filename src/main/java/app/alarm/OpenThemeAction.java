/*
 * Opens TYThemeActivity from the main activity using an explicit intent that carries no extras and
 * no flags. The null check only guards the captured activity.
 */
package app.alarm;

import android.app.Activity;
import android.content.Intent;

import com.app.music.uidisplay.uimain.LVMainActivity;
import com.app.music.uidisplay.uitheme.TYThemeActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OpenThemeAction extends Lambda implements Function0 {
    public final LVMainActivity activity;

    @Override
    public Object invoke() {
        Activity context = activity;
        Intrinsics.checkNotNullParameter(context, "context");
        context.startActivity(new Intent(context, TYThemeActivity.class));
        return Unit.INSTANCE;
    }

    public OpenThemeAction(LVMainActivity activity) {
        super(0);
        this.activity = activity;
    }
}
