/*
 * Holds typed views for an alarm dialog: hour and minute pickers inside a picker container, a
 * title, and save, cancel and turn-off texts, plus a text named tvFake. The constructor takes
 * every view ready-made, and getRoot returns the ConstraintLayout root.
 */
package ui.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.app.music.widget.numberpicker.CustomNumberPicker;

public final class DialogAlarmBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    /**
     * Declared as CustomNumberPicker, which behaves exactly like NumberPicker.
     */
    @NonNull
    public final CustomNumberPicker numberMinute;

    @NonNull
    public final CustomNumberPicker numberPickerHour;

    @NonNull
    public final LinearLayoutCompat picker;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvFake;

    @NonNull
    public final TextView tvSave;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvTurnOff;

    /**
     * The parameter order matches the fields: numberMinute comes before numberPickerHour.
     */
    public DialogAlarmBinding(@NonNull ConstraintLayout root, @NonNull CustomNumberPicker numberMinute, @NonNull CustomNumberPicker numberPickerHour, @NonNull LinearLayoutCompat picker, @NonNull TextView tvCancel, @NonNull TextView tvFake, @NonNull TextView tvSave, @NonNull TextView tvTitle, @NonNull TextView tvTurnOff) {
        this.root = root;
        this.numberMinute = numberMinute;
        this.numberPickerHour = numberPickerHour;
        this.picker = picker;
        this.tvCancel = tvCancel;
        this.tvFake = tvFake;
        this.tvSave = tvSave;
        this.tvTitle = tvTitle;
        this.tvTurnOff = tvTurnOff;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
