/*
 * Small alert dialog that asks for a new playlist name and passes it to onNameSubmitted. The
 * constructor inflates the layout and wires the cancel and create buttons. It keeps the create
 * button enabled only while the name field holds non-blank text. Callers then show it with
 * showWithWidth, and closing it in any way hides the soft keyboard.
 */
package app.playlist.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.util.ViewUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import ui.binding.CreatePlaylistBinding;

public final class CreatePlaylistDialog extends AlertDialog {
    public final CreatePlaylistBinding binding;
    /**
     * Receives the typed name exactly as entered, without trimming; when it is null the name is
     * dropped after the dialog dismisses.
     */
    public Function1<? super String, Unit> onNameSubmitted;

    public static final class CreateClick extends Lambda implements Function1 {
        final CreatePlaylistDialog dialog;

        @Override
        public final Object invoke(Object obj) {
            Intrinsics.checkNotNullParameter((View) obj, "it");
            Editable text = dialog.binding.edtPlaylistName.getText();
            String name;
            // A null Editable is treated as an empty name.
            if (text == null || (name = text.toString()) == null) {
                name = "";
            }
            // This repeats the text watcher's rule, so a blank name is ignored even if the button
            // is enabled. For example, "   " does nothing, while " Rock " dismisses the dialog and
            // delivers " Rock ".
            if (!StringsKt.isBlank(name)) {
                dialog.dismiss();
                Function1<? super String, Unit> callback = dialog.onNameSubmitted;
                if (callback != null) {
                    callback.invoke(name);
                }
            }
            return Unit.INSTANCE;
        }

        public CreateClick(CreatePlaylistDialog createPlaylistDialog) {
            super(1);
            dialog = createPlaylistDialog;
        }
    }

    public static final class CancelClick extends Lambda implements Function1 {
        final CreatePlaylistDialog dialog;

        @Override
        public final Object invoke(Object obj) {
            Intrinsics.checkNotNullParameter((View) obj, "it");
            dialog.dismiss();
            return Unit.INSTANCE;
        }

        public CancelClick(CreatePlaylistDialog createPlaylistDialog) {
            super(1);
            dialog = createPlaylistDialog;
        }
    }

    /**
     * Does nothing when the dialog is already showing, so the width is not applied again in that
     * case.
     */
    public final void showWithWidth() {
        if (!isShowing()) {
            show();
            Window window = getWindow();
            if (window != null) {
                Context context = getContext();
                Intrinsics.checkNotNullExpressionValue(context, "context");
                // Width is 80% of ViewUtils.getScreenWidth, truncated to int (1080 px gives 864
                // px), and height wraps the content.
                window.setLayout((int) (ViewUtils.getScreenWidth(context) * 0.8f), ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    public CreatePlaylistDialog(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        CreatePlaylistBinding inflate = CreatePlaylistBinding.inflate(LayoutInflater.from(context));
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.from(context))");
        binding = inflate;
        setView(binding.root);
        // Drops the title area; the transparent window background set below leaves only the
        // inflated layout drawn.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        // Back can cancel the dialog, and cancelling also dismisses it, so the keyboard listener
        // still runs.
        setCancelable(true);
        TextView tvCancel = this.binding.tvCancel;
        Intrinsics.checkNotNullExpressionValue(tvCancel, "mViewBinding.tvCancel");
        ViewUtils.setOnClick(tvCancel, new CancelClick(this));
        TextView edtPlaylistName = this.binding.edtPlaylistName;
        Intrinsics.checkNotNullExpressionValue(edtPlaylistName, "mViewBinding.edtPlaylistName");
        edtPlaylistName.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                String name;
                if (editable == null || (name = editable.toString()) == null) {
                    name = "";
                }
                // Runs after each edit and enables the button only when the text has a
                // non-whitespace character.
                binding.tvCreatePlayList.setEnabled(!StringsKt.isBlank(name));
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {}
        });
        TextView tvCreatePlayList = this.binding.tvCreatePlayList;
        Intrinsics.checkNotNullExpressionValue(tvCreatePlayList, "mViewBinding.tvCreatePlayList");
        ViewUtils.setOnClick(tvCreatePlayList, new CreateClick(this));
        // Hides the keyboard with the constructor's context, which the listener keeps.
        setOnDismissListener(new DismissKeyboardListener(context));
    }
}
