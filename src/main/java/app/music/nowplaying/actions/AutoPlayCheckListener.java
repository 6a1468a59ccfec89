/*
 * Stores the new checked state of a compound button under "key_auto_play" in the preference store,
 * then tells the list view's option-menu listener, if one is set, that an option changed. The
 * write comes before the notification, so a listener that reads the key afterwards gets the new
 * value.
 */
package app.music.nowplaying.actions;

import android.widget.CompoundButton;

import app.prefs.AppPrefs;
import app.prefs.PrefsStore;
import com.app.music.uidisplay.uinowplaying.LVListNowPlayingView;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class AutoPlayCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final LVListNowPlayingView listView;

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // A listener built with a null view fails here, before anything is stored.
        Intrinsics.checkNotNullParameter(listView, "this$0");
        Objects.requireNonNull(AppPrefs.Companion);
        Objects.requireNonNull(AppPrefs.instance);
        PrefsStore.Companion.getInstance().set("key_auto_play", isChecked);
        LVListNowPlayingView.OnOptionMenuClickListener listener = listView.getOnOptionMenuClick();
        if (listener != null) {
            listener.onOptionChanged();
        }
    }

    public AutoPlayCheckListener(LVListNowPlayingView listView) {
        this.listView = listView;
    }
}
