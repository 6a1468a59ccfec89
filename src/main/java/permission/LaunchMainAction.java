/*
 * Starts the main screen from the permission screen as the root of a fresh task.
 */
package permission;

import android.app.Activity;
import android.content.Intent;

import com.app.music.uidisplay.uigrantpermission.GrantPermissionActivity;
import com.app.music.uidisplay.uimain.LVMainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LaunchMainAction extends Lambda implements Function0 {
    public final GrantPermissionActivity activity;

    @Override
    public Object invoke() {
        Activity context = activity;
        Intrinsics.checkNotNullParameter(context, "context");
        Intent intent = new Intent(context, LVMainActivity.class);
        // NEW_TASK with CLEAR_TASK clears the task the main activity lands in before starting it.
        // With the default shared task, the permission screen is gone, and Back does not return to
        // it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        return Unit.INSTANCE;
    }

    public LaunchMainAction(GrantPermissionActivity activity) {
        super(0);
        this.activity = activity;
    }
}
