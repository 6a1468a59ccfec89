/*
 * Screen for adding songs to a playlist whose id and name arrive as intent extras. init obtains
 * the view model. initView builds a two-page ViewPager2 of online and device song fragments, each
 * given the playlist id, and links it to the tab layout. It also wires the search field and the
 * clear, back and save buttons. Search text is debounced and posted to the view model's query
 * LiveData by SearchQueryHandler, which reads the view model set by init, so init must have run
 * before the first debounced text arrives. inflateBinding builds the view binding by hand and
 * throws if any required view is missing.
 */
package com.app.music.uidisplay.uiaddsongtoplaylist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import kotlinx.coroutines.flow.FlowKt;
import app.util.ViewUtils;
import app.music.core.databinding.ActivityAddSongToPlaylistBinding;
import app.music.uidisplay.uiaddsongtoplaylist.pages.PlaylistPagerAdapter;
import app.music.uidisplay.uiaddsongtoplaylist.pages.PlaylistTabConfigurator;
import app.music.addsongtoplaylist.offline.OfflineSongsFragment;
import app.playlist.online.AddSongOnlineFragment;
import app.ui.player.ThemedBindingActivity;
import app.ui.songfragment.BaseBindingFragment;

import com.app.music.widget.ExtendedEditText;
import com.app.music.widget.LVSquareHorizontalImageView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.Objects;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.Flow;
import kotlin.ResultKt;

public final class AddSongToPlaylistActivity extends ThemedBindingActivity {

    public static final AddSongToPlaylistActivity.Companion companion = new AddSongToPlaylistActivity.Companion(null);
    /**
     * Playlist id handed to both pages; stays -1 when the intent carries no EXTRA_PLAYLIST_ID, the
     * same default initView uses.
     */
    public int playlistId;

    /**
     * Assigned in init and read by SearchQueryHandler, which throws if it is still unset.
     */
    public AddSongToPlaylistViewModel viewModel;
    /**
     * Assigned in initView before the pager receives it; the null check further down throws if
     * that order changes.
     */
    public PlaylistPagerAdapter pagerAdapter;

    public AddSongToPlaylistActivity() {
        this.playlistId = -1;
    }

    @Override
    public void init() {
        // A ViewModelProvider scoped to this activity returns the same instance across
        // configuration changes, so a query posted earlier survives recreation.
        ViewModel viewModel = (new ViewModelProvider(this)).get(AddSongToPlaylistViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(this).\u2026istViewModel::class.java)");
        this.viewModel = (AddSongToPlaylistViewModel) viewModel;
    }

    @Override
    public void initView() {
        // Read here rather than in the constructor because the intent is available only once the
        // activity is created; the constructor's -1 holds until then.
        this.playlistId = this.getIntent().getIntExtra("EXTRA_PLAYLIST_ID", -1);
        TextView titleView = ((ActivityAddSongToPlaylistBinding) this.getBinding()).tvTitle;
        String title = this.getIntent().getStringExtra("EXTRA_PLAYLIST_NAME");
        // A missing name shows an empty title rather than null.
        titleView.setText(title == null ? "" : title);
        FragmentManager fm = this.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fm, "supportFragmentManager");
        Lifecycle lf = this.getLifecycle();
        Intrinsics.checkNotNullExpressionValue(lf, "lifecycle");
        PlaylistPagerAdapter newAdapter = new PlaylistPagerAdapter(fm, lf);
        this.pagerAdapter = newAdapter;

