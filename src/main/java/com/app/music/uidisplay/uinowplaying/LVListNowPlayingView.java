/*
 * Builds the now-playing screen: a queue list with drag, swipe and multi-select, plus a list of
 * recommended songs with an auto-play switch. The constructor inflates the layout and wires every
 * button and adapter callback. Each user action goes to one OnOptionMenuClickListener that the
 * host sets, and that listener is read when the event fires, so it can be set after construction.
 * While no listener is set, events are dropped. The host pushes data in through
 * setNowPlayingSongs, setRecommendSongs and updateNowPlaying, which highlights the current track
 * from media metadata and playback state.
 */
package com.app.music.uidisplay.uinowplaying;

import android.content.Context;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.switchmaterial.SwitchMaterial;

import app.util.ViewUtils;
import app.media.ViewHolderCallback;
import app.music.media.library.Song;
import app.prefs.AppPrefs;
import app.media.model.RecommendSong;
import app.music.core.databinding.ViewListNowPlayingBinding;
import app.music.uidisplay.uibase.EventMode;
import app.music.uidisplay.uidevicelist.NowPlayingState;
import app.music.nowplaying.actions.AutoPlayCheckListener;
import app.ui.adapter.NowPlayingAdapter;
import app.ui.adapter.RecommendAdapter;
import app.alarm.SongDragSwipeCallback;

import kotlin.collections.CollectionsKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements ViewHolderCallback so the queue adapter can hand a row's holder back to this view to
 * start a drag.
 */
public final class LVListNowPlayingView extends ConstraintLayout implements ViewHolderCallback {
    /**
     * Passed as defStyleAttr by the shorter constructors; 0 means no default style attribute is
     * looked up.
     */
    public static final int DEFAULT_ID = 0;

    public final ViewListNowPlayingBinding mViewBinding;

    /**
     * Its swipeEnabled flag is switched by the adapter's mode-change callback, so swiping works
     * only in single mode.
     */
    public SongDragSwipeCallback mItemTouchCallback;
    public ItemTouchHelper mItemTouchHelper;
    /**
     * Created near the end of the constructor and reattached by updateAutoPlaySwitch after each
     * programmatic change to the switch.
     */
    public CompoundButton.OnCheckedChangeListener mOnCheckedChangeListener;

    /**
     * Read at event time by every callback below; while it is null, clicks, moves and swipes still
     * act on the adapter but nothing is reported.
     */
    public OnOptionMenuClickListener onOptionMenuClick;

    /**
     * Each view gets its own adapter, built on the first getter call; the constructor calls both
     * getters, so both adapters exist once construction ends.
     */
    public final Lazy mListNowPlayingAdapter$delegate = LazyKt.lazy(NowPlayingAdapterFactory.INSTANCE);
    public final Lazy mRecommendAdapter$delegate = LazyKt.lazy(RecommendAdapterFactory.INSTANCE);

    private NowPlayingAdapter getMListNowPlayingAdapter() {
        return (NowPlayingAdapter) mListNowPlayingAdapter$delegate.getValue();
    }

    private RecommendAdapter getMRecommendAdapter() {
        return (RecommendAdapter) mRecommendAdapter$delegate.getValue();
    }

    public LVListNowPlayingView(Context context) {
        this(context, null);
    }

    public LVListNowPlayingView(Context context, AttributeSet attrs) {
        this(context, attrs, DEFAULT_ID);
    }

    /**
     * Order matters here: the binding must be inflated before any child view is touched, and
     * mOnCheckedChangeListener must be assigned before updateAutoPlaySwitch, or that call would
     * attach null to the switch.
     */
    public LVListNowPlayingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater mInflater = LayoutInflater.from(context);

        // attachToParent is true, so the inflated layout becomes this view's children and
        // mViewBinding's views are part of this hierarchy.
        mViewBinding = ViewListNowPlayingBinding.inflate(mInflater, this, true);

        mViewBinding.rcvRecommend.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        mViewBinding.rcvRecommend.setAdapter(getMRecommendAdapter());

