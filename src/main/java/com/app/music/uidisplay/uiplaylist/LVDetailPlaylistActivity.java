/*
 * Playlist detail screen: init reads the playlist id from the intent, observeData attaches title
 * and removal observers before loading that playlist, and initView wires search, play-all,
 * per-song options and adding songs. Adding opens AddSongToPlaylistActivity for a result under
 * REQUEST_ADD_SONGS, which PlaylistIntentHandler handles on success.
 */
package com.app.music.uidisplay.uiplaylist;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.alarm.SongAdapter;
import app.music.media.library.Song;
import app.music.utils.extensions.CoroutineExtensionKt;
import app.playlist.detail.PlaylistIntentHandler;
import app.playlist.detail.PlaylistTitleObserver;
import app.playlist.detail.RemoveSongObserver;
import app.playlist.detail.SearchSongsCoroutine;
import app.playlist.detail.SongActionListener;
import app.ui.player.BasePlayerActivity;
import brivatro.dialog.BrivaTroDialog;
import com.app.music.uidisplay.TYBasePlayerViewModel;
import com.app.music.uidisplay.uiaddsongtoplaylist.AddSongToPlaylistActivity;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.internal.Reflection;
import ui.binding.LVDetailPlaylistBinding;

import java.util.ArrayList;

import org.koin.androidx.viewmodel.ViewModelOwner;
import org.koin.androidx.viewmodel.ext.android.ActivityExtKt;

import nemxinh.music.R;

public final class LVDetailPlaylistActivity extends BasePlayerActivity<LVDetailPlaylistBinding> {

    public static final Companion Companion = new Companion();
    /**
     * Request code that ties the add-songs result back to PlaylistIntentHandler.
     */
    public static final int REQUEST_ADD_SONGS = 27;

    /**
     * Resolved through Koin on first read, without locking.
     */
    public final Lazy<LVDetailPlaylistViewModel> viewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE,
            () -> (LVDetailPlaylistViewModel) ActivityExtKt.getViewModel(this, null, null, () -> ViewModelOwner.Companion.from(this, this), Reflection.getOrCreateKotlinClass(LVDetailPlaylistViewModel.class), null));
    public final Lazy<SongAdapter> songAdapter = LazyKt.lazy(SongAdapter::new);
    /**
     * Stays -1 until init runs, and also when the intent carries no EXTRA_PLAYLIST_ID;
     * loadDetailPlaylist and the add-song extras receive it as is.
     */
    public int playlistId = -1;

    public static final class Companion {
    }

    public final LVDetailPlaylistViewModel getPlaylistViewModel() {
        return viewModel.getValue();
    }

    public final SongAdapter getSongAdapter() {
        return songAdapter.getValue();
    }

    @Override
    public TYBasePlayerViewModel getViewModel() {
        return getPlaylistViewModel();
    }

    @Override
    public LVDetailPlaylistBinding inflateBinding(LayoutInflater inflater) {
        return LVDetailPlaylistBinding.inflate(inflater);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_detail_playlist;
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
    public void init() {
        playlistId = getIntent().getIntExtra("EXTRA_PLAYLIST_ID", -1);
    }

    @Override
    public void initView() {
        getBinding().ivBack.setOnClickListener(view -> finish());
        RecyclerView recyclerView = getBinding().rcvSongs;
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(getSongAdapter());
        getSongAdapter().onItemClick = (position, song) -> {
            addSongToQueue((Song) song);
            return Unit.INSTANCE;
        };
        getSongAdapter().onChildClick = (view, position, song) -> {
            // FROM_DETAIL_PLAYLIST tags the dialog's source, unlike the device screens'
            // FROM_DEVICE_LIST.
            BrivaTroDialog dialog = BrivaTroDialog.factory.newInstance((Song) song, "FROM_DETAIL_PLAYLIST");
            dialog.listener = new SongActionListener(this, dialog);
            dialog.show(getSupportFragmentManager(), "Option");
            return Unit.INSTANCE;
        };
        // Play-all hands over a copy of the rows shown now, so later changes to the adapter's
        // items don't alter it.
        getBinding().tvPlayAll.setOnClickListener(view -> getPlaylistViewModel().playAllSong(new ArrayList<Song>(getSongAdapter().items)));
        getBinding().edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit launches its own SearchSongsCoroutine with the whole current text:
                // typing "abc" starts searches for "a", "ab" and "abc".
                CoroutineExtensionKt.launchIO(new SearchSongsCoroutine(getPlaylistViewModel(), editable.toString(), null));
            }
        });
        // Clearing is itself an edit, so it runs a search with an empty query.
        getBinding().ivClear.setOnClickListener(view -> getBinding().edtSearch.setText(""));
        getBinding().ivAddSong.setOnClickListener(view -> {
            Intent intent = new Intent(this, AddSongToPlaylistActivity.class);
            intent.putExtra("EXTRA_PLAYLIST_ID", playlistId);
            // The name sent is the text tvTitle shows at the moment of the tap.
            intent.putExtra("EXTRA_PLAYLIST_NAME", getBinding().tvTitle.getText().toString());
            // Only an OK result reaches PlaylistIntentHandler; null is the handler for any other
            // result.
            startForResult(intent, REQUEST_ADD_SONGS, new PlaylistIntentHandler(this), null);
        });
    }

    @Override
    public void observeData() {
        super.observeData();
        getPlaylistViewModel().getDetailLiveData().observe(this, new PlaylistTitleObserver(this));
        getPlaylistViewModel().getRemoveSongsLiveData().observe(this, new RemoveSongObserver(this));
        // Loading starts after both observers are attached, using the id that init read.
        getPlaylistViewModel().loadDetailPlaylist(playlistId);
    }
}
