/*
 * Click action for the add-next-play row of BrivaTroDialog. If the dialog has a listener, it hands
 * the dialog's current song to onAddNextPlay, and it dismisses the dialog whether or not a
 * listener was present.
 */
package brivatro.dialog;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.music.media.library.Song;
import brivatro.dialog.BrivaTroDialog.ActionListener;

public final class AddNextPlayClickHandler extends Lambda implements Function1 {
    public final BrivaTroDialog dialog;

    public AddNextPlayClickHandler(BrivaTroDialog brivaTroDialog) {
        // Arity 1 is passed to Lambda because invoke takes one argument, the clicked view.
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
            if (song == null) {
                // mSong is assigned in onViewCreated before this handler is attached, so this
                // throw fires only on a dialog whose song was never set.
                Intrinsics.throwUninitializedPropertyAccessException("mSong");
                throw null;
            }

            listener.onAddNextPlay(song);
        }

        // Runs even when there is no listener, so a tap on this row always closes the sheet.
        this.dialog.dismissAllowingStateLoss();

        return Unit.INSTANCE;
    }
}
