/*
 * Bottom sheet that lets the user pick a playlist for one or more songs. The songs arrive as
 * fragment arguments and onViewCreated collects them into selectedSongs. The playlist list comes
 * from DialogSelectPlaylistViewModel: a load job is launched on IO, and its results reach
 * PlaylistAdapter through PlaylistListObserver. A tap on a playlist row goes to
 * OnPlaylistSelected, which adds selectedSongs to that playlist, and a tap on the create row goes
 * to CreatePlaylistClickForwarder, which calls onCreatePlaylistClick. The host sets
 * onAddedCallback and onCreatePlaylistClick, and either may stay null.
 */
package app.playlist.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ViewUtils;
import app.music.media.library.Song;
import app.music.utils.extensions.CoroutineExtensionKt;

import com.app.music.widget.playlist.DialogSelectPlaylistViewModel;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import nemxinh.music.R;

import ui.binding.AddToPlaylistBinding;

public final class AddToPlaylistDialog extends BottomSheetDialogFragment {
    public static final Companion Companion = new Companion(null);
    /**
     * Set in onCreateView. Every later read checks for null and throws Kotlin's
     * uninitialized-property exception, so it must not be used before the view exists.
     */
    public AddToPlaylistBinding binding;
    /**
     * Called by OnPlaylistSelected after the add job is launched; null means no notification.
     */
    public Function0<Unit> onAddedCallback;
    /**
     * Invoked when the create-playlist row is tapped; this dialog does not open a create dialog
     * itself.
     */
    public Function0<Unit> onCreatePlaylistClick;
    /**
     * Mask 1 selects the default false for moreEnabled, whatever the first argument says.
     */
    public final PlaylistAdapter playlistAdapter = new PlaylistAdapter(false, 1, (DefaultConstructorMarker) null);
    /**
     * Filled in onViewCreated from the arguments: the single song first, then the list.
     */
    public ArrayList<Song> selectedSongs = new ArrayList<>();
    /**
     * Created through Koin on the first getViewModel call. NONE means no locking, so that first
     * access must not race across threads.
     */
    public final Lazy viewModelLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelCreator(this, (org.koin.core.qualifier.Qualifier) null, (Function0) null, new ViewModelOwnerProvider(this), (Function0) null));

    public final DialogSelectPlaylistViewModel getViewModel() {
        return (DialogSelectPlaylistViewModel) viewModelLazy.getValue();
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * Stores only the single song under arg_media_info; the list key that onViewCreated reads
         * is left unset.
         */
        public final AddToPlaylistDialog newInstance(Song song) {
            Intrinsics.checkNotNullParameter(song, "song");
            AddToPlaylistDialog addToPlaylistDialog = new AddToPlaylistDialog();
            Bundle bundle = new Bundle();
            bundle.putParcelable("arg_media_info", song);
            addToPlaylistDialog.setArguments(bundle);
            return addToPlaylistDialog;
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View view = layoutInflater.inflate(R.layout.dialog_add_to_playlist, viewGroup, false);
        // missingId always holds the id about to be looked up, so the exception below names the
        // first view that was not found.
        int missingId = R.id.ivClose;
        AppCompatImageView ivClose = (AppCompatImageView) view.findViewById(R.id.ivClose);
        if (ivClose != null) {
            missingId = R.id.rcvPlayList;
            RecyclerView rcvPlayList = (RecyclerView) view.findViewById(R.id.rcvPlayList);
            if (rcvPlayList != null) {
                missingId = R.id.tvTitle;
                TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
                if (tvTitle != null) {
                    AddToPlaylistBinding inflate = new AddToPlaylistBinding((LinearLayoutCompat) view, ivClose, rcvPlayList, tvTitle);
                    Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater, container, false)");
                    binding = inflate;
                    LinearLayoutCompat linearLayoutCompat = inflate.root;
                    Intrinsics.checkNotNullExpressionValue(linearLayoutCompat, "mViewBinding.root");
                    return linearLayoutCompat;
                }
            }
        }
        // Reached only when a lookup returned null; for example, a layout without rcvPlayList
        // fails with that id's resource name.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        Dialog dialog = getDialog();
        BottomSheetDialog bottomSheetDialog;
        // When the dialog is not a BottomSheetDialog, including when getDialog returns null, the
        // expand step is skipped.
        if (dialog instanceof BottomSheetDialog) {
            bottomSheetDialog = (BottomSheetDialog) dialog;
        } else {
            bottomSheetDialog = null;
        }
        if (bottomSheetDialog != null) {
            BottomSheetBehavior<FrameLayout> behavior = bottomSheetDialog.getBehavior();
            if (behavior != null) {
                // Opens the sheet fully expanded rather than at its peek height.
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        }
        Bundle arguments = getArguments();
        Song song;
        if (arguments == null) {
            song = null;
        } else {
            song = (Song) arguments.getParcelable("arg_media_info");
        }
        Bundle songsArguments = getArguments();
        ArrayList songs;
        if (songsArguments == null) {
            songs = null;
        } else {
            songs = songsArguments.getParcelableArrayList("arg_media_infos");
        }
        // With neither argument there is nothing to add, so the sheet closes at once and no list
        // is loaded.
        if (song == null && songs == null) {
            dismissAllowingStateLoss();
        } else {
            // Both keys may be present; then the single song comes first, followed by the list.
            if (song != null) {
                selectedSongs.add(song);
            }
            if (songs != null) {
                selectedSongs.addAll(songs);
            }
            AddToPlaylistBinding listBinding = this.binding;
            if (listBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
                throw null;
            }
            listBinding.rcvPlayList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            AddToPlaylistBinding adapterBinding = this.binding;
            if (adapterBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
                throw null;
            }
            adapterBinding.rcvPlayList.setAdapter(playlistAdapter);
            AddToPlaylistBinding closeBinding = this.binding;
            if (closeBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
                throw null;
            }
            AppCompatImageView ivClose = closeBinding.ivClose;
            Intrinsics.checkNotNullExpressionValue(ivClose, "mViewBinding.ivClose");
            ViewUtils.setOnClick(ivClose, new DismissOnClick(this));
            // Wires the row taps: a playlist row adds selectedSongs to that playlist, and the
            // create row forwards to onCreatePlaylistClick.
            playlistAdapter.onPlaylistClick = new OnPlaylistSelected(this);
            playlistAdapter.onAddPlaylistClick = new CreatePlaylistClickForwarder(this);
            // Each emission replaces the adapter's items; the fragment itself is the lifecycle
            // owner.
            getViewModel().playlists.observe(this, new PlaylistListObserver(this));
            DialogSelectPlaylistViewModel viewModel = getViewModel();
            Objects.requireNonNull(viewModel);
            // Starts loading playlists on IO. The results are not returned here; they reach the
            // adapter through the observer above.
            CoroutineExtensionKt.launchIO((scope, continuation) -> LoadPlaylistJobKt.loadPlaylistJob(viewModel, continuation));
        }
    }
}
