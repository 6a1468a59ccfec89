/*
 * Estimates the on-screen keyboard height on each global layout pass of a KeyboardPopup's view,
 * and tells the popup's listeners when it changes. It compares the display height, plus any cutout
 * at the top edge, with the bottom of the visible window frame. State is kept in the popup:
 * heightOffset is lowered to any non-positive difference below it and serves as a baseline, and
 * lastHeightDifference suppresses repeat notifications.
 */
package app.music.uidisplay.uibase;

import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowInsets;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class KeyboardHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final KeyboardPopup popup;

    public KeyboardHeightListener(KeyboardPopup keyboardPopup) {
        this.popup = keyboardPopup;
    }

    @Override
    public final void onGlobalLayout() {
        KeyboardPopup popup = this.popup;
        Intrinsics.checkNotNullParameter(popup, "this$0");
        Point point = new Point();
        popup.activity.getWindowManager().getDefaultDisplay().getSize(point);
        Rect rect = new Rect();
        popup.popupView.getWindowVisibleDisplayFrame(rect);
        int orientation = popup.activity.getResources().getConfiguration().orientation;
        int screenHeight = point.y;
        View decorView = popup.activity.getWindow().getDecorView();
        Intrinsics.checkNotNullExpressionValue(decorView, "activity.window.decorView");
        int sdkInt = Build.VERSION.SDK_INT;
        // Height of display cutouts touching the top edge.
        int cutoutHeight = 0;
        // Root window insets need API 23 and display cutouts need API 28, so on older releases the
        // cutout height stays 0.
        if (sdkInt >= Build.VERSION_CODES.M) {
            WindowInsets rootWindowInsets = decorView.getRootWindowInsets();
            if (sdkInt >= Build.VERSION_CODES.P) {
                DisplayCutout cutout;
                if (rootWindowInsets == null) {
                    cutout = null;
                } else {
                    cutout = rootWindowInsets.getDisplayCutout();
                }
                if (cutout != null) {
                    List<Rect> boundingRects = cutout.getBoundingRects();
                    Intrinsics.checkNotNullExpressionValue(boundingRects, "displayCutout.boundingRects");
                    for (Rect boundingRect : boundingRects) {
                        int top = boundingRect.top;
                        if (top == 0) {
                            cutoutHeight += boundingRect.bottom - top;
                        }
                    }
                }
            }
        }
        // Example: height 2000, cutout 80 and frame bottom 2080 give 0; with the keyboard up and
        // frame bottom 1200 the result is 880.
        int heightDifference = screenHeight + cutoutHeight - rect.bottom;
        // A negative difference means the visible frame reaches past the counted height; a lower
        // non-positive value than the current heightOffset replaces it as the baseline.
        if (popup.heightOffset > heightDifference && heightDifference <= 0) {
            popup.heightOffset = heightDifference;
        }
        if (heightDifference != popup.lastHeightDifference) {
            // With heightOffset -40 and a difference of 880 this reports 40 + 880 = 920, while a
            // difference equal to the baseline reports 0.
            int keyboardHeight = Math.abs(popup.heightOffset) + heightDifference;
            Iterator<KeyboardPopup.HeightListener> iterator = popup.listeners.iterator();
            while (iterator.hasNext()) {
                iterator.next().onHeightChanged(keyboardHeight);
            }
        }
        popup.lastHeightDifference = heightDifference;
    }
}
