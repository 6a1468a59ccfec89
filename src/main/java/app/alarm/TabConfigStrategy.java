/*
 * Labels each tab of the main screen's TabLayout from a list of titles, and moves the main pager
 * to the tab being configured.
 */
package app.alarm;

import ui.binding.MainViewBinding;
import app.ui.player.ThemedBindingActivity;
import com.app.music.uidisplay.uimain.LVMainActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

/**
 * Names each tab from tabTitles by position; a tab not yet in the layout leaves the pager where it is.
 */
public final class TabConfigStrategy implements TabLayoutMediator.TabConfigurationStrategy {
    /**
     * A raw list whose elements are cast to CharSequence. It needs at least as many entries as
     * there are pages.
     */
    public final ArrayList tabTitles;
    public final LVMainActivity activity;

    public TabConfigStrategy(ArrayList tabTitles, LVMainActivity activity) {
        this.tabTitles = tabTitles;
        this.activity = activity;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        ArrayList tabTitles = this.tabTitles;
        ThemedBindingActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(tabTitles, "$tabTitles");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(tab, "tab");
        // TabLayoutMediator calls this once per page index. A position past the end of tabTitles
        // throws IndexOutOfBoundsException, and an element that is not a CharSequence throws
        // ClassCastException.
        tab.setText((CharSequence) tabTitles.get(position));
        if (tab.getPosition() >= 0) {
            ((MainViewBinding) activity.getBinding()).vpMain.setCurrentItem(tab.getPosition(), true);
        }
    }
}
