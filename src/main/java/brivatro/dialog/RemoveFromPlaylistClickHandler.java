package brivatro.dialog;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.music.media.library.Song;
import brivatro.dialog.BrivaTroDialog.ActionListener;

/**
 * Remove row tap, used for playlist or history removal depending on source. The sheet is not
 * dismissed here.
 */
public final class RemoveFromPlaylistClickHandler extends Lambda implements Function1 {
    public final BrivaTroDialog this$0;

    public RemoveFromPlaylistClickHandler(BrivaTroDialog brivaTroDialog) {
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
            // mSong is set before handlers are attached; this throw guards misuse outside that
            // flow.
            if (song == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mSong");
                throw null;
            }

            listener.onRemoveFromPlaylist(song);
        }

        return Unit.INSTANCE;
    }
}
