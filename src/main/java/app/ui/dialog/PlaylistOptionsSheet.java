/*
 * Bottom sheet of actions on one playlist: rename, add to queue, move up, move down and remove.
 * The playlist arrives as a Parcelable under the key "arg_playlist_info" in the fragment
 * arguments. onCreateView builds the binding from six required children. onViewCreated expands the
 * sheet, reads the playlist and, only if it is present, wires each row to a click listener built
 * around this sheet. With no playlist, it shows a toast and closes itself.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.util.ViewUtils;
import app.music.utils.extensions.ToastDuration;
import app.music.utils.extensions.ToastHelper;
import app.playlist.model.PlaylistUI;
import ui.binding.PlaylistOptionsBinding;
import kotlin.jvm.internal.DefaultConstructorMarker;

import nemxinh.music.R;

public final class PlaylistOptionsSheet extends BottomSheetDialogFragment {

    public static final Companion companion = new Companion(null);
    /**
     * Set in onViewCreated only when the arguments hold a playlist; it stays null on the
     * toast-and-dismiss path.
     */
    public PlaylistUI playlistInfo;
    /**
     * Filled by onCreateView and read in onViewCreated to attach the row listeners.
     */
    public PlaylistOptionsBinding binding;
    public PlaylistOptionListener listener;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_option_playlist, container, false);
        // id of the first required child that is missing, for the error message
        int missingId = R.id.lnAddToQueue;
        // Children are looked up in the order lnAddToQueue, lnMoveDown, lnMoveUp,
        // lnRemovePlaylist, lnRename, tvRemove, and missingId moves forward before each lookup, so
        // the thrown message names the first one absent; for example, a layout lacking lnMoveUp
        // reports lnMoveUp even if later ids are missing too.
        LinearLayoutCompat lnAddToQueue = (LinearLayoutCompat) view.findViewById(R.id.lnAddToQueue);
        if (lnAddToQueue != null) {
            missingId = R.id.lnMoveDown;
            LinearLayoutCompat lnMoveDown = (LinearLayoutCompat) view.findViewById(R.id.lnMoveDown);
            if (lnMoveDown != null) {
                missingId = R.id.lnMoveUp;
                LinearLayoutCompat lnMoveUp = (LinearLayoutCompat) view.findViewById(R.id.lnMoveUp);
                if (lnMoveUp != null) {
                    missingId = R.id.lnRemovePlaylist;
                    LinearLayoutCompat lnRemovePlaylist = (LinearLayoutCompat) view.findViewById(R.id.lnRemovePlaylist);
                    if (lnRemovePlaylist != null) {
                        missingId = R.id.lnRename;
                        LinearLayoutCompat lnRename = (LinearLayoutCompat) view.findViewById(R.id.lnRename);
                        if (lnRename != null) {
                            missingId = R.id.tvRemove;
                            TextView tvRemove = (TextView) view.findViewById(R.id.tvRemove);
                            if (tvRemove != null) {
                                PlaylistOptionsBinding binding = new PlaylistOptionsBinding((LinearLayoutCompat) view,
                                        lnAddToQueue, lnMoveDown, lnMoveUp, lnRemovePlaylist, lnRename, tvRemove);
                                this.binding = binding;
                                return binding.root;
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Dialog dialog = this.getDialog();
        // Skips the expand step when there is no dialog or it is not a BottomSheetDialog.
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog)(dialog instanceof BottomSheetDialog ? dialog : null);
        if (bottomSheetDialog != null) {
            BottomSheetBehavior<FrameLayout> behaviour = bottomSheetDialog.getBehavior();
            if (behaviour != null) {
                // open the sheet fully expanded
                behaviour.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        }

        Bundle args = this.getArguments();
        PlaylistUI playlist ;
        // Missing arguments and a missing key both end in a null playlist, which the single check
        // below handles.
        if (args == null) {
            playlist = null;
        } else {
            playlist = (PlaylistUI)args.getParcelable("arg_playlist_info");
        }

        if (playlist == null) {
            ToastHelper.INSTANCE.show(this.getContext(), R.string.playlist_not_found, ToastDuration.SHORT);
            // dismissAllowingStateLoss lets the sheet close even after the host has saved its
            // state, where a plain dismiss could throw.
            this.dismissAllowingStateLoss();
        } else {
            // Stored before any row is wired, so the field is already set by the time a click can
            // happen.
            this.playlistInfo = playlist;
            ViewUtils.setOnClick(binding.lnRename, new PlaylistRenameClickListener(this));
            ViewUtils.setOnClick(binding.lnAddToQueue, new PlaylistAddToQueueClickListener(this));
            ViewUtils.setOnClick(binding.lnMoveUp, new PlaylistMoveUpClickListener(this));
            ViewUtils.setOnClick(binding.lnMoveDown, new PlaylistMoveDownClickListener(this));
            ViewUtils.setOnClick(binding.lnRemovePlaylist, new PlaylistRemoveClickListener(this));
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
        }
    }

    /**
     * One callback per action row, each taking the PlaylistUI it acts on.
     */
    public interface PlaylistOptionListener {
        void onRename( PlaylistUI playlist );
        void onAddToQueue( PlaylistUI playlist );
        void onMoveUp( PlaylistUI playlist );
        void onMoveDown( PlaylistUI playlist );
        void onRemove( PlaylistUI playlist );
    }
}
