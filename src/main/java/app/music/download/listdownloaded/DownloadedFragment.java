/*
 * Shows the downloaded view model's songs in a vertical list, where tapping a row plays the song
 * and a child view opens an options dialog. The adapter and the Koin-provided
 * LVDownloadedViewModel are both created lazily on first access. setupViews needs the binding to
 * exist, because it wires the RecyclerView, subscribes DownloadedDataObserver to the songs
 * LiveData and sets the adapter's click callbacks. A reload starts LoadAllSongsCoroutine through
 * launchIO, either from refreshData after a permission check or from a DownloadDataEvent. Delete
 * outcomes come back through onSongDeleted and onDeleteSuccess, and each one shows a message.
 */
package app.music.download.listdownloaded;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.app.music.uidisplay.TYBasePlayerViewModel;
import com.app.music.uidisplay.uidownload.listdownloaded.LVDownloadedViewModel;

import app.music.media.events.DownloadDataEvent;
import app.music.media.library.Song;
import ui.binding.FragmentDownloadedBinding;
import brivatro.dialog.BrivaTroDialog;
import app.alarm.SongAdapter;
import app.ui.songfragment.SongListFragment;
import app.music.utils.extensions.CoroutineExtensionKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import java.util.Objects;

import nemxinh.music.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.koin.androidx.viewmodel.ViewModelOwner;
import org.koin.androidx.viewmodel.ext.android.FragmentExtKt;

public final class DownloadedFragment extends SongListFragment {
    public final Lazy adapterLazy = LazyKt.lazy(AdapterFactory.INSTANCE);
    /**
     * This value is resolved with LazyThreadSafetyMode.NONE, so it has no locking and must be read
     * first from a single thread.
     */
    public final Lazy viewModelLazy;

