/*
 * Hides the main screen's app bar content as the app bar nears full collapse, and shows it again
 * once the app bar expands.
 */
package app.alarm;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.util.ViewUtils;
import ui.binding.MainViewBinding;
import app.ui.player.ThemedBindingActivity;
import com.app.music.uidisplay.uimain.LVMainActivity;
import com.google.android.material.appbar.AppBarLayout;

import kotlin.jvm.internal.Intrinsics;

public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final LVMainActivity activity;

    public AppBarOffsetListener(LVMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        ThemedBindingActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ConstraintLayout appbarContent = ((MainViewBinding) activity.getBinding()).appbarContent;
        Intrinsics.checkNotNullExpressionValue(appbarContent, "mViewBinding.appbarContent");
        // The offset runs from 0 down to minus the total scroll range. With a range of 300, the
        // content stays visible down to offset -279 and hides from -280, because 280 > 280 is
        // false. View.INVISIBLE, the flag that hides a view but keeps its layout space, is passed
        // as the third argument.
        ViewUtils.setVisible(appbarContent, (appBarLayout.getTotalScrollRange() - 20) > Math.abs(offset), View.INVISIBLE);
    }
}