        // Recommendation rows carry RecommendSong, while the host listener takes Song;
        // ViewUtils.toSongFromRemote converts the item, and only when a listener is present.
        getMRecommendAdapter().onChildClick = new Function3<View, Integer, RecommendSong, Unit>() {
            @Override
            public Unit invoke(View view, Integer position, RecommendSong item) {
                Intrinsics.checkNotNullParameter(view, "view");
                Intrinsics.checkNotNullParameter(item, "item");
                OnOptionMenuClickListener listener = getOnOptionMenuClick();
                if (listener != null) {
                    Song song = ViewUtils.toSongFromRemote(item);
                    listener.onRecommendChildClick(song);
                }
                return Unit.INSTANCE;
            }
        };
        getMRecommendAdapter().onItemClick = new Function2<Integer, RecommendSong, Unit>() {
            @Override
            public Unit invoke(Integer position, RecommendSong item) {
                Intrinsics.checkNotNullParameter(item, "item");
                OnOptionMenuClickListener listener = getOnOptionMenuClick();
                if (listener != null) {
                    Song song = ViewUtils.toSongFromRemote(item);
                    listener.onRecommendItemClick(song);
                }
                return Unit.INSTANCE;
            }
        };

        ViewUtils.setOnClickAction(mViewBinding.ivBack, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View vw) {
                Intrinsics.checkNotNullParameter(vw, "it");
                OnOptionMenuClickListener listener = getOnOptionMenuClick();
                if (listener != null) {
                    listener.onClose();
                }
                return Unit.INSTANCE;
            }
        });

        mViewBinding.rcvListNowPlaying.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false));
        mViewBinding.rcvListNowPlaying.setAdapter(getMListNowPlayingAdapter());

        // The drag/swipe callback wraps the same adapter that the list shows, so gestures the
        // helper detects act on the displayed items.
        mItemTouchCallback = new SongDragSwipeCallback(getMListNowPlayingAdapter());
        mItemTouchHelper = new ItemTouchHelper(mItemTouchCallback);
        mItemTouchHelper.attachToRecyclerView(mViewBinding.rcvListNowPlaying);

        getMListNowPlayingAdapter().onItemClick = new Function2<Integer, Song, Unit>() {
            @Override
            public Unit invoke(Integer position, Song item) {
                Intrinsics.checkNotNullParameter(item, "item");
                OnOptionMenuClickListener listener = getOnOptionMenuClick();
                if (listener != null) {
                    listener.onNowPlayingItemClick(item);
                }
                return Unit.INSTANCE;
            }
        };

        getMListNowPlayingAdapter().moveListener = new Function3<Integer, Integer, ArrayList<Song>, Unit>() {
            @Override
            public Unit invoke(Integer from, Integer to, ArrayList<Song> songs) {
                int fromPos = from;
                int toPos = to;
                Intrinsics.checkNotNullParameter(songs, "songs");
                OnOptionMenuClickListener listener = getOnOptionMenuClick();
                if (listener != null) {
                    listener.onSongMoved(fromPos, toPos, songs);
                }
                return Unit.INSTANCE;
            }
        };

        // The adapter's list is checked when the swipe is reported; if it is empty the host gets
        // onNowPlayingEmpty instead of onSongSwiped, so only one of the two fires per swipe.
        getMListNowPlayingAdapter().swipeListener = new Function1<Song, Unit>() {
            @Override
            public Unit invoke(Song song) {
                Intrinsics.checkNotNullParameter(song, "song");
                if (getMListNowPlayingAdapter().items.isEmpty()) {
                    OnOptionMenuClickListener listener = getOnOptionMenuClick();
                    if (listener != null) {
                        listener.onNowPlayingEmpty();
                    }
                } else {
                    OnOptionMenuClickListener listener = getOnOptionMenuClick();
                    if (listener != null) {
                        listener.onSongSwiped(song);
                    }
                }
                return Unit.INSTANCE;
            }
        };

        ViewUtils.setOnClickAction(mViewBinding.ivAlarm, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View vw) {
                Intrinsics.checkNotNullParameter(vw, "it");
                OnOptionMenuClickListener listener = getOnOptionMenuClick();
                if (listener != null) {
                    listener.onAlarmClick();
                }
                return Unit.INSTANCE;
            }
        });

        ViewUtils.setOnClickAction(mViewBinding.ivMore, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View vw) {
                Intrinsics.checkNotNullParameter(vw, "it");
                OnOptionMenuClickListener listener = getOnOptionMenuClick();
                if (listener != null) {
                    listener.onMoreClick();
                }
                return Unit.INSTANCE;
            }
        });

        // Lets the adapter call onViewHolderAction on this view, which starts a drag through
        // mItemTouchHelper.
        getMListNowPlayingAdapter().touchDragHandler = this;
        getMListNowPlayingAdapter().modeChangeListener = new Function1<EventMode, Unit>() {
            @Override
            public Unit invoke(EventMode eventMode) {
                Intrinsics.checkNotNullParameter(eventMode, "mode");
                // Rows can be swiped away only in SINGLE mode, so rows can't be removed by swiping
                // during multi-select.
                mItemTouchCallback.swipeEnabled = eventMode == EventMode.SINGLE;
                OnOptionMenuClickListener listener = getOnOptionMenuClick();
                if (listener != null) {
                    listener.onModeChanged(eventMode);
                }
                LinearLayoutCompat actionBarMulti = getMViewBinding().actionBarMulti;
                Intrinsics.checkNotNullExpressionValue(actionBarMulti, "mViewBinding.actionBarMulti");
                ViewUtils.setVisibleOrGone(actionBarMulti, eventMode == EventMode.MULTI, 0, 2);
                LinearLayoutCompat lnOptionWhenMulti = getMViewBinding().lnOptionWhenMulti;
                Intrinsics.checkNotNullExpressionValue(lnOptionWhenMulti, "mViewBinding.lnOptionWhenMulti");
                ViewUtils.setVisibleOrGone(lnOptionWhenMulti, eventMode == EventMode.MULTI, 0, 2);
                LinearLayoutCompat actionBar = getMViewBinding().actionBar;
                Intrinsics.checkNotNullExpressionValue(actionBar, "mViewBinding.actionBar");
                // In MULTI mode the normal bar is made INVISIBLE rather than gone, so it keeps its
                // layout space while the multi-select bars show.
                ViewUtils.setVisibilityOr(actionBar, eventMode != EventMode.MULTI, View.INVISIBLE);
                return Unit.INSTANCE;
            }
        };

        // Toggles between all selected and none selected. Example: with 3 songs and 2 selected,
        // isAllSelected is false, so only the third is selected and only its row is notified. The
        // payload asks for a partial rebind. Null entries are skipped but still count toward the
        // index.
        ViewUtils.setOnClickAction(mViewBinding.cbSelectAll, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View vw) {
                Intrinsics.checkNotNullParameter(vw, "it");
                NowPlayingAdapter adapter = getMListNowPlayingAdapter();
                boolean isAllSelected = adapter.isAllSelected();
                if (isAllSelected) {
                    int index = 0;
                    for (Song song : adapter.items) {
                        if (song != null && song.selected) {
                            song.selected = false;
                            adapter.notifyItemChanged(index, Unit.INSTANCE);
                        }
                        index++;
                    }
                } else {
                    int index = 0;
                    for (Song song : adapter.items) {
                        if (song != null && !song.selected) {
                            song.selected = true;
                            adapter.notifyItemChanged(index, Unit.INSTANCE);
                        }
                        index++;
                    }
                }
                // Report the new selection to the adapter's selection listener
                Function1 selectionListener = adapter.selectionChangeListener;
                if (selectionListener != null) {
                    ArrayList<Song> selectedSongs = new ArrayList<>();
                    for (Song song : adapter.items) {
                        if (song != null && song.selected) {
                            selectedSongs.add(song);
                        }
                    }
                    selectionListener.invoke(CollectionsKt.toList(selectedSongs));
                }
                return Unit.INSTANCE;
            }
        });
        // The delete, download and add-to-playlist buttons are enabled only while at least one
        // song is selected. The select-all control's selected state follows isAllSelected after
        // each change.
        getMListNowPlayingAdapter().selectionChangeListener = new Function1<List<? extends Song>, Unit>() {
            @Override
            public Unit invoke(List<? extends Song> list) {
                Intrinsics.checkNotNullParameter(list, "it");
                boolean hasSelection = !list.isEmpty();
                mViewBinding.tvDelete.setEnabled(hasSelection);
                mViewBinding.tvDownload.setEnabled(hasSelection);
                mViewBinding.tvAddToPlaylist.setEnabled(hasSelection);

                boolean isAllSelected = getMListNowPlayingAdapter().isAllSelected();
                mViewBinding.cbSelectAll.setSelected(isAllSelected);
                return Unit.INSTANCE;
            }
        };

        ViewUtils.setOnClickAction(mViewBinding.tvBackSingleMode, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View vw) {
                Intrinsics.checkNotNullParameter(vw, "it");
                getMListNowPlayingAdapter().setSelectMode(EventMode.SINGLE);
                return Unit.INSTANCE;
            }
        });

        ViewUtils.setOnClickAction(mViewBinding.tvDelete, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View vw) {
                Intrinsics.checkNotNullParameter(vw, "it");
                // The selection is copied first, so the loop removes from adapter.items while it
                // iterates a separate list.
                ArrayList<Song> listSelected = new ArrayList<>(getMListNowPlayingAdapter().getSelectedItems());
                for (Song song : listSelected) {
                    getMListNowPlayingAdapter().items.remove(song);
                }
                getMListNowPlayingAdapter().setSelectMode(EventMode.SINGLE);

                // After deletion empties the queue, the host gets onNowPlayingEmpty and is not
                // told which songs were removed; otherwise it gets onDeleteSongs with the removed
                // songs.
                if (getMListNowPlayingAdapter().items.isEmpty()) {
                    OnOptionMenuClickListener listener = getOnOptionMenuClick();
                    if (listener != null) {
                        listener.onNowPlayingEmpty();
                    }
                } else {
                    OnOptionMenuClickListener listener = getOnOptionMenuClick();
                    if (listener != null) {
                        listener.onDeleteSongs(listSelected);
                    }
                }
                return Unit.INSTANCE;
            }
        });

        ViewUtils.setOnClickAction(mViewBinding.tvAddToPlaylist, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View vw) {
                Intrinsics.checkNotNullParameter(vw, "it");
                // The selection is copied, so the host receives a list that is apart from the
                // adapter's later selection changes.
                ArrayList<Song> selectedSongs = new ArrayList<>(getMListNowPlayingAdapter().getSelectedItems());
                OnOptionMenuClickListener listener = getOnOptionMenuClick();
                if (listener != null) {
                    listener.onAddToPlaylistClick(selectedSongs);
                }
                return Unit.INSTANCE;
            }
        });

        ViewUtils.setOnClickAction(mViewBinding.tvDownload, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View vw) {
                Intrinsics.checkNotNullParameter(vw, "it");
                ArrayList<Song> selectedSongs = new ArrayList<>(getMListNowPlayingAdapter().getSelectedItems());
                OnOptionMenuClickListener listener = getOnOptionMenuClick();
                if (listener != null) {
                    listener.onDownloadClick(selectedSongs);
                }
                return Unit.INSTANCE;
            }
        });

        mOnCheckedChangeListener = new AutoPlayCheckListener(this);

        // Sets the switch from stored preferences once the listener exists.
        updateAutoPlaySwitch();
    }

    /**
     * Returning true consumes every touch that reaches this view and is not handled by a child, so
     * touches don't pass through to views behind the panel.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    @Override
    public void onViewHolderAction(RecyclerView.ViewHolder viewHolder) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        // Hands the holder to ItemTouchHelper, which then drives the move through
        // mItemTouchCallback and the adapter's moveListener.
        mItemTouchHelper.startDrag(viewHolder);
    }

    /**
     * Returns true when the adapter is already in SINGLE mode. Otherwise it switches the mode and
     * returns false, so the caller can tell whether this call changed anything.
     */
    public final boolean switchToSingleMode() {
        boolean switched;
        if (getMListNowPlayingAdapter().selectMode == EventMode.SINGLE) {
            switched = true;
        } else {
            getMListNowPlayingAdapter().setSelectMode(EventMode.SINGLE);
            switched = false;
        }
        return switched;
    }

    public final void enterMultiMode() {
        getMListNowPlayingAdapter().setSelectMode(EventMode.MULTI);
    }

    public final void enterSingleMode() {
        getMListNowPlayingAdapter().setSelectMode(EventMode.SINGLE);
    }

    public final void updateAutoPlaySwitch() {
        // The listener is detached before setChecked so the programmatic update does not fire
        // AutoPlayCheckListener; the next line reattaches it.
        mViewBinding.switchAutoPlay.setOnCheckedChangeListener(null);
        AppPrefs prefs = AppPrefs.instance;
        // The switch is checked only when auto-play is on and repeat mode is REPEAT_NONE. For
        // example, auto-play on with any other repeat mode shows the switch off.
        mViewBinding.switchAutoPlay.setChecked(prefs.isAutoPlay() &&
                (prefs.getRepeatMode() == AppPrefs.RepeatMode.REPEAT_NONE));
        mViewBinding.switchAutoPlay.setOnCheckedChangeListener(mOnCheckedChangeListener);
    }

    public final ViewListNowPlayingBinding getMViewBinding() {
        return mViewBinding;
    }

    public final OnOptionMenuClickListener getOnOptionMenuClick() {
        return onOptionMenuClick;
    }

    /**
     * Refreshes only the affected rows when the current track or its playing state changes.
     * Example: old id 5 at index 2 and new id 9 at index 4 cause rows 2 and 4 to be rebound. If
     * the id stays the same and only the playing state changes, both searches find the same row.
     */
    public final void updateNowPlaying(NowPlayingState mediaWrap) {
        Intrinsics.checkNotNullParameter(mediaWrap, "mediaWrap");
        NowPlayingAdapter adapter = getMListNowPlayingAdapter();
        Long id = mediaWrap.mediaMetadata.getLong("android.media.metadata.METADATA_KEY_NOWPLAYING_ID");
        int state = mediaWrap.playbackState.getState();
        // States 6 and 3 both count as playing
        boolean isPlaying = state == PlaybackStateCompat.STATE_BUFFERING || state == PlaybackStateCompat.STATE_PLAYING;
        // Nothing happens when both the track id and the playing flag match what the adapter
        // already shows.
        if (!Intrinsics.areEqual(adapter.selectedItemId, id) || isPlaying != adapter.waveActive) {
            // The old row must be found while selectedItemId still holds the previous id, before
            // it is overwritten below. An index of -1 means no row matched, and no notify is sent.
            int oldIndex = -1;
            int index = 0;
            for (Song song : adapter.items) {
                if (Intrinsics.areEqual(song == null ? null : Long.valueOf(song.nowPlayingId), adapter.selectedItemId)) {
                    oldIndex = index;
                    break;
                }
                index++;
            }
            adapter.selectedItemId = id;
            if (oldIndex >= 0) {
                adapter.notifyItemChanged(oldIndex);
            }
            // Set before the new row is rebound, so that row draws with the current playing state.
            adapter.waveActive = isPlaying;
            int newIndex = -1;
            index = 0;
            for (Song song : adapter.items) {
                if (Intrinsics.areEqual(song == null ? null : Long.valueOf(song.nowPlayingId), adapter.selectedItemId)) {
                    newIndex = index;
                    break;
                }
                index++;
            }
            adapter.selectedItemId = id;
            if (newIndex >= 0) {
                adapter.notifyItemChanged(newIndex);
            }
        }
    }

    /**
     * Returns the first queue song whose nowPlayingId equals the adapter's selectedItemId, or null
     * when none matches or the list is empty; null entries are skipped.
     */
    public final Song getSongSelected() {
        NowPlayingAdapter adapter = getMListNowPlayingAdapter();
        Song item = null;
        for (Song song : adapter.items) {
            Long id = song == null ? null : Long.valueOf(song.nowPlayingId);
            if (Intrinsics.areEqual(id, adapter.selectedItemId)) {
                item = song;
                break;
            }
        }
        return item;
    }

    public final void setNowPlayingSongs(List<Song> songs) {
        Intrinsics.checkNotNullParameter(songs, "songs");
        getMListNowPlayingAdapter().replaceItems(songs);
    }

    /**
     * The spacer, the suggestion title and the auto-play switch are shown only when there is at
     * least one recommendation.
     */
    public final void setRecommendSongs(List<RecommendSong> songs) {
        Intrinsics.checkNotNullParameter(songs, "songs");
        getMRecommendAdapter().replaceItems(songs);

        View spaceSuggestions = mViewBinding.spaceSuggestions;
        Intrinsics.checkNotNullExpressionValue(spaceSuggestions, "mViewBinding.spaceSuggestions");
        ViewUtils.setVisibleOrGone(spaceSuggestions, !songs.isEmpty(), 0, 2);

        TextView tvSuggestion = mViewBinding.tvSuggestion;
        Intrinsics.checkNotNullExpressionValue(tvSuggestion, "mViewBinding.tvSuggestion");
        ViewUtils.setVisibleOrGone(tvSuggestion, !songs.isEmpty(), 0, 2);

        SwitchMaterial switchAutoPlay = mViewBinding.switchAutoPlay;
        Intrinsics.checkNotNullExpressionValue(switchAutoPlay, "mViewBinding.switchAutoPlay");
        ViewUtils.setVisibleOrGone(switchAutoPlay, !songs.isEmpty(), 0, 2);
    }

    /**
     * Can be called at any time, since the callbacks read the field on each event rather than
     * capturing it.
     */
    public final void setOnOptionMenuClick(OnOptionMenuClickListener listener) {
        onOptionMenuClick = listener;
    }

    /**
     * Receives every action the view reports to its host; all calls come from the callbacks wired
     * in the constructor.
     */
    public interface OnOptionMenuClickListener {

        void onRecommendItemClick(Song song);

        void onNowPlayingItemClick(Song song);

        void onRecommendChildClick(Song song);

        void onSongSwiped(Song song);

        void onNowPlayingEmpty();

        void onModeChanged(EventMode mode);

        /**
         * fromPos and toPos are the adapter positions reported by its moveListener, with the
         * adapter's song list passed along.
         */
        void onSongMoved(int fromPos, int toPos, ArrayList<Song> songs);

        void onAddToPlaylistClick(ArrayList<Song> songs);

        void onDeleteSongs(List<Song> songs);

        void onDownloadClick(List<Song> songs);

        void onMoreClick();

        void onOptionChanged();

        void onAlarmClick();

        void onClose();
    }

}
