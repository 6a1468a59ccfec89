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
    public final ArrayList tabTitles;
    public final LVMainActivity activity;

    public TabConfigStrategy(ArrayList arrayList, LVMainActivity LVMainActivity) {
        this.tabTitles = arrayList;
        this.activity = LVMainActivity;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int i) {
        ArrayList arrayList = this.tabTitles;
        ThemedBindingActivity lVMainActivity = this.activity;
        int i2 = LVMainActivity.DEFAULT_STATUS;
        Intrinsics.checkNotNullParameter(arrayList, "$tabTitles");
        Intrinsics.checkNotNullParameter(lVMainActivity, "this$0");
        Intrinsics.checkNotNullParameter(tab, "tab");
        // tabTitles must have at least as many entries as pager pages, or get throws.
        tab.setText((CharSequence) arrayList.get(i));
        if (tab.getPosition() >= 0) {
            ((MainViewBinding) lVMainActivity.getBinding()).vpMain.setCurrentItem(tab.getPosition(), true);
        }
    }
}
