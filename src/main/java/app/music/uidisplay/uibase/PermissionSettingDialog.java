/*
 * Builds a title-less dialog from PermissionDialogBinding with a transparent, undimmed background,
 * sized to 80% of the screen width. show stores a callback and displays the dialog, and tapping
 * tvOpenSetting runs that callback and then dismisses. The callback lives in onOpenSetting, shared
 * by show and the click handler, so the latest show call decides what the tap runs.
 */
package app.music.uidisplay.uibase;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import app.util.ViewUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ui.binding.PermissionDialogBinding;

public final class PermissionSettingDialog {
    public Dialog dialog;
    public PermissionDialogBinding mViewBinding;
    /**
     * Set by show; the click handler skips a null value but still dismisses.
     */
    public Function0<Unit> onOpenSetting;

    static final class OpenSettingClick extends Lambda<Unit> implements Function1<View, Unit> {
        final PermissionSettingDialog owner;

        OpenSettingClick(PermissionSettingDialog permissionSettingDialog) {
            super(1);
            this.owner = permissionSettingDialog;
        }

        @Override
        public final Unit invoke(View view) {
            Intrinsics.checkNotNullParameter(view, "it");
            Function0<Unit> onOpenSetting = this.owner.onOpenSetting;
            if (onOpenSetting != null) {
                onOpenSetting.invoke();
            }
            this.owner.dialog.dismiss();
            return Unit.INSTANCE;
        }
    }

    public PermissionSettingDialog(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        PermissionDialogBinding inflate = PermissionDialogBinding.inflate(LayoutInflater.from(context));
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.from(context))");
        this.mViewBinding = inflate;
        LinearLayoutCompat linearLayoutCompat = inflate.getRoot();
        Intrinsics.checkNotNullExpressionValue(linearLayoutCompat, "mViewBinding.root");
        this.dialog = new Dialog(context);
        Window window = this.dialog.getWindow();
        if (window != null) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        // Window features must be requested before content is set, which is why this call comes
        // before setContentView.
        this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window backgroundWindow = this.dialog.getWindow();
        if (backgroundWindow != null) {
            backgroundWindow.setBackgroundDrawableResource(android.R.color.transparent);
        }
        this.dialog.setContentView(linearLayoutCompat);
        Window layoutWindow = this.dialog.getWindow();
        if (layoutWindow != null) {
            // Example: on a 1080-pixel-wide screen the dialog is (int)(1080 * 0.8) = 864 pixels
            // wide, and its height follows the content.
            layoutWindow.setLayout((int) (ViewUtils.getScreenWidth(context) * 0.8f), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        TextView textView = this.mViewBinding.tvOpenSetting;
        Intrinsics.checkNotNullExpressionValue(textView, "mViewBinding.tvOpenSetting");
        ViewUtils.setOnClick(textView, new OpenSettingClick(this));
    }

    public final void show(Function0<Unit> onOpenSetting) {
        Intrinsics.checkNotNullParameter(onOpenSetting, "onOpenSetting");
        this.onOpenSetting = onOpenSetting;
        // Calling show while the dialog is open only swaps the callback; the dialog is not shown a
        // second time.
        if (!this.dialog.isShowing()) {
            this.dialog.show();
        }
    }
}
