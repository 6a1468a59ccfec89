/*
 * Shows the listening history as a searchable song list, with a mini player and a banner ad. When
 * the views are set up, a SongAdapter is attached to the RecyclerView, a skeleton placeholder is
 * shown, history loading starts on an IO coroutine, and the view model's searchResults is observed
 * through HistoryStateObserver, which also receives the skeleton. Search text is debounced,
 * filtered against the view model's song list and posted to that same searchResults. Tapping a row
 * plays the song, and tapping its option button opens an options dialog.
 */
package com.app.music.uidisplay.uihistory;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.app.music.uidisplay.TYBasePlayerViewModel;
import com.app.music.widget.ExtendedEditText;
import com.app.music.widget.LVSquareHorizontalImageView;
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;
import app.music.media.library.Song;
import app.music.media.library.Song;
import app.music.core.data.resource.Resource;
import ui.binding.ActivityHistoryBinding;
import brivatro.dialog.BrivaTroDialog;
import app.alarm.SongAdapter;
import app.ui.player.BasePlayerActivity;
import app.history.HistoryStateObserver;
import app.history.LoadHistoryCoroutineKt;
import app.history.SongActionListener;
import app.music.utils.extensions.CoroutineExtensionKt;

import app.util.ViewUtils;
import kotlin.ResultKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import java.util.ArrayList;

import nemxinh.music.R;

public final class LVHistoryActivity extends BasePlayerActivity {

    /**
     * No thread-safety lock is used, so this must only be read on the main thread. The first read
     * asks Koin for an LVHistoryViewModel owned by this activity.
     */
    public final Lazy viewModelLazy = LazyKt.lazy(
            LazyThreadSafetyMode.NONE,
            new ViewModelCreator(
                    this,
                    null, // qualifier
                    null, // extrasProducer
                    new ActivityScopeProvider(this),
                    null  // parametersProducer
            )
    );

    /**
     * The adapter is created once, and the RecyclerView, the skeleton screen and both click
     * listeners share that same instance.
     */
    public final Lazy adapterLazy = LazyKt.lazy(HistoryAdapterFactory.INSTANCE);
    public final Lazy adManagerLazy = LazyKt.lazy(AdManagerFactory.INSTANCE);

    @Override
    public boolean hasMiniPlayer() {
        return true;
    }

    @Override
    public TYBasePlayerViewModel getViewModel() {
        // The base player activity works through this value, so player actions and the history
        // list use one view-model instance.
        return getHistoryViewModel();
    }

    @Override
    public FrameLayout getPlayerContainer() {
        // The null check fails fast if the inflated layout has no framePlayer.
        FrameLayout framePlayer = ((ActivityHistoryBinding) getBinding()).framePlayer;
        Intrinsics.checkNotNullExpressionValue(framePlayer, "mViewBinding.framePlayer");
        return framePlayer;
    }

    @Override
    public void onSongDownloaded(app.media.db.entity.Song song) {
        // The downloaded song is only null-checked; the whole history is reloaded rather than
        // updating one entry.
        Intrinsics.checkNotNullParameter(song, "song");

        LVHistoryViewModel viewModel = getHistoryViewModel();
        // The reload runs on an IO coroutine, off the main thread.
        CoroutineExtensionKt.launchIO((scope, continuation) -> LoadHistoryCoroutineKt.loadAllSongInHistory(viewModel, continuation));
    }

    public final SongAdapter getSongAdapter() {
        return (SongAdapter) adapterLazy.getValue();
    }

    public final LVHistoryViewModel getHistoryViewModel() {
        return (LVHistoryViewModel) viewModelLazy.getValue();
    }

    @Override
    public FrameLayout getAdContainer() {
        return ((ActivityHistoryBinding) getBinding()).frameAds;
    }

    @Override
    public boolean hasBannerAd() {
        return true;
    }

    @Override
    public void init() {
        // Empty init
    }

