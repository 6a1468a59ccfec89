package app.music.uidisplay.uiaddsongtoplaylist.pages;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import i.s.c.j_2;

import java.util.ArrayList;

/**
 * Serves pages from a list of fragments the caller fills in. The adapter only learns about changes
 * to that list when it is notified.
 */
public final class PlaylistPagerAdapter extends FragmentStateAdapter {
    public ArrayList<Fragment> fragments = new ArrayList<>();

    public PlaylistPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
        j_2.d(fragmentManager, "fragmentManager");
        j_2.d(lifecycle, "lifecycle");
    }

    @Override
    public Fragment createFragment(int position) {
        // Hands out the stored instance for the position, not a new fragment.
        Object value = fragments.get(position);
        j_2.c(value, "listFragment[position]");
        return (Fragment) value;
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
