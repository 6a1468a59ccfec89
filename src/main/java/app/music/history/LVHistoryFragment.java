/*
 * Shows the listening history as a vertical song list and routes interactions with it. The view
 * model and adapter are created lazily. observeData wires the RecyclerView, the song and queue
 * observers and three click handlers. onResume launches a background history load. A tap plays the
 * song, a long press opens LVHistoryActivity, and a tap on a view inside a row opens the options
 * dialog, whose actions go to SongOptionsListener.
 */
package app.music.history;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.alarm.BaseSongListFragment;
import app.alarm.SongAdapter;
import app.music.media.library.Song;
import app.music.utils.extensions.CoroutineExtensionKt;
import app.music.uidisplay.uibase.ActivityContext;

import com.app.music.uidisplay.TYBasePlayerViewModel;
import com.app.music.uidisplay.uihistory.LVHistoryActivity;
import com.app.music.uidisplay.uimain.history.LVHistoryFragViewModel;

import kotlin.jvm.functions.Function3;

import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import brivatro.dialog.BrivaTroDialog;

import ui.binding.HistoryFragmentBinding;

@SuppressWarnings("unused")
public final class LVHistoryFragment extends BaseSongListFragment implements ActivityContext {
    public final Lazy adapter;
    public final Lazy historyViewModel;

    public final class ItemClickHandler extends Lambda implements Function2 {
        ItemClickHandler() {
            super(2);
        }

        @Override
        public Object invoke(Object position, Object item) {
            ((Number) position).intValue();
            Song song = (Song) item;
            // A null song fails here with an exception before anything is played.
            Intrinsics.checkNotNullParameter(song, "item");
            // A plain tap plays the song once an interstitial has closed; the position argument is
            // ignored.
            playAfterInterstitial(song);
            return Unit.INSTANCE;
        }
    }

    /**
     * A long press ignores which song was held and opens the history screen.
     */
    public final class ItemLongClickHandler extends Lambda implements Function2 {
        ItemLongClickHandler() {
            super(2);
        }

        @Override
        public Object invoke(Object position, Object item) {
            ((Number) position).intValue();
            Song song = (Song) item;
            Intrinsics.checkNotNullParameter(song, "item");
            startActivity(new Intent(getHostContext(), LVHistoryActivity.class));
            return Unit.INSTANCE;
        }
    }

    /**
     * Handles a tap on a view inside a row. The view is null-checked, the position is cast, and
     * only the song drives the dialog.
     */
    public final class ChildClickHandler extends Lambda implements Function3 {
        ChildClickHandler() {
            super(3);
        }

        @Override
        public Object invoke(Object clickedView, Object position, Object item) {
            View view = (View) clickedView;
            ((Number) position).intValue();
            Song song = (Song) item;
            Intrinsics.checkNotNullParameter(view, "view");
            Intrinsics.checkNotNullParameter(song, "item");
            LVHistoryFragment fragment = LVHistoryFragment.this;
            Objects.requireNonNull(fragment);
            // The dialog is built for the song with the string FROM_DEVICE_LIST. Its listener is
            // set before show so that even the first action picked reaches SongOptionsListener.
            BrivaTroDialog dialog = BrivaTroDialog.factory.newInstance(song, "FROM_DEVICE_LIST");
            dialog.listener = new SongOptionsListener(LVHistoryFragment.this, dialog);
            // Shown on the child fragment manager under the tag Option, so the dialog belongs to
            // this fragment.
            dialog.show(LVHistoryFragment.this.getChildFragmentManager(), "Option");
            return Unit.INSTANCE;
        }
    }

    public LVHistoryFragment() {
        FragmentOwnerProvider ownerProvider = new FragmentOwnerProvider(this);
        // NONE mode skips locking, so the view model must be read from one thread only. The
        // constructor never reads it; the first read happens in observeData, onResume or a
        // callback.
        this.historyViewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE, new HistoryViewModelProvider(this, null, null, ownerProvider, null));
        // Synchronized lazy: the adapter is made on the first getAdapter call and then kept for
        // the life of this fragment object.
        this.adapter = LazyKt.lazy(HistoryAdapterFactory.INSTANCE);
    }

    @Override
    public ViewBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The root is inflated without attaching it to the container, which is the fragment
        // framework's job.
        HistoryFragmentBinding binding = HistoryFragmentBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, container, false)");
        return binding;
    }

    @Override
    public void observeData() {
        super.observeData();
        ((HistoryFragmentBinding) getBinding()).recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        ((HistoryFragmentBinding) getBinding()).recyclerView.setAdapter(getAdapter());
        // LiveData sends its latest value to a newly active observer, so an already-loaded result
        // fills the adapter once the fragment starts.
        getHistoryViewModel().songsResult.observe(this, new HistorySongsObserver(this));
        // Handlers are reassigned each time observeData runs, so repeated calls leave one set
        // installed.
        getAdapter().onItemClick = new ItemClickHandler();
        getAdapter().onItemLongClick = new ItemLongClickHandler();
        getAdapter().onChildClick = new ChildClickHandler();
        // Each update with non-null data shows the added-to-queue toast.
        getHistoryViewModel().currentSongState.observe(this, new QueueAddedObserver(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read on the calling thread and captured before launching, so the unsynchronized lazy is
        // never first touched from the IO coroutine.
        LVHistoryFragViewModel historyViewModel = getHistoryViewModel();
        Objects.requireNonNull(historyViewModel);
        // The load runs on every resume, so songs played elsewhere show up when the user returns.
        CoroutineExtensionKt.launchIO((scope, continuation) -> LoadHistoryCommandKt.loadHistory(historyViewModel, continuation));
    }

    @Override
    public RecyclerView getRecyclerView() {
        return ((HistoryFragmentBinding) getBinding()).recyclerView;
    }

    /**
     * Both hooks are empty here; list contents change through HistorySongsObserver.
     */
    @Override
    public void onSongsReset() {
    }

    @Override
    public void onSongsLoaded() {
    }

    public final SongAdapter getAdapter() {
        return (SongAdapter) this.adapter.getValue();
    }

    /**
     * Callers that expect the base player view model get this same lazily created history
     * instance.
     */
    @Override
    public TYBasePlayerViewModel getViewModel() {
        return getHistoryViewModel();
    }

    public final LVHistoryFragViewModel getHistoryViewModel() {
        return (LVHistoryFragViewModel) this.historyViewModel.getValue();
    }
}
