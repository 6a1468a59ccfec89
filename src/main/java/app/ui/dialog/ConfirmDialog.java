/*
 * Reusable two-button dialog built on AlertDialog. The constructor inflates the simple layout,
 * keeps its binding and wires the OK and cancel buttons to inner listeners. showConfirm then
 * stores the callbacks, fills in any texts it is given and shows the dialog. The listeners read
 * the callback fields at click time, so a later showConfirm on the same dialog replaces the
 * earlier actions. When dismissOnClick is true, either button closes the dialog before its action
 * runs.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.util.ViewUtils;
import ui.binding.DialogSimpleBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import nemxinh.music.R;

public final class ConfirmDialog extends AlertDialog {
  public final DialogSimpleBinding binding;
  /**
   * Read on every button click rather than only at construction, so changing it later takes effect
   * on the next click.
   */
  public boolean dismissOnClick;
  public Function0<Unit> onCancel;
  /**
   * Both stay null until showConfirm is called. After that onConfirm is non-null, while onCancel
   * may remain null, in which case the cancel click simply skips it.
   */
  public Function0<Unit> onConfirm;

  public ConfirmDialog(Context context, boolean dismissOnClick) {
    super(context);
    Intrinsics.checkNotNullParameter(context, "context");
    this.dismissOnClick = dismissOnClick;
    View view = LayoutInflater.from(context).inflate(R.layout.dialog_simple, null, false);
    // missingId tracks the ID being looked up, so the exception below names the first view the
    // layout lacks.
    int missingId = R.id.tvCancel;
    TextView tvCancel = (TextView) view.findViewById(R.id.tvCancel);
    if (tvCancel != null) {
      missingId = R.id.tvContent;
      TextView tvContent = (TextView) view.findViewById(R.id.tvContent);
      if (tvContent != null) {
        missingId = R.id.tvOk;
        TextView tvOk = (TextView) view.findViewById(R.id.tvOk);
        if (tvOk != null) {
          missingId = R.id.tvTitle;
          TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
          if (tvTitle != null) {
            DialogSimpleBinding bind = new DialogSimpleBinding((ConstraintLayout) view, tvCancel, tvContent, tvOk, tvTitle);
            Intrinsics.checkNotNullExpressionValue(bind, "inflate(LayoutInflater.from(context))");
            this.binding = bind;
            ConstraintLayout root = this.binding.root;
            Intrinsics.checkNotNullExpressionValue(root, "viewBinding.root");
            setView(root);
            // The back key can also close the dialog. That runs neither callback, because only the
            // two button listeners invoke them.
            setCancelable(true);
            TextView cancelView = this.binding.tvCancel;
            Intrinsics.checkNotNullExpressionValue(cancelView, "viewBinding.tvCancel");
            ViewUtils.setOnClick(cancelView, new CancelButtonClickListener());
            TextView okView = this.binding.tvOk;
            Intrinsics.checkNotNullExpressionValue(okView, "viewBinding.tvOk");
            ViewUtils.setOnClick(okView, new ConfirmButtonClickListener());
            return;
          }
        }
      }
    }
    String resourceName = view.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  // Default-argument bridge: each set bit leaves the matching argument unset (bit 2 the cancel action).
  public static void showConfirm$default(ConfirmDialog confirmDialog, Function0 onConfirm, Function0 onCancel, String title, String content, String cancelText, String okText, int mask) {
    // Bit 1 is never checked, so onConfirm is always passed through. Example: mask 48 (16 plus 32)
    // clears cancelText and okText, which keeps the layout's own OK label and turns the cancel
    // button's visibility off.
    confirmDialog.showConfirm(onConfirm, (mask & 2) != 0 ? null : onCancel, (mask & 4) != 0 ? null : title, (mask & 8) != 0 ? null : content, (mask & 16) != 0 ? null : cancelText, (mask & 32) != 0 ? null : okText);
  }

  public final void showConfirm(Function0<Unit> onConfirm, Function0<Unit> onCancel, String title, String content, String cancelText, String okText) {
    Intrinsics.checkNotNullParameter(onConfirm, "onConfirm");
    this.onConfirm = onConfirm;
    this.onCancel = onCancel;
    // A null text leaves the view's current text in place, including any text set by an earlier
    // showConfirm call.
    if (title != null) {
      this.binding.tvTitle.setText(title);
    }
    if (content != null) {
      this.binding.tvContent.setText(content);
      TextView contentView = this.binding.tvContent;
      Intrinsics.checkNotNullExpressionValue(contentView, "viewBinding.tvContent");
      ViewUtils.setVisible(contentView, true, 0, 2);
    }
    if (okText != null) {
      this.binding.tvOk.setText(okText);
    }
    if (cancelText != null) {
      this.binding.tvCancel.setText(cancelText);
    }
    TextView cancelView = this.binding.tvCancel;
    Intrinsics.checkNotNullExpressionValue(cancelView, "viewBinding.tvCancel");
    // Cancel visibility is decided by cancelText alone, not by whether onCancel was supplied.
    ViewUtils.setVisible(cancelView, cancelText != null, 0, 2);
    show();
  }

  // Default-argument constructor: dismissOnClick defaults to true.
  public ConfirmDialog(Context context, boolean dismissOnClick, int mask, DefaultConstructorMarker marker) {
    this(context, (mask & 2) != 0 ? true : dismissOnClick);
  }

  /**
   * Cancel button handler. It dismisses first when dismissOnClick is set, then runs onCancel if
   * one was stored.
   */
  private final class CancelButtonClickListener extends Lambda implements Function1 {
    public CancelButtonClickListener() {
      super(1);
    }

    @Override
    public Object invoke(Object view) {
      Intrinsics.checkNotNullParameter((View) view, "it");
      if (ConfirmDialog.this.dismissOnClick) {
        ConfirmDialog.this.dismiss();
      }
      Function0<Unit> cancelAction = ConfirmDialog.this.onCancel;
      if (cancelAction != null) {
        cancelAction.invoke();
      }
      return Unit.INSTANCE;
    }
  }

  /**
   * OK button handler, with the same order as cancel. onConfirm is null-checked, so a click before
   * any showConfirm call runs no action.
   */
  private final class ConfirmButtonClickListener extends Lambda implements Function1 {
    public ConfirmButtonClickListener() {
      super(1);
    }

    @Override
    public Object invoke(Object view) {
      Intrinsics.checkNotNullParameter((View) view, "it");
      if (ConfirmDialog.this.dismissOnClick) {
        ConfirmDialog.this.dismiss();
      }
      Function0<Unit> confirmAction = ConfirmDialog.this.onConfirm;
      if (confirmAction != null) {
        confirmAction.invoke();
      }
      return Unit.INSTANCE;
    }
  }
}