    @Override
    public void initView() {
        super.initView();

        // The ad frame is registered here, and getAdContainer also returns it.
        setAdContainer(((ActivityHistoryBinding) getBinding()).frameAds);

        AppCompatImageView backButton = ((ActivityHistoryBinding) getBinding()).ivBack;
        Intrinsics.checkNotNullExpressionValue(backButton, "mViewBinding.ivBack");

        ViewUtils.setOnClickAction(backButton, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View view) {
                Intrinsics.checkNotNullParameter(view, "it");
                finish();
                return Unit.INSTANCE;
            }
        });

        RecyclerView recyclerView = ((ActivityHistoryBinding) getBinding()).rcvSongs;
        // The list is vertical and not reversed, so the first item is at the top.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(getSongAdapter());

        // The placeholder is shown over the list at once. It is passed to HistoryStateObserver
        // along with this activity, so the observer can act on it when results arrive.
        RecyclerViewSkeletonScreen skeletonHandler = new RecyclerViewSkeletonScreen.Builder(((ActivityHistoryBinding) getBinding()).rcvSongs)
                .adapter(getSongAdapter())
                .load(R.layout.item_skeleton_search)
                .show();

        LVHistoryViewModel viewModel = getHistoryViewModel();
        CoroutineExtensionKt.launchIO((scope, continuation) -> LoadHistoryCoroutineKt.loadAllSongInHistory(viewModel, continuation));

        // This activity is the lifecycle owner, so delivery stops when it is destroyed. The
        // filtered lists posted by the search handler below arrive here too.
        viewModel.searchResults.observe(this, new HistoryStateObserver(this, skeletonHandler));

        // Song click listener
        getSongAdapter().onItemClick = new Function2<Integer, Song, Unit>() {
            @Override
            public Unit invoke(Integer integer, Song model) {
                Intrinsics.checkNotNullParameter(model, "item");
                // The position argument is ignored; the tapped song is handed to the view model to
                // play as new media.
                getHistoryViewModel().playNewMedia(model);
                return Unit.INSTANCE;
            }
        };

        // Song options listener
        getSongAdapter().onChildClick = new Function3<View, Integer, Song, Unit>() {
            @Override
            public Unit invoke(View view, Integer index, Song songModel) {
                // The clicked view and the index are not used; only the song matters.
                Intrinsics.checkNotNullParameter(view, "$noName_0");
                Intrinsics.checkNotNullParameter(songModel, "item");

                // The FROM_HISTORY tag tells the dialog where it was opened from.
                // SongActionListener gets the activity, the dialog and the song so it can handle
                // the chosen action.
                BrivaTroDialog dialog = BrivaTroDialog.factory.newInstance(songModel, "FROM_HISTORY");
                dialog.listener = new SongActionListener(LVHistoryActivity.this, dialog, songModel);
                dialog.show(getSupportFragmentManager(), "Option");

                return Unit.INSTANCE;
            }
        };

        // Search logic
        ExtendedEditText searchEditText = ((ActivityHistoryBinding) getBinding()).edtSearch;
        Intrinsics.checkNotNullExpressionValue(searchEditText, "mViewBinding.edtSearch");

        // Debounce waits until the text has been unchanged for 200 ms. If "rock" is typed quickly,
        // only "rock" is filtered, not "r", "ro" and "roc".
        Flow debouncedFlow = FlowKt.debounce(
                ViewUtils.textChangesFlow(searchEditText),
                200L
        );

        // A suspend lambda run for each debounced text value. It filters synchronously and posts
        // the result without ever suspending.
        final class SearchQueryHandler extends SuspendLambda implements Function2<Object, Object, Object> {
            public Object query;

            public SearchQueryHandler(Continuation<? super SearchQueryHandler> completion) {
                super(2, (Continuation) completion);
            }

            @Override
            public Object invoke(Object value, Object completion) {
                // Each value gets its own handler instance, so the query field of the instance
                // given to onEach is never overwritten.
                SearchQueryHandler handler = new SearchQueryHandler((Continuation) completion);
                handler.query = value;
                Unit unit = Unit.INSTANCE;
                handler.invokeSuspend(unit);
                return unit;
            }

            @Override
            public final Object invokeSuspend(Object result) {
                // Rethrows if the resumed result carries a failure, as the coroutine state machine
                // requires.
                ResultKt.throwOnFailure(result);
                CharSequence text = (CharSequence) this.query;
                LVHistoryViewModel historyViewModel = getHistoryViewModel();
                String query = String.valueOf(text);
                ArrayList<Song> filtered;
                // A query that is empty or only whitespace shows the full list. That list is the
                // view model's own songs object, not a copy.
                if (StringsKt.isBlank(query)) {
                    filtered = historyViewModel.songs;
                } else {
                    // Keeps the songs whose title or artist contains the query
                    filtered = new ArrayList<>();
                    // Matching is a case-insensitive substring test, and the artist is checked
                    // only when the title does not match. For example, the query "BEAT" becomes
                    // "beat", which matches the title "Beat It" directly, or the artist "The
                    // Beatles" when the title fails.
                    for (Song item : historyViewModel.songs) {
                        String title = item.title.toLowerCase();
                        Intrinsics.checkNotNullExpressionValue(title, "this as java.lang.String).toLowerCase()");
                        String lowerQuery = query.toLowerCase();
                        Intrinsics.checkNotNullExpressionValue(lowerQuery, "this as java.lang.String).toLowerCase()");
                        boolean matches = false;
                        if (!StringsKt.contains(title, lowerQuery, false)) {
                            String artist = item.artist.toLowerCase();
                            Intrinsics.checkNotNullExpressionValue(artist, "this as java.lang.String).toLowerCase()");
                            String artistQuery = query.toLowerCase();
                            Intrinsics.checkNotNullExpressionValue(artistQuery, "this as java.lang.String).toLowerCase()");
                            if (StringsKt.contains(artist, artistQuery, false)) {
                                matches = true;
                            }
                        } else {
                            matches = true;
                        }
                        if (matches) {
                            filtered.add(item);
                        }
                    }
                }
                // postValue hands the list to observers on the main thread, and each new search
                // replaces whatever the list last showed.
                historyViewModel.searchResults.postValue(Resource.Companion.success(filtered));
                return Unit.INSTANCE;
            }

            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                SearchQueryHandler handler = new SearchQueryHandler((Continuation) completion);
                handler.query = value;
                return (Continuation<Unit>) (Continuation) handler;
            }
        }

        // This instance is never run itself. onEach calls its invoke for each value, and invoke
        // creates a new handler for that query.
        SearchQueryHandler queryProcessor = new SearchQueryHandler(null);
        // Collection runs in the activity's lifecycle scope, so it is cancelled when the activity
        // is destroyed.
        FlowKt.launchIn(
                FlowKt.onEach(debouncedFlow, queryProcessor),
                LifecycleOwnerKt.getLifecycleScope(this)
        );

        LVSquareHorizontalImageView clearButton = ((ActivityHistoryBinding) getBinding()).ivClear;
        Intrinsics.checkNotNullExpressionValue(clearButton, "mViewBinding.ivClear");

        ViewUtils.setOnClickAction(clearButton, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View view) {
                Intrinsics.checkNotNullParameter(view, "it");
                ExtendedEditText editText = ((ActivityHistoryBinding) getBinding()).edtSearch;
                Intrinsics.checkNotNullExpressionValue(editText, "mViewBinding.edtSearch");
                // If clearing fires the text-change flow, the blank query that follows restores
                // the full history list.
                ViewUtils.clearText(editText);
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public AppCompatImageView getBackgroundView() {
        // The background image and the layer over it are supplied to the base player activity
        // through these two getters.
        return ((ActivityHistoryBinding) getBinding()).ivBackground;
    }

    @Override
    public AppCompatImageView getOverlayView() {
        return ((ActivityHistoryBinding) getBinding()).ivBackgroundForeground;
    }

    @Override
    public ViewBinding inflateBinding(LayoutInflater inflater) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        // Every getBinding cast above relies on this method returning an ActivityHistoryBinding.
        ActivityHistoryBinding inflatedBinding = ActivityHistoryBinding.inflate(inflater);

        Intrinsics.checkNotNullExpressionValue(inflatedBinding, "inflate(inflater)");

        return inflatedBinding;
    }

    @Override
    public int getLayoutId() {
        // This is the same layout that the binding above inflates.
        return R.layout.activity_history;
    }
}
