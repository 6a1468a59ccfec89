/*
 * Labels each tab of the download screen from a list of titles. As each tab is configured, it
 * moves the activity's vpDownload pager to that tab with smooth scrolling.
 */
package app.music.uidisplay.download;

import com.app.music.uidisplay.uidownload.LVDownloadActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import ui.binding.DownloadActivityBinding;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class TabTitleConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    /**
     * The title for tab i is tabTitles[i], and the list and activity are captured when the
     * strategy is built.
     */
    public final /* synthetic */ ArrayList tabTitles;
    public final /* synthetic */ LVDownloadActivity activity;

    public TabTitleConfigurator(ArrayList tabTitles, LVDownloadActivity activity) {
        this.tabTitles = tabTitles;
        this.activity = activity;
    }

    @Override
    // com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        ArrayList tabTitles = this.tabTitles;
        LVDownloadActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(tabTitles, "$tabTitles");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(tab, "tab");
        // The list is indexed by position, so it needs at least as many entries as there are tabs,
        // or get throws IndexOutOfBoundsException.
        tab.setText((CharSequence) tabTitles.get(position));
        ((DownloadActivityBinding) activity.getBinding()).vpDownload.setCurrentItem(tab.getPosition(), true);
    }
}