        // Page order fixes tab order: index 0 is the online fragment and index 1 the device
        // fragment.
        BaseBindingFragment[] pages = new BaseBindingFragment[2];
        AddSongOnlineFragment.Companion onlineCompanion = AddSongOnlineFragment.Companion;
        int onlinePlaylistId = this.playlistId;
        Objects.requireNonNull(onlineCompanion);
        AddSongOnlineFragment onlineFragment = new AddSongOnlineFragment();
        Bundle onlineArgs = new Bundle();
        // Both fragments get the playlist id under the same ARG_PLAYLIST_ID key.
        onlineArgs.putInt("ARG_PLAYLIST_ID", onlinePlaylistId);
        onlineFragment.setArguments(onlineArgs);
        pages[0] = onlineFragment;
        OfflineSongsFragment.Companion offlineCompanion = OfflineSongsFragment.companion;
        int offlinePlaylistId = this.playlistId;
        Objects.requireNonNull(offlineCompanion);
        OfflineSongsFragment offlineFragment = new OfflineSongsFragment();
        Bundle offlineArgs = new Bundle();
        offlineArgs.putInt("ARG_PLAYLIST_ID", offlinePlaylistId);
        offlineFragment.setArguments(offlineArgs);
        pages[1] = offlineFragment;
        // arrayListOf copies the two pages into a mutable list that is appended to the adapter's
        // own fragments list.
        ArrayList fragmentList = CollectionsKt.arrayListOf(pages);
        Intrinsics.checkNotNullParameter(fragmentList, "fragments");
        newAdapter.fragments.addAll(fragmentList);
        newAdapter.notifyItemInserted(newAdapter.fragments.size() - 1);

