/*
 * Shows the current downloads and turns row taps into commands for the download service.
 * setupViews wires up the list, starts observing the view model's downloading state through
 * DownloadListObserver, and installs the adapter's action listener. Pause and resume send a
 * one-item list straight to LVDownloadService, while remove asks for confirmation first.
 * refreshData and download events both start the same background reload. The view model and the
 * adapter are created lazily on first use and kept for the fragment's life.
 */
package app.music.download.listdownloading;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBinding;

import app.music.media.events.DownloadEvent;
import app.media.download.model.DownloadInfo;
import app.music.utils.extensions.CoroutineExtensionKt;
import app.ui.dialog.ConfirmDialog;
import app.ui.songfragment.SongListFragment;
import com.app.music.modules.service.downloadmanager.service.LVDownloadService;
import com.app.music.uidisplay.TYBasePlayerViewModel;
import com.app.music.uidisplay.uidownload.listdownloading.LVDownloadingViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import java.util.ArrayList;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;

import nemxinh.music.R;

import org.greenrobot.eventbus.ThreadMode;
import org.koin.androidx.viewmodel.ViewModelOwner;
import org.koin.androidx.viewmodel.ext.android.FragmentExtKt;

import ui.binding.FragmentDownloadingBinding;

public final class DownloadingFragment extends SongListFragment {
	/**
	 * Created on first access through Koin, with this fragment as both owner and store.
	 * LazyThreadSafetyMode.NONE does no locking, so the first access must not race between
	 * threads.
	 */
	public final Lazy viewModel;
	public final Lazy adapter;

