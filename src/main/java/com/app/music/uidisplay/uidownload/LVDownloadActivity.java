/*
 * Shows the download screen: a two-tab pager with the downloaded and downloading song lists, a
 * back button and a mini player. The view model is built lazily by ViewModelCreator, which asks
 * Koin for an LVDownloadActViewModel whose owner comes from OwnerScopeProvider. observeData wires
 * the back button, creates the pager adapter, fills it with the two fragments and then links the
 * tab titles to the pager through TabLayoutMediator.
 */
package com.app.music.uidisplay.uidownload;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.app.music.uidisplay.TYBasePlayerViewModel;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import ui.binding.DownloadActivityBinding;
import app.ui.player.BasePlayerActivity;
import app.ui.songfragment.SongListFragment;
import app.music.uidisplay.download.TabTitleConfigurator;
import app.music.download.listdownloaded.DownloadedFragment;
import app.music.download.listdownloading.DownloadingFragment;
import app.alarm.MainPagerAdapter;
import app.util.ViewUtils;
import nemxinh.music.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

public final class LVDownloadActivity extends BasePlayerActivity
{
    public final Lazy viewModel$delegate;
    public MainPagerAdapter mMainFragmentViewAdapter;
    public static final int DEFAULT_VALUE = 0;

    public LVDownloadActivity() {
        // LazyThreadSafetyMode.NONE adds no locking, so the view model must first be read from a
        // single thread, and nothing is created until getViewModel runs.
        OwnerScopeProvider ownerScopeProvider = new OwnerScopeProvider(this);
        // ownerScopeProvider fills the fourth argument, stored as $ownerProducer; the qualifier, the
        // extras producer and the last producer are null.
        viewModel$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelCreator(
                this, null, null,
                ownerScopeProvider,
                null));
    }

    @Override
    public TYBasePlayerViewModel getViewModel() {
        // The first call runs ViewModelCreator and caches its result, and later calls return that
        // same instance; the cast holds because the creator always asks for
        // LVDownloadActViewModel.
        return (LVDownloadActViewModel) viewModel$delegate.getValue();
    }

    @Override
    public FrameLayout getPlayerContainer() {
        return ((DownloadActivityBinding) getBinding()).framePlayer;
    }

    @Override
    public void observeData()
    {
        // The base class setup runs before this screen's own wiring.
        super.observeData();
        /** Close this screen when the back button is clicked */

        AppCompatImageView ivBack = ((DownloadActivityBinding) getBinding()).ivBack;
        ViewUtils.setOnClickAction(ivBack, new BackClick());
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Lifecycle lifecycle = getLifecycle();
        // A new adapter is made on every call and replaces the stored one; it is bound to this
        // activity's fragment manager and lifecycle.
        mMainFragmentViewAdapter = new MainPagerAdapter(supportFragmentManager, lifecycle);
        ViewPager2 vpDownload = ((DownloadActivityBinding) getBinding()).vpDownload;
        MainPagerAdapter adapter = mMainFragmentViewAdapter;
        vpDownload.setAdapter(adapter);

        // Position 0 is the downloaded list and position 1 the downloading list; the title list
        // below keeps the same order, so each tab gets the title of its page.
        adapter.setFragments(CollectionsKt.arrayListOf(new SongListFragment[]{new DownloadedFragment(), new DownloadingFragment()}));

        ArrayList<String> listTitle = CollectionsKt.arrayListOf(new String[]{getString(R.string.tab_downloaded), getString(R.string.tab_downloading)});

        TabLayout tabLayout = ((DownloadActivityBinding) getBinding()).tabLayout;
        ViewPager2 tabPager = ((DownloadActivityBinding) getBinding()).vpDownload;

        TabTitleConfigurator tabTitleConfigurator = new TabTitleConfigurator(listTitle, this);
        // attach has to come after the pager gets its adapter, because TabLayoutMediator throws if
        // the ViewPager2 has none; tabPager is the same vpDownload view that was given the adapter
        // above.
        new TabLayoutMediator(tabLayout, tabPager, tabTitleConfigurator).attach();
    }

    @Override
    public ViewBinding inflateBinding(LayoutInflater inflater) {
        return DownloadActivityBinding.inflate(inflater);
    }

    @Override
    public AppCompatImageView getBackgroundView() {
        return ((DownloadActivityBinding )getBinding()).ivBackground;
    }

    @Override
    public AppCompatImageView getOverlayView() {
        return ((DownloadActivityBinding )getBinding()).ivBackgroundForeground;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_download;
    }

    @Override
    public boolean hasMiniPlayer() {
        // Asks the base activity to show a mini player on this screen.
        return true;
    }

    /**
     * Click handler for the back button.
     */
    private final class BackClick extends Lambda implements  Function1 {
        public BackClick() {
            super(1);
        }

        @Override
        public Object invoke(Object view) {
            LVDownloadActivity.this.finish();
            // Function1 must return a value, so Unit.INSTANCE is returned after finish has closed
            // the screen.
            return Unit.INSTANCE;
        }
    }
}
