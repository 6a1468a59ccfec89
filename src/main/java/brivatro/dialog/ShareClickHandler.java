package brivatro.dialog;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.music.media.library.Song;
import brivatro.dialog.BrivaTroDialog.ActionListener;

/**
 * Share row tap. The sheet is not dismissed afterwards, so it stays open while the host handles
 * the share.
 */
public final class ShareClickHandler extends Lambda implements Function1 {
    public final BrivaTroDialog this$0;

    public ShareClickHandler(BrivaTroDialog brivaTroDialog) {
        super(1);
        this.this$0 = brivaTroDialog;
    }

    @Override
    public final Object invoke(Object p1) {
        Intrinsics.checkNotNullParameter((View) p1, "it");

        ActionListener listener;
        Song song;

        listener = this.this$0.listener;
        if (listener != null) {
            song = this.this$0.mSong;
            // mSong is set before any handler is attached, so this throws only if the handler is
            // invoked outside the normal view setup.
            if (song == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mSong");
                throw null;
            }

            listener.onShare(song);
        }

        return Unit.INSTANCE;
    }
}
