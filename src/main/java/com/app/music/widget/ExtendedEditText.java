/*
 * Wraps an EditText so its owner can run a callback when the back key is released. The key is seen
 * here before the input method gets it, and the normal pre-IME handling still runs afterwards.
 */
package com.app.music.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class ExtendedEditText extends AppCompatEditText {
    /**
     * Callback for a released back key. It is null until setOnBackPress is called, and passing
     * null turns it off again.
     */
    private Function0<Unit> onBackPress;

    public ExtendedEditText(Context context) {
        super(context);
    }

    public ExtendedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExtendedEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnBackPress(Function0<Unit> onBackPress) {
        this.onBackPress = onBackPress;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // The callback runs only on ACTION_UP of the back key and only when one is set. Whatever
        // it does, super's result is still returned, so the default handling is not skipped.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && onBackPress != null) {
            onBackPress.invoke();
        }
        return super.onKeyPreIme(keyCode, event);
    }
}