    public DownloadedFragment() {
        // The fragment is passed as both arguments to ViewModelOwner.from, so the view model is
        // scoped to this fragment and not to its activity.
        final Function0 ownerProducer = new Function0() {
            @Override // kotlin.jvm.functions.Function0
            public Object invoke() {
                ViewModelOwner.Companion owners = ViewModelOwner.Companion;
                Fragment fragment = DownloadedFragment.this;
                return owners.from(fragment, fragment);
            }
        };
        this.viewModelLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new Function0() {
            @Override // kotlin.jvm.functions.Function0
            public Object invoke() {
                Fragment fragment = DownloadedFragment.this;
                // Koin looks up LVDownloadedViewModel by its Kotlin class, with no qualifier,
                // state or parameters.
                return FragmentExtKt.getViewModel(fragment, null, null, ownerProducer, Reflection.getOrCreateKotlinClass(LVDownloadedViewModel.class), null);
            }
        });
    }

    @Override
    public ViewBinding inflateBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // The view is inflated without attaching it to the parent. Each required child is then
        // checked in turn, and missingId always holds the ID being checked, so a failure names the
        // first view that was absent.
        View view = layoutInflater.inflate(R.layout.fragment_downloaded, viewGroup, false);
        ConstraintLayout root = (ConstraintLayout) view;
        int missingId = R.id.lnError;
        LinearLayoutCompat lnError = (LinearLayoutCompat) view.findViewById(R.id.lnError);
        if (lnError != null) {
            missingId = R.id.rcvSongs;
            RecyclerView rcvSongs = (RecyclerView) view.findViewById(R.id.rcvSongs);
            if (rcvSongs != null) {
                missingId = R.id.tvError;
                TextView tvError = (TextView) view.findViewById(R.id.tvError);
                if (tvError != null) {
                    FragmentDownloadedBinding inflate = new FragmentDownloadedBinding((ConstraintLayout) view, root, lnError, rcvSongs, tvError);
                    Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater, container, false)");
                    return inflate;
                }
            }
        }
        // This line is reached only when a lookup returned null. For example, a layout without
        // rcvSongs fails with rcvSongs' resource name in the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void setupViews() {
        ((FragmentDownloadedBinding) getBinding()).rcvSongs.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        ((FragmentDownloadedBinding) getBinding()).rcvSongs.setAdapter(getAdapter());
        // The fragment is passed as the lifecycle owner, so the observer gets updates only while
        // the fragment is active and is removed when it is destroyed.
        getDownloadedViewModel().songs.observe(this, new DownloadedDataObserver(this));
        getAdapter().onItemClick = new Function2<Integer, Song, Unit>() {
            @Override // kotlin.jvm.functions.Function2
            public Unit invoke(Integer position, Song song) {
                // The position is not used, and a row tap hands the song to playAfterInterstitial.
                position.intValue();
                Song item = song;
                Intrinsics.checkNotNullParameter(item, "item");
                DownloadedFragment.this.playAfterInterstitial(item);
                return Unit.INSTANCE;
            }
        };
        getAdapter().onChildClick = new Function3<View, Integer, Song, Unit>() {
            @Override // kotlin.jvm.functions.Function3
            public Unit invoke(View view, Integer position, Song song) {
                View childView = view;
                position.intValue();
                Song item = song;
                Intrinsics.checkNotNullParameter(childView, "view");
                Intrinsics.checkNotNullParameter(item, "item");
                // The dialog is tagged FROM_DOWNLOADED and shown on the child fragment manager.
                // SongActionListener gets its actions and keeps a reference to the dialog so it
                // can dismiss it.
                BrivaTroDialog dialog = BrivaTroDialog.factory.newInstance(item, "FROM_DOWNLOADED");
                dialog.listener = new SongActionListener(DownloadedFragment.this, dialog);
                dialog.show(DownloadedFragment.this.getChildFragmentManager(), "Option");
                return Unit.INSTANCE;
            }
        };
    }

    /**
     * The first call builds the adapter through AdapterFactory, and later calls return that same
     * instance, so setupViews and the observer share it.
     */
    public final SongAdapter getAdapter() {
        return (SongAdapter) this.adapterLazy.getValue();
    }

    public final LVDownloadedViewModel getDownloadedViewModel() {
        return (LVDownloadedViewModel) this.viewModelLazy.getValue();
    }

    @Override
    public void refreshData() {
        // The reload runs only inside runWithPermission's callback. It starts
        // LoadAllSongsCoroutine for the view model through launchIO.
        runWithPermission(new Function0<Unit>() {
            @Override // kotlin.jvm.functions.Function0
            public Unit invoke() {
                DownloadedFragment downloadedFragment = DownloadedFragment.this;
                LVDownloadedViewModel model = downloadedFragment.getDownloadedViewModel();
                // This check throws NullPointerException if the view model could not be resolved.
                Objects.requireNonNull(model);
                CoroutineExtensionKt.launchIO((scope, cont) -> new LoadAllSongsCoroutine(model).run(cont));
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * The same lazily created view model is exposed to the base class as its player view model.
     */
    @Override
    public TYBasePlayerViewModel getViewModel() {
        return getDownloadedViewModel();
    }

    @Override
    public void onSongDeleted(Song song) {
        // This method shows the fail_delete_permission string. The song is only null-checked, and
        // the adapter is left unchanged.
        Intrinsics.checkNotNullParameter(song, "song");
        String string = getString(R.string.fail_delete_permission);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.fail_delete_permission)");
        showMessage(string);
    }

    @Override
    public void onDeleteSuccess(Song song) {
        // The song is removed from the adapter directly, without reloading the whole list, and
        // then the deleted message is shown.
        Intrinsics.checkNotNullParameter(song, "song");
        getAdapter().removeSong(song);
        String string = getString(R.string.deleted);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.deleted)");
        showMessage(string);
    }

    /**
     * EventBus delivers this on the main thread. Each DownloadDataEvent reloads the full list, and
     * unlike refreshData it has no runWithPermission wrapper.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onUpdateDownloadData(DownloadDataEvent downloadDataEvent) {
        Intrinsics.checkNotNullParameter(downloadDataEvent, "event");
        LVDownloadedViewModel model = getDownloadedViewModel();
        Objects.requireNonNull(model);
        CoroutineExtensionKt.launchIO((scope, cont) -> new LoadAllSongsCoroutine(model).run(cont));
    }

    /**
     * This class does no work here, because the list is loaded only through refreshData or
     * onUpdateDownloadData.
     */
    @Override
    public void initData() {
    }
}
