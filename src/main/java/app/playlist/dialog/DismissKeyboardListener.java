/*
 * Dismiss listener that hides the soft keyboard using the context it was given.
 * CreatePlaylistDialog installs it so the keyboard closes however the dialog is dismissed.
 */
package app.playlist.dialog;

import android.content.Context;
import android.content.DialogInterface;

import app.util.ViewUtils;

import kotlin.jvm.internal.Intrinsics;

public final class DismissKeyboardListener implements DialogInterface.OnDismissListener {
    public final Context context;

    public DismissKeyboardListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onDismiss(DialogInterface DialogInterface) {
        Intrinsics.checkNotNullParameter(context, "$context");
        ViewUtils.hideKeyboardFromContext(context);
    }
}
