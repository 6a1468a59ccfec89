/*
 * Names each tab of the add-to-playlist screen from tabTitles at the same position.
 * TabLayoutMediator calls it as it builds the tabs.
 */
package app.music.uidisplay.uiaddsongtoplaylist.pages;

import com.app.music.uidisplay.uiaddsongtoplaylist.AddSongToPlaylistActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.music.core.databinding.ActivityAddSongToPlaylistBinding;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class PlaylistTabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    /**
     * Needs at least one title per pager page; a shorter list makes get throw
     * IndexOutOfBoundsException for the extra tabs.
     */
    public final ArrayList tabTitles;
    public final AddSongToPlaylistActivity activity;

    public PlaylistTabConfigurator(ArrayList tabTitles, AddSongToPlaylistActivity activity) {
        this.tabTitles = tabTitles;
        this.activity = activity;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        // These checks throw at once if the captured list or activity is null.
        Intrinsics.checkNotNullParameter(tabTitles, "$tabTitles");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(tab, "tab");
        tab.setText((CharSequence) tabTitles.get(position));
        // Configuring a tab also moves the pager to that tab's page
        ((ActivityAddSongToPlaylistBinding) activity.getBinding()).vpSongs.setCurrentItem(tab.getPosition(), true);
    }
}
