/*
 * Click handler for the alarm sheet's cancel button. After a null check on the clicked view it
 * closes the owning sheet, allowing state loss, and returns Unit without changing any stored
 * value.
 */
package app.ui.dialog;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AlarmCancelClickListener extends Lambda implements Function1 {
  public final AlarmDialogFragment fragment;

  public AlarmCancelClickListener(AlarmDialogFragment fragment) {
    super(1);
    this.fragment = fragment;
  }

  @Override
  public Object invoke(Object view) {
    Intrinsics.checkNotNullParameter((View) view, "it");
    this.fragment.dismissAllowingStateLoss();
    return Unit.INSTANCE;
  }
}
