/*
 * Bottom sheet that offers two actions on the now-playing list, multi-select and remove-all.
 * onCreateView inflates the layout and builds a binding from its required children. onViewCreated
 * then expands the sheet and wires each row to a handler that runs the matching Function0 and
 * dismisses the sheet. onRemoveAll and onMultiSelect are plain public fields that the host sets on
 * the instance, and either one may stay null.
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

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.util.ViewUtils;
import ui.binding.NowPlayingOptionsBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import nemxinh.music.R;

public final class NowPlayingOptionsSheet extends BottomSheetDialogFragment {

    /**
     * Set only by onCreateView and read by onViewCreated, so it relies on onCreateView having
     * returned normally.
     */
    public NowPlayingOptionsBinding mViewBinding;
    public Function0<Unit> onRemoveAll;
    public Function0<Unit> onMultiSelect;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_option_nowplaying, container, false);
        // id of the first required child that is missing, for the error message
        int missingId = R.id.lnMultiSelect;
        // Children are looked up one at a time, and missingId moves forward before each lookup, so
        // a failure reports the exact id that was absent; for example, a layout without tvRemove
        // fails with that id in the message.
        LinearLayoutCompat lnMultiSelect = (LinearLayoutCompat) view.findViewById(R.id.lnMultiSelect);
        if (lnMultiSelect != null) {
            missingId = R.id.lnRemoveAll;
            LinearLayoutCompat lnRemoveAll = (LinearLayoutCompat) view.findViewById(R.id.lnRemoveAll);
            if (lnRemoveAll != null) {
                missingId = R.id.tvRemove;
                TextView tvRemove = (TextView) view.findViewById(R.id.tvRemove);
                if (tvRemove != null) {
                    NowPlayingOptionsBinding binding =
                            new NowPlayingOptionsBinding((LinearLayoutCompat) view, lnMultiSelect, lnRemoveAll, tvRemove);
                    mViewBinding = binding;
                    return binding.root;
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Dialog dialog = this.getDialog();
        // getDialog can be null or another Dialog type, and in either case the expand step is
        // skipped.
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog)(dialog instanceof BottomSheetDialog ? dialog : null);
        if (bottomSheetDialog != null) {
            BottomSheetBehavior<FrameLayout> behaviour = bottomSheetDialog.getBehavior();
            if (behaviour != null) {
                // open the sheet fully expanded
                behaviour.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        }

        ViewUtils.setOnClick(mViewBinding.lnMultiSelect, new MultiSelectClickHandler(this));
        ViewUtils.setOnClick(mViewBinding.lnRemoveAll, new RemoveAllClickHandler(this));
    }

}
