/*
 * A NumberPicker subclass that adds no behaviour of its own. Its constructors only forward their
 * arguments, and the alarm dialog binding uses it for its hour and minute fields.
 */
package com.app.music.widget.numberpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

public class CustomNumberPicker extends NumberPicker {
    public CustomNumberPicker(Context context) {
        super(context);
    }

    public CustomNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomNumberPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
