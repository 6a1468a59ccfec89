/*
 * Attaches a keyboard height listener to the popup's view, then shows the popup at offset 0,0 over
 * its parent view when it is able to.
 */
package app.music.uidisplay.uibase;

import android.view.Gravity;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ShowPopupRunnable implements Runnable {
    public final KeyboardPopup popup;

    public ShowPopupRunnable(KeyboardPopup keyboardPopup) {
        this.popup = keyboardPopup;
    }

    @Override
    public final void run() {
        KeyboardPopup popup = this.popup;
        Intrinsics.checkNotNullParameter(popup, "this$0");
        popup.popupView.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardHeightListener(popup));
        if (!popup.isShowing()) {
            View parentView = popup.parentView;
            // Showing needs a parent attached to a window; a null parent or a missing window token
            // skips showing, though the listener has already been added.
            if ((parentView == null ? null : parentView.getWindowToken()) != null) {
                popup.showAtLocation(popup.parentView, Gravity.NO_GRAVITY, 0, 0);
            }
        }
    }
}
