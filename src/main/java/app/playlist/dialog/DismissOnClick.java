/*
 * Click handler for the add-to-playlist sheet's close icon. dismissAllowingStateLoss lets the
 * sheet close even after the host's state was saved, where a plain dismiss would throw.
 */
package app.playlist.dialog;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DismissOnClick extends Lambda implements Function1 {
    public final AddToPlaylistDialog dialog;

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((View) obj, "it");
        dialog.dismissAllowingStateLoss();
        return Unit.INSTANCE;
    }

    public DismissOnClick(AddToPlaylistDialog addToPlaylistDialog) {
        super(1);
        dialog = addToPlaylistDialog;
    }
}
