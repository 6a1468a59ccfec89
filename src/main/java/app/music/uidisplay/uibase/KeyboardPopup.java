/*
 * A popup window that inflates its own layout, asks for the soft keyboard to stay visible and for
 * the window to resize around it, and spans the full height with zero width. The constructor keeps
 * the inner resize container in popupView and starts an empty list of HeightListener callbacks
 * that take a height in pixels as an int. No measuring happens in the constructor;
 * lastHeightDifference stays at -1 until other code records a measured height.
 */
package app.music.uidisplay.uibase;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import java.util.ArrayList;

import nemxinh.music.R;

public final class KeyboardPopup extends PopupWindow {

    public int heightOffset;
    public View popupView;
    public final Activity activity;
    public int lastHeightDifference;
    public ArrayList<HeightListener> listeners;
    public View parentView;
    public View resizeContainer;

    /**
     * Starts with lastHeightDifference -1, meaning no height has been measured yet, and with no height
     * listeners.
     */
    public KeyboardPopup(Activity activity) {
        super(activity);
        this.activity = activity;
        lastHeightDifference = -1;
        listeners = new ArrayList<>();
        setContentView(View.inflate(activity, R.layout.keyboard_popup, null));
        popupView = getContentView().findViewById(R.id.keyResizeContainer);

        // ADJUST_RESIZE shrinks the window's content area when the keyboard opens, and
        // STATE_ALWAYS_VISIBLE asks for the keyboard to be shown when the window takes focus.
        setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        // INPUT_METHOD_NEEDED lets the popup always interact with the input method instead of
        // sitting behind it.
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        // Zero width keeps the popup from covering content sideways, while MATCH_PARENT height
        // lets it span the full window height.
        setWidth(0);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public interface HeightListener {
        void onHeightChanged(int height);
    }
}
