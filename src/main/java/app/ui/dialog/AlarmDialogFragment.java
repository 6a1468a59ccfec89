/*
 * Bottom sheet for the music pause timer. onCreateView inflates the layout and keeps the view
 * binding. onViewCreated then expands the sheet, builds the title from the stored pause time and
 * sets up the hour and minute pickers. The stored pause time, read from the shared preferences
 * instance, decides both the remaining-time suffix and whether the turn-off button is shown.
 * Button clicks go to separate listener objects that hold this fragment: turn-off and cancel close
 * the sheet, and save is handed to SleepTimerClickListener. The binding must be set by
 * onCreateView before onViewCreated reads it.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.util.ViewUtils;
import app.prefs.AppPrefs;
import ui.binding.DialogAlarmBinding;

import com.app.music.widget.numberpicker.CustomNumberPicker;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;

import nemxinh.music.R;

public final class AlarmDialogFragment extends BottomSheetDialogFragment {
  /**
   * Set in onCreateView and read many times in onViewCreated. While it is still null, each of
   * those reads throws UninitializedPropertyAccessException naming mViewBinding.
   */
  public DialogAlarmBinding binding;

  @Override
  public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
    Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
    View inflate = layoutInflater.inflate(R.layout.dialog_alarm, viewGroup, false);
    // missingId always holds the ID being looked up, so when a lookup returns null the exception
    // below names the first absent view. For example, a layout without tvFake fails with that
    // resource name, even though tvFake is used nowhere else in this class.
    int missingId = R.id.numberMinute;
    CustomNumberPicker numberMinute = (CustomNumberPicker) inflate.findViewById(R.id.numberMinute);
    if (numberMinute != null) {
      missingId = R.id.numberPickerHour;
      CustomNumberPicker numberPickerHour = (CustomNumberPicker) inflate.findViewById(R.id.numberPickerHour);
      if (numberPickerHour != null) {
        missingId = R.id.picker;
        LinearLayoutCompat picker = (LinearLayoutCompat) inflate.findViewById(R.id.picker);
        if (picker != null) {
          missingId = R.id.tvCancel;
          TextView tvCancel = (TextView) inflate.findViewById(R.id.tvCancel);
          if (tvCancel != null) {
            missingId = R.id.tvFake;
            TextView tvFake = (TextView) inflate.findViewById(R.id.tvFake);
            if (tvFake != null) {
              missingId = R.id.tvSave;
              TextView tvSave = (TextView) inflate.findViewById(R.id.tvSave);
              if (tvSave != null) {
                missingId = R.id.tvTitle;
                TextView tvTitle = (TextView) inflate.findViewById(R.id.tvTitle);
                if (tvTitle != null) {
                  missingId = R.id.tvTurnOff;
                  TextView tvTurnOff = (TextView) inflate.findViewById(R.id.tvTurnOff);
                  if (tvTurnOff != null) {
                    // Every lookup succeeded. The inflated root is cast to ConstraintLayout, so a
                    // layout with a different root type fails here with a cast error.
                    DialogAlarmBinding dialogAlarmBinding = new DialogAlarmBinding((ConstraintLayout) inflate, numberMinute, numberPickerHour, picker, tvCancel, tvFake, tvSave, tvTitle, tvTurnOff);
                    Intrinsics.checkNotNullExpressionValue(dialogAlarmBinding, "inflate(inflater, container, false)");
                    this.binding = dialogAlarmBinding;
                    ConstraintLayout constraintLayout = dialogAlarmBinding.root;
                    Intrinsics.checkNotNullExpressionValue(constraintLayout, "mViewBinding.root");
                    return constraintLayout;
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached only when a lookup returned null. The resource name of missingId goes into the
    // NullPointerException message.
    String resourceName = inflate.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override
  public void onViewCreated(View view, Bundle bundle) {
    BottomSheetDialog bottomSheetDialog;
    BottomSheetBehavior<FrameLayout> behavior;
    Intrinsics.checkNotNullParameter(view, "view");
    super.onViewCreated(view, bundle);
    // getDialog may return any Dialog, or none. Only a BottomSheetDialog has a behavior to expand,
    // so every other case skips the expand and carries on setting up the views.
    Dialog dialog = getDialog();
    if (dialog instanceof BottomSheetDialog) {
      bottomSheetDialog = (BottomSheetDialog) dialog;
    } else {
      bottomSheetDialog = null;
    }
    if (bottomSheetDialog != null && (behavior = bottomSheetDialog.getBehavior()) != null) {
      // Opens the sheet fully instead of peeking.
      behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }
    DialogAlarmBinding viewBinding = this.binding;
    if (viewBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
      throw null;
    }
    TextView turnOffView = viewBinding.tvTurnOff;
    Intrinsics.checkNotNullExpressionValue(turnOffView, "mViewBinding.tvTurnOff");
    // Turn-off goes through AlarmTurnOffClickListener, which clears the stored pause time, cancels
    // the alarm and closes the sheet.
    ViewUtils.setOnClick(turnOffView, new AlarmTurnOffClickListener(this));
    AppPrefs prefs = AppPrefs.instance;
    // Minutes left until the stored pause time, rounded to the nearest minute
    int remainingMinutes = MathKt.roundToInt((prefs.getAlarmPauseMusic() - System.currentTimeMillis()) / 1000.0f / 60.0f);
    String hourText = getString(R.string.alarm_hour);
    Intrinsics.checkNotNullExpressionValue(hourText, "getString(R.string.alarm_hour)");
    String minuteText = getString(R.string.alarm_minute);
    Intrinsics.checkNotNullExpressionValue(minuteText, "getString(R.string.alarm_minute)");
    // Example: a pause time 95 minutes ahead gives 95, so hours 1 and minutes 35; 120 minutes
    // gives hours 2 and minutes 0. A stored 0, as written by turn-off, or any past time gives zero
    // or less, which skips the suffix. Thirty seconds left rounds 0.5 up to 1, while 29 seconds
    // rounds to 0, so no suffix appears even though turn-off is still shown.
    int hours = remainingMinutes / 60;
    int minutes = remainingMinutes % 60;
    String remainingSuffix = "";
    // The suffix begins with a space and then the alarm_remaining_1 text. For 95 minutes it
    // continues as (1 <hour text> 35 <minute text>), and a whole number of hours drops the minute
    // part, as in (2 <hour text>).
    if (remainingMinutes > 0) {
      String remainingLabel = Intrinsics.stringPlus(Intrinsics.stringPlus("", " "), getString(R.string.alarm_remaining_1));
      if (hours > 0) {
        String withHours = remainingLabel + "(" + hours + " " + hourText;
        remainingSuffix = minutes > 0 ? withHours + " " + minutes + " " + minuteText + ")" : Intrinsics.stringPlus(withHours, ")");
      } else {
        // Under one hour only minutes appear, for example (45 <minute text>).
        remainingSuffix = remainingLabel + "(" + minutes + " " + minuteText + ")";
      }
    }
    viewBinding = this.binding;
    if (viewBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
      throw null;
    }
    // The alarm_title text always comes first, and the suffix adds nothing when no time remains.
    viewBinding.tvTitle.setText(Intrinsics.stringPlus(getString(R.string.alarm_title), remainingSuffix));
    viewBinding = this.binding;
    if (viewBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
      throw null;
    }
    TextView turnOffView2 = viewBinding.tvTurnOff;
    Intrinsics.checkNotNullExpressionValue(turnOffView2, "mViewBinding.tvTurnOff");
    // Turn-off is shown only while the stored pause time lies after the current time. The clock is
    // read again here rather than reusing the value from the suffix calculation.
    ViewUtils.setShown(turnOffView2, prefs.getAlarmPauseMusic() > System.currentTimeMillis(), View.INVISIBLE);
    viewBinding = this.binding;
    if (viewBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
      throw null;
    }
    // The minute picker is given bounds 0 and 60 and opens on 1, while the hour picker below gets
    // bounds 0 and 23 and opens on 0.
    viewBinding.numberMinute.setMaxValue(60);
    viewBinding = this.binding;
    if (viewBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
      throw null;
    }
    viewBinding.numberMinute.setMinValue(0);
    viewBinding = this.binding;
    if (viewBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
      throw null;
    }
    viewBinding.numberMinute.setValue(1);
    viewBinding = this.binding;
    if (viewBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
      throw null;
    }
    viewBinding.numberPickerHour.setMaxValue(23);
    viewBinding = this.binding;
    if (viewBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
      throw null;
    }
    viewBinding.numberPickerHour.setMinValue(0);
    viewBinding = this.binding;
    if (viewBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
      throw null;
    }
    viewBinding.numberPickerHour.setValue(0);
    viewBinding = this.binding;
    if (viewBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
      throw null;
    }
    TextView cancelView = viewBinding.tvCancel;
    Intrinsics.checkNotNullExpressionValue(cancelView, "mViewBinding.tvCancel");
    // Cancel only closes the sheet and leaves the stored pause time as it was.
    ViewUtils.setOnClick(cancelView, new AlarmCancelClickListener(this));
    viewBinding = this.binding;
    if (viewBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
      throw null;
    }
    TextView saveView = viewBinding.tvSave;
    Intrinsics.checkNotNullExpressionValue(saveView, "mViewBinding.tvSave");
    // Save is handed to SleepTimerClickListener, which receives this fragment.
    ViewUtils.setOnClick(saveView, new SleepTimerClickListener(this));
  }
}
