/*
 * Click action for the share row, whose visibility the dialog ties to the song's source existing
 * as a local file. It passes the song to onShare when a listener is set and leaves the dialog
 * open.
 */
package brivatro.dialog;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.music.media.library.Song;
import brivatro.dialog.BrivaTroDialog.ActionListener;

public final class ShareClickHandler extends Lambda implements Function1 {
    public final BrivaTroDialog dialog;

    public ShareClickHandler(BrivaTroDialog brivaTroDialog) {
        super(1);
        this.dialog = brivaTroDialog;
    }

    @Override
    public final Object invoke(Object view) {
        Intrinsics.checkNotNullParameter((View) view, "it");

        ActionListener listener;
        Song song;

        listener = this.dialog.listener;
        if (listener != null) {
            song = this.dialog.mSong;
            // Throws UninitializedPropertyAccessException naming mSong, so the throw on the next
            // line is never reached.
            if (song == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mSong");
                throw null;
            }

            listener.onShare(song);
        }

        return Unit.INSTANCE;
    }
}
