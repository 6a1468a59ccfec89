/*
 * Reuses the create-playlist layout as a rename dialog. The constructor inflates the binding,
 * wires cancel, text-change and confirm handlers, and relabels the title and confirm button. The
 * confirm button's enabled state follows whether the name field holds non-blank text. Confirming
 * dismisses the dialog and then passes the name to onNameConfirmed, and any dismissal hides the
 * keyboard.
 */
package app.music.playlist;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.util.ViewUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import nemxinh.music.R;

import ui.binding.CreatePlaylistBinding;

@SuppressWarnings("unused")
public final class RenamePlaylistDialog extends AlertDialog {
    public final CreatePlaylistBinding binding;
    /**
     * Set by the caller after construction. If it is left null, confirming still dismisses the
     * dialog but the name goes nowhere.
     */
    public Function1<? super String, Unit> onNameConfirmed;

    public RenamePlaylistDialog(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        CreatePlaylistBinding inflate = CreatePlaylistBinding.inflate(LayoutInflater.from(context));
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.from(context))");
        this.binding = inflate;
        setView(inflate.getRoot());
        // A window feature must be requested before the dialog is shown, which doing it in the
        // constructor guarantees.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window != null) {
            // A transparent window background lets the layout's own background show in place of
            // the default dialog frame.
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        // Back press may cancel the dialog, which closes it without calling onNameConfirmed.
        setCancelable(true);

        TextView tvCancel = this.binding.tvCancel;
        Intrinsics.checkNotNullExpressionValue(tvCancel, "mViewBinding.tvCancel");
        // Cancel only dismisses the dialog; no callback is invoked.
        final class CancelAction extends Lambda implements Function1 {
            CancelAction() {
                super(1);
            }

            @Override
            public Object invoke(Object view) {
                Intrinsics.checkNotNullParameter((View) view, "it");
                RenamePlaylistDialog.this.dismiss();
                return Unit.INSTANCE;
            }
        }
        ViewUtils.setOnClickAction(tvCancel, new CancelAction());

        EditText edtPlaylistName = this.binding.edtPlaylistName;
        Intrinsics.checkNotNullExpressionValue(edtPlaylistName, "mViewBinding.edtPlaylistName");
        final class OnTextChange implements TextWatcher {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String text;
                boolean enabled = false;
                // A null editable, or blank text such as three spaces, leaves enabled false. Any
                // non-whitespace character enables the button.
                if (editable != null && (text = editable.toString()) != null) {
                    enabled = !StringsKt.isBlank(text);
                }
                // Until the first edit, the button keeps the enabled state it was inflated with,
                // because adding the watcher does not fire it.
                RenamePlaylistDialog.this.binding.tvCreatePlayList.setEnabled(enabled);
            }
        }
        edtPlaylistName.addTextChangedListener(new OnTextChange());

        TextView tvCreatePlayList = this.binding.tvCreatePlayList;
        Intrinsics.checkNotNullExpressionValue(tvCreatePlayList, "mViewBinding.tvCreatePlayList");
        final class CreateAction extends Lambda implements Function1 {
            CreateAction() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                Intrinsics.checkNotNullParameter((View) o, "it");
                // The text is read again at click time and rechecked, so a blank name never
                // reaches the callback.
                Editable editable = RenamePlaylistDialog.this.binding.edtPlaylistName.getText();
                String name = "";
                if (editable != null) {
                    String text = editable.toString();
                    if (text != null) {
                        name = text;
                    }
                }
                // A blank name leaves the dialog open and calls nothing. Otherwise the dismissal
                // starts before the callback runs.
                if (!StringsKt.isBlank(name)) {
                    RenamePlaylistDialog.this.dismiss();
                    Function1<? super String, Unit> callback = RenamePlaylistDialog.this.onNameConfirmed;
                    if (callback != null) {
                        callback.invoke(name);
                    }

                }
                return Unit.INSTANCE;
            }
        }
        ViewUtils.setOnClickAction(tvCreatePlayList, new CreateAction());


        // Set after the handlers, replacing the layout's own texts with rename wording.
        this.binding.tvTitle.setText(R.string.rename_playlist);
        this.binding.tvCreatePlayList.setText(R.string.common_rename);
        // Uses the constructor's context, so the keyboard is hidden for it however the dialog
        // closes.
        setOnDismissListener(new PlaylistDismissListener(context));
    }
}
