package app.music.playlist;

import android.content.Context;
import android.content.DialogInterface;

import app.util.ViewUtils;

import kotlin.jvm.internal.Intrinsics;

/**
 * Hides the keyboard for the dialog's context whenever the rename dialog closes, whether by
 * cancel, create or back.
 */
@SuppressWarnings("unused")
public final class PlaylistDismissListener implements DialogInterface.OnDismissListener {
    public final Context context;

    @Override
    public final void onDismiss(DialogInterface it) {
        Context dialogContext = this.context;
        Intrinsics.checkNotNullParameter(dialogContext, "$context");
        ViewUtils.hideKeyboardFromContext(dialogContext);
    }

    public PlaylistDismissListener(Context context) {
        this.context = context;
    }
}
