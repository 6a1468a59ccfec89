/*
 * Feeds a pager from a fragment list that setFragments replaces as a whole. The page count is the
 * list size, and each page is the stored fragment at that index.
 */
package app.alarm;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class MainPagerAdapter extends FragmentStateAdapter {
    /**
     * Holds the very instances handed to setFragments; createFragment returns them and builds none
     * of its own.
     */
    public ArrayList<Fragment> fragments = new ArrayList<>();

    public MainPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
        Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
        Intrinsics.checkNotNullParameter(lifecycle, "lifecycle");
    }

    public final void setFragments(List<? extends Fragment> fragments) {
        Intrinsics.checkNotNullParameter(fragments, "fragments");
        this.fragments.clear();
        this.fragments.addAll(fragments);
        // The whole list is replaced, so the pager is told that every page may have changed.
        notifyDataSetChanged();
    }

    @Override
    public Fragment createFragment(int position) {
        // The position must be below getItemCount, or ArrayList.get throws
        // IndexOutOfBoundsException. The same instance is returned each time this page is
        // requested.
        Fragment fragment = this.fragments.get(position);
        Intrinsics.checkNotNullExpressionValue(fragment, "listFragment[position]");
        return fragment;
    }

    @Override
    public int getItemCount() {
        return this.fragments.size();
    }
}