        ViewPager2 viewPager = ((ActivityAddSongToPlaylistBinding) this.getBinding()).vpSongs;
        PlaylistPagerAdapter adapter = this.pagerAdapter;
        // Throws an uninitialized-property error if pagerAdapter is null; after the assignment
        // above it is always set.
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAddSongFragmentViewAdapter");
            throw null;
        }

        viewPager.setAdapter(adapter);

        // Titles follow page order, online first and device second.
        ArrayList tabTitles = CollectionsKt.arrayListOf(new String[]{this.getString(nemxinh.music.R.string.tab_online),
                this.getString(nemxinh.music.R.string.tab_device)});

        TabLayoutMediator mediator = new TabLayoutMediator(((ActivityAddSongToPlaylistBinding) this.getBinding()).tabLayout,
                ((ActivityAddSongToPlaylistBinding) this.getBinding()).vpSongs,
                new PlaylistTabConfigurator(tabTitles, this));

        // TabLayoutMediator.attach requires the pager to already have an adapter, so it must
        // follow setAdapter.
        mediator.attach();

        ExtendedEditText searchField = ((ActivityAddSongToPlaylistBinding) this.getBinding()).edtSearch;
        Intrinsics.checkNotNullExpressionValue(searchField, "mViewBinding.edtSearch");
        // debounce passes a text on only after 200 ms without a newer change, so typing "abc"
        // quickly yields one query, "abc", instead of three.
        Flow queryFlow = FlowKt.debounce(ViewUtils.textChangesFlow(searchField), 200L);
        SearchQueryHandler queryHandler = new SearchQueryHandler(null);
        // Collection runs in the activity's lifecycle scope and is cancelled when the activity is
        // destroyed.
        FlowKt.launchIn(FlowKt.onEach(queryFlow, queryHandler),
                LifecycleOwnerKt.getLifecycleScope(this));

        LVSquareHorizontalImageView clearButton = ((ActivityAddSongToPlaylistBinding) this.getBinding()).ivClear;
        Intrinsics.checkNotNullExpressionValue(clearButton, "mViewBinding.ivClear");
        ViewUtils.setOnClick(clearButton, new Function1() {
            public Object invoke(Object view) {
                invoke((View) view);
                return Unit.INSTANCE;
            }


            // The clear button clears the search text and hides the keyboard.
            public final void invoke(View it) {
                Intrinsics.checkNotNullParameter(it, "it");


                ExtendedEditText editText = ((ActivityAddSongToPlaylistBinding) AddSongToPlaylistActivity.this.getBinding()).edtSearch;
                Intrinsics.checkNotNullExpressionValue(editText, "mViewBinding.edtSearch");
                ViewUtils.clearText(editText);
                ViewUtils.hideKeyboard(editText);
            }
        });
        AppCompatImageView backButton = ((ActivityAddSongToPlaylistBinding) this.getBinding()).ivBack;
        Intrinsics.checkNotNullExpressionValue(backButton, "mViewBinding.ivBack");
        ViewUtils.setOnClick(backButton, new Function1() {
            public Object invoke(Object view) {
                invoke((View) view);
                return Unit.INSTANCE;
            }


            public final void invoke(View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // Back closes the screen; the result was already set to RESULT_OK at the end of
                // initView.
                AddSongToPlaylistActivity.this.finish();
            }


        });

        TextView saveButton = ((ActivityAddSongToPlaylistBinding) this.getBinding()).tvSave;
        Intrinsics.checkNotNullExpressionValue(saveButton, "mViewBinding.tvSave");
        ViewUtils.setOnClick(saveButton, new Function1() {
            public Object invoke(Object view) {
                invoke((View) view);
                return Unit.INSTANCE;
            }


            public final void invoke(View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // Save finishes exactly as back does, returning the same RESULT_OK.
                AddSongToPlaylistActivity.this.finish();
            }
        });
        // Setting the result here, before any button is pressed, means every finish through back
        // or save reports RESULT_OK to the caller.
        this.setResult(RESULT_OK);
    }

    @Override
    public ViewBinding inflateBinding(LayoutInflater inflater) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated without a parent; the root view is cast to FrameLayout when the binding is
        // built, so the layout's root must be one.
        View root = inflater.inflate(nemxinh.music.R.layout.activity_add_song_to_playlist, null, false);
        // Tracks the id of the view being looked up, for the error message if it is missing.
        int missingId = nemxinh.music.R.id.actionBar;
        // Each lookup nests inside the previous success, and missingId is advanced just before
        // each lookup, so the first absent view decides the error message.
        LinearLayoutCompat actionBar = (LinearLayoutCompat) root.findViewById(nemxinh.music.R.id.actionBar);
        if (actionBar != null) {
            missingId = nemxinh.music.R.id.edtSearch;
            ExtendedEditText edtSearch = (ExtendedEditText) root.findViewById(nemxinh.music.R.id.edtSearch);
            if (edtSearch != null) {
                missingId = nemxinh.music.R.id.framePlayer;
                FrameLayout framePlayer = (FrameLayout) root.findViewById(nemxinh.music.R.id.framePlayer);
                if (framePlayer != null) {
                    missingId = nemxinh.music.R.id.ivBack;
                    AppCompatImageView ivBack = (AppCompatImageView) root.findViewById(nemxinh.music.R.id.ivBack);
                    if (ivBack != null) {
                        missingId = nemxinh.music.R.id.ivBackground;
                        AppCompatImageView ivBackground = (AppCompatImageView) root.findViewById(nemxinh.music.R.id.ivBackground);
                        if (ivBackground != null) {
                            missingId = nemxinh.music.R.id.ivBackgroundForeground;
                            AppCompatImageView ivBackgroundForeground = (AppCompatImageView) root.findViewById(nemxinh.music.R.id.ivBackgroundForeground);
                            if (ivBackgroundForeground != null) {
                                missingId = nemxinh.music.R.id.ivClear;
                                LVSquareHorizontalImageView ivClear = (LVSquareHorizontalImageView) root.findViewById(nemxinh.music.R.id.ivClear);
                                if (ivClear != null) {
                                    missingId = nemxinh.music.R.id.searchBar;
                                    ConstraintLayout searchBar = (ConstraintLayout) root.findViewById(nemxinh.music.R.id.searchBar);
                                    if (searchBar != null) {
                                        missingId = nemxinh.music.R.id.tabLayout;
                                        TabLayout tabLayout = (TabLayout) root.findViewById(nemxinh.music.R.id.tabLayout);
                                        if (tabLayout != null) {
                                            missingId = nemxinh.music.R.id.tvSave;
                                            TextView tvSave = (TextView) root.findViewById(nemxinh.music.R.id.tvSave);
                                            if (tvSave != null) {
                                                missingId = nemxinh.music.R.id.tvTitle;
                                                TextView tvTitle = (TextView) root.findViewById(nemxinh.music.R.id.tvTitle);
                                                if (tvTitle != null) {
                                                    missingId = nemxinh.music.R.id.vpSongs;
                                                    ViewPager2 vpSongs = (ViewPager2) root.findViewById(nemxinh.music.R.id.vpSongs);
                                                    if (vpSongs != null) {
                                                        // Reached only when all twelve child views were
                                                        // found.
                                                        ActivityAddSongToPlaylistBinding binding = new ActivityAddSongToPlaylistBinding((FrameLayout) root, actionBar, edtSearch,
                                                                framePlayer, ivBack, ivBackground, ivBackgroundForeground, ivClear, searchBar, tabLayout,
                                                                tvSave, tvTitle, vpSongs);
                                                        Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater)");
                                                        return binding;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // If tabLayout is absent, for example, missingId still holds R.id.tabLayout and the
        // message ends with that view's full resource name.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public AppCompatImageView getBackgroundView() {
        // Returns the binding's background image, so getBinding must already hold the inflated
        // binding when this is called.
        return ((ActivityAddSongToPlaylistBinding) this.getBinding()).ivBackground;
    }

    @Override
    public AppCompatImageView getOverlayView() {
        // Returns the foreground image that is laid over the background.
        return ((ActivityAddSongToPlaylistBinding) this.getBinding()).ivBackgroundForeground;
    }

    @Override
    public int getLayoutId() {
        // Same layout that inflateBinding inflates by hand.
        return nemxinh.music.R.layout.activity_add_song_to_playlist;
    }

    // Forwards each debounced search text to the view model.
    @DebugMetadata(c = "com.app.music.uidisplay.uiaddsongtoplaylist.AddSongToPlaylistActivity$initView$2", f = "AddSongToPlaylistActivity.kt", l = {}, m = "invokeSuspend")
    private final class SearchQueryHandler extends SuspendLambda implements Function2<Object, Object, Object> {

        // Called by onEach for each debounced text. It builds a fresh handler holding that text
        // and runs invokeSuspend at once, and always returns Unit.
        @Override
        public Object invoke(Object text, Object completion) {
            CharSequence sequenceValue = (CharSequence) text;
            Continuation continuation = (Continuation) completion;
            SearchQueryHandler search = new SearchQueryHandler(continuation);
            search.sequence = sequenceValue;
            Unit unit = Unit.INSTANCE;
            search.invokeSuspend(unit);
            return unit;
        }

        // Latest search text, stored as Object by invoke or create and cast back to CharSequence
        // in invokeSuspend.
        public Object sequence;


        @Override
        public final Object invokeSuspend(Object result) {
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            // Rethrows if the coroutine was resumed with a failure.
            ResultKt.throwOnFailure(result);
            CharSequence text = (CharSequence) this.sequence;
            AddSongToPlaylistViewModel viewModel = AddSongToPlaylistActivity.this.viewModel;
            if (viewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
                throw null;
            }

            // String.valueOf turns the CharSequence into an immutable String before it is handed
            // on.
            String queryText = String.valueOf(text);
            Objects.requireNonNull(viewModel);
            Intrinsics.checkNotNullParameter(queryText, "query");
            // postValue can be called from any thread and delivers to observers on the main
            // thread; when several posts arrive before delivery, only the latest value is seen.
            viewModel.mutableSearchQuery.postValue(queryText);
            return Unit.INSTANCE;
        }

        SearchQueryHandler(Continuation<? super AddSongToPlaylistActivity.SearchQueryHandler> continuation) {
            // Arity 2 matches the text and continuation parameters of invoke.
            super(2, (Continuation) continuation);
        }

        @Override
        public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
            // Coroutine machinery calls create to get a new handler bound to a value, which
            // becomes the sequence read by invokeSuspend.
            SearchQueryHandler handler = new SearchQueryHandler((Continuation) continuation);
            handler.sequence = value;
            return (Continuation<Unit>) (Continuation) handler;
        }

    }

    public static final class Companion {

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
