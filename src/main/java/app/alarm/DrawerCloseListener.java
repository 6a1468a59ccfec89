/*
 * One-shot drawer listener: it runs a given action the first time the drawer closes and then
 * unregisters itself. Opening, sliding and state changes do nothing beyond null checks.
 */
package app.alarm;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import ui.binding.MainViewBinding;
import com.app.music.uidisplay.uimain.LVMainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class DrawerCloseListener implements DrawerLayout.DrawerListener {
    public final Function0<Unit> onClosed;
    public final LVMainActivity activity;

    public DrawerCloseListener(Function0<Unit> onClosed, LVMainActivity activity) {
        this.onClosed = onClosed;
        this.activity = activity;
    }

    @Override
    public void onDrawerClosed(View view) {
        Intrinsics.checkNotNullParameter(view, "drawerView");
        // The action runs before the listener removes itself. If the action throws, the listener
        // stays registered and would run again on the next close.
        this.onClosed.invoke();
        ((MainViewBinding) this.activity.getBinding()).drawerLayout.removeDrawerListener(this);
    }

    @Override
    public void onDrawerOpened(View view) {
        Intrinsics.checkNotNullParameter(view, "drawerView");
    }

    @Override
    public void onDrawerSlide(View view, float slideOffset) {
        Intrinsics.checkNotNullParameter(view, "drawerView");
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }
}
