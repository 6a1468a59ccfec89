package app.playlist.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Forwards the adapter's "create playlist" row tap to the dialog's onCreatePlaylistClick, if one is
 * set.
 */
public final class CreatePlaylistClickForwarder extends Lambda implements Function0 {
    public final AddToPlaylistDialog dialog;

    @Override
    public Object invoke() {
        // The callback is read at tap time, so one set after the adapter was built still runs;
        // with none set the tap does nothing.
        Function0<Unit> callback = dialog.onCreatePlaylistClick;
        if (callback != null) {
            callback.invoke();
        }
        return Unit.INSTANCE;
    }

    public CreatePlaylistClickForwarder(AddToPlaylistDialog addToPlaylistDialog) {
        super(0);
        dialog = addToPlaylistDialog;
    }
}
