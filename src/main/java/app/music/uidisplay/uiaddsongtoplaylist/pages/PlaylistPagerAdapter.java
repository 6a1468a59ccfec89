/*
 * ViewPager2 adapter whose pages are the fragments held in the public fragments list, looked up by
 * index.
 */
package app.music.uidisplay.uiaddsongtoplaylist.pages;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class PlaylistPagerAdapter extends FragmentStateAdapter {
    /**
     * Must be filled before the pager asks for pages: getItemCount reads its size, and
     * createFragment returns the stored instance rather than building a new one.
     */
    public ArrayList<Fragment> fragments = new ArrayList<>();

    public PlaylistPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
        Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
        Intrinsics.checkNotNullParameter(lifecycle, "lifecycle");
    }

    @Override
    public Fragment createFragment(int position) {
        Object value = fragments.get(position);
        Intrinsics.checkNotNullExpressionValue(value, "listFragment[position]");
        return (Fragment) value;
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
