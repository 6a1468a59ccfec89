/*
 * Formats each number picker value by passing it to String.format with the stored pattern, using
 * the device's default locale.
 */
package app.ui.widget;

import com.app.music.widget.numberpicker.CustomNumberPicker;

import java.util.Locale;

public class PatternFormatter implements CustomNumberPicker.Formatter {
    public final String pattern;

    public PatternFormatter(CustomNumberPicker picker, String pattern) {
        this.pattern = pattern;
    }

    @Override
    public String format(int value) {
        return String.format(Locale.getDefault(), this.pattern, value);
    }
}
