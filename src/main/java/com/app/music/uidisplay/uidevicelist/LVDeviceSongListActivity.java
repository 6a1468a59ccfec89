/*
 * Screen listing songs on the device, driven by DeviceViewModel. initView wires the back button,
 * the list, tap-to-queue, the option dialog and play-all. observeData puts a skeleton placeholder
 * over the list, hands it with the result stream to DeviceListObserver, and then starts loading.
 */
package com.app.music.uidisplay.uidevicelist;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.alarm.SongAdapter;
import app.databinding.ActivityDeviceSongListBinding;
import app.music.media.library.Song;
import app.music.uidisplay.uidevicelist.DeviceListObserver;
import app.music.uidisplay.uidevicelist.DeviceSongActionListener;
import app.ui.player.BasePlayerActivity;
import app.ui.skeleton.LoadCallback;
import brivatro.dialog.BrivaTroDialog;
import com.app.music.uidisplay.TYBasePlayerViewModel;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.internal.Reflection;

import org.koin.androidx.viewmodel.ViewModelOwner;
import org.koin.androidx.viewmodel.ext.android.ActivityExtKt;

import nemxinh.music.R;

public final class LVDeviceSongListActivity extends BasePlayerActivity<ActivityDeviceSongListBinding> {

    /**
     * Koin creates or reuses the DeviceViewModel scoped to this activity; NONE means no locking,
     * so reads belong on the main thread.
     */
    public final Lazy<DeviceViewModel> viewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE,
            () -> (DeviceViewModel) ActivityExtKt.getViewModel(this, null, null, () -> ViewModelOwner.Companion.from(this, this), Reflection.getOrCreateKotlinClass(DeviceViewModel.class), null));
    public final Lazy<SongAdapter> adapter = LazyKt.lazy(SongAdapter::new);

    public final DeviceViewModel getDeviceViewModel() {
        return viewModel.getValue();
    }

    public final SongAdapter getAdapter() {
        return adapter.getValue();
    }

    @Override
    public TYBasePlayerViewModel getViewModel() {
        return getDeviceViewModel();
    }

    @Override
    public ActivityDeviceSongListBinding inflateBinding(LayoutInflater inflater) {
        return ActivityDeviceSongListBinding.inflate(inflater);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_song_list;
    }

    @Override
    public AppCompatImageView getBackgroundView() {
        return getBinding().ivBackground;
    }

    @Override
    public AppCompatImageView getOverlayView() {
        return getBinding().ivBackgroundForeground;
    }

    @Override
    public FrameLayout getPlayerContainer() {
        return getBinding().framePlayer;
    }

    @Override
    public FrameLayout getAdContainer() {
        return getBinding().frameAds;
    }

    @Override
    public boolean hasMiniPlayer() {
        return true;
    }

    @Override
    public boolean hasBannerAd() {
        return true;
    }

    @Override
    public void initView() {
        getBinding().ivBack.setOnClickListener(view -> finish());
        RecyclerView recyclerView = getBinding().rcvSongs;
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(getAdapter());
        getAdapter().onItemClick = (position, song) -> {
            // A tap only queues the song; the option dialog offers the other actions.
            addSongToQueue((Song) song);
            return Unit.INSTANCE;
        };
        getAdapter().onChildClick = (view, position, song) -> {
            // FROM_DEVICE_LIST is the same source tag the device tab's dialog uses.
            BrivaTroDialog dialog = BrivaTroDialog.factory.newInstance((Song) song, "FROM_DEVICE_LIST");
            dialog.listener = new DeviceSongActionListener(this, dialog);
            dialog.show(getSupportFragmentManager(), "Option");
            return Unit.INSTANCE;
        };
        // Play-all sends the view model's songs list rather than the adapter's rows.
        getBinding().tvPlayAll.setOnClickListener(view -> getDeviceViewModel().playAllSong(getDeviceViewModel().getSongs()));
    }

    @Override
    public void observeData() {
        super.observeData();
        // The builder would capture rcvSongs' current adapter, but the adapter is set explicitly
        // so the skeleton hands back to the song adapter whichever ran first.
        LoadCallback.SkeletonBuilder skeletonBuilder = new LoadCallback.SkeletonBuilder(getBinding().rcvSongs);
        skeletonBuilder.adapter = getAdapter();
        skeletonBuilder.layoutRes = R.layout.item_skeleton_search;
        // build shows the skeleton immediately; DeviceListObserver receives its callback together
        // with this activity.
        getDeviceViewModel().getResult().observe(this, new DeviceListObserver(this, skeletonBuilder.build()));
        // Loading starts only after the observer and skeleton are in place, and runs again each
        // time observeData runs.
        getDeviceViewModel().loadSongs();
    }
}