	public DownloadingFragment() {
		Function0 scopeProvider = new Function0() {
			@Override
			public Object invoke() {
				ViewModelOwner.Companion scope = ViewModelOwner.Companion;
				return scope.from(DownloadingFragment.this, DownloadingFragment.this);
			}
		};

		viewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE, new Function0() {
			@Override
			public Object invoke() {
				return FragmentExtKt.getViewModel(DownloadingFragment.this, null, null, scopeProvider, Reflection.getOrCreateKotlinClass(LVDownloadingViewModel.class), null);
			}
		});
		// One adapter per fragment instance, made by AdapterFactory when it is first requested.
		adapter = LazyKt.lazy(AdapterFactory.INSTANCE);
	}

	@Override // app.ui.songfragment.SongListFragment
	public ViewBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
		Intrinsics.checkNotNullParameter(inflater, "inflater");
		FragmentDownloadingBinding inflate = FragmentDownloadingBinding.inflate(inflater, container, false);
		Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater, container, false)");
		return inflate;
	}

	@Override // app.ui.songfragment.SongListFragment
	public void setupViews() {
		((FragmentDownloadingBinding) getViewBinding()).rcvDownloading.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
		((FragmentDownloadingBinding) getViewBinding()).rcvDownloading.setAdapter(getAdapter());
		((FragmentDownloadingBinding) getViewBinding()).rcvDownloading.setItemAnimator(null);
		// Observed with the fragment as lifecycle owner, so updates arrive only while it is at
		// least started and stop when it is destroyed.
		getDownloadingViewModel().downloadingState.observe(this, new DownloadListObserver(this));

		getAdapter().listener = new DownloadingAdapter.DownloadActionListener() {
			@Override // app.music.download.listdownloading.DownloadingAdapter.DownloadActionListener
			public void onPauseClick(final DownloadInfo data) {
				Intrinsics.checkNotNullParameter(data, "data");
				Context context = getContext();
				// Commands always carry a list; here it holds only the tapped download.
				ArrayList<DownloadInfo> downloadInfos = CollectionsKt.arrayListOf(new DownloadInfo[]{data});
				Intrinsics.checkNotNullParameter(downloadInfos, "downloadInfos");
				// A null context means the fragment is detached, and the tap is then dropped
				// without error.
				if (context != null) {
					Intent intent = new Intent(context, LVDownloadService.class);
					intent.putExtra("extra_action", LVDownloadService.ACTION_PAUSE);
					intent.putParcelableArrayListExtra("extra_download_info", downloadInfos);
					context.startService(intent);
				}
			}

			@Override // app.music.download.listdownloading.DownloadingAdapter.DownloadActionListener
			public void onRemoveClick(final DownloadInfo data) {
				Intrinsics.checkNotNullParameter(data, "data");
				// requireContext throws if the fragment is detached, unlike the getContext checks
				// in pause and resume.
				Context context = requireContext();
				Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
				ConfirmDialog confirmDialog = new ConfirmDialog(context, false, 2, null);
				String confirmText = getString(R.string.common_confirm);
				String message = getString(R.string.do_you_want_to_delete_this_items);
				String cancelText = getString(R.string.common_cancel);
				DownloadingFragment fragment = DownloadingFragment.this;

				confirmDialog.showConfirm(new Function0() {
					@Override
					public Object invoke() {
						// The context is read again when the user confirms, since the fragment may
						// have detached while the dialog was open; if it has, nothing is sent.
						Context context = fragment.getContext();
						ArrayList<DownloadInfo> downloadInfos = CollectionsKt.arrayListOf(new DownloadInfo[]{data});
						Intrinsics.checkNotNullParameter(downloadInfos, "downloadInfos");
						if (context != null) {
							Intent intent = new Intent(context, LVDownloadService.class);
							intent.putExtra("extra_action", LVDownloadService.ACTION_DELETE);
							intent.putParcelableArrayListExtra("extra_download_info", downloadInfos);
							context.startService(intent);
						}
						return Unit.INSTANCE;
					}
				}, NoOpAction.INSTANCE, message, null, cancelText, confirmText);
			}

			@Override // app.music.download.listdownloading.DownloadingAdapter.DownloadActionListener
			public void onResumeClick(final DownloadInfo data) {
				Intrinsics.checkNotNullParameter(data, "data");
				Context context = getContext();
				ArrayList<DownloadInfo> downloadInfos = CollectionsKt.arrayListOf(new DownloadInfo[]{data});
				Intrinsics.checkNotNullParameter(downloadInfos, "downloadInfos");
				if (context != null) {
					Intent intent = new Intent(context, LVDownloadService.class);
					intent.putExtra("extra_action", LVDownloadService.ACTION_RESUME);
					intent.putParcelableArrayListExtra("extra_download_info", downloadInfos);
					context.startService(intent);
				}
			}
		};
	}

	@Override // app.ui.songfragment.SongListFragment
	public void refreshData() {
		LVDownloadingViewModel model = getDownloadingViewModel();
		Objects.requireNonNull(model);
		// Reloads the downloads off the main thread by running RefreshDownloadingCoroutine inside
		// launchIO.
		CoroutineExtensionKt.launchIO((scope, cont) -> new RefreshDownloadingCoroutine(model).run(cont));
	}

	@Override // app.ui.songfragment.SongListFragment
	public TYBasePlayerViewModel getViewModel() {
		return getDownloadingViewModel();
	}

	/**
	 * EventBus delivers download events on the main thread. Each event triggers the same reload as
	 * refreshData, and the event's contents are not read.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public final void onUpdateDownloadData(DownloadEvent downloadEvent) {
		Intrinsics.checkNotNullParameter(downloadEvent, "event");

		LVDownloadingViewModel model = getDownloadingViewModel();
		Objects.requireNonNull(model);
		CoroutineExtensionKt.launchIO((scope, cont) -> new RefreshDownloadingCoroutine(model).run(cont));
	}

	/**
	 * Forces the lazy adapter; the first call creates it.
	 */
	public final DownloadingAdapter getAdapter() {
		return (DownloadingAdapter) adapter.getValue();
	}

	public final LVDownloadingViewModel getDownloadingViewModel() {
		return (LVDownloadingViewModel) viewModel.getValue();
	}

	@Override // app.ui.songfragment.SongListFragment
	public void initListeners() {}
}
