/*
 * Passes each keyboard height change on to every callback in host.keyboardHeightListeners, in the
 * list's iteration order.
 */
package app.ui.player;

import app.music.uidisplay.uibase.KeyboardPopup;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class KeyboardHeightListener implements KeyboardPopup.HeightListener {

    public final BaseActivity host;

    public KeyboardHeightListener(BaseActivity host) {
        this.host = host;
    }

    @Override
    public void onHeightChanged(int height) {
        Iterator<Function1<Integer, Unit>> iterator = host.keyboardHeightListeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().invoke(height);
        }
    }
}
