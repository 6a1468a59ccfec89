/*
 * Builds and binds the rows of the downloads list. Each row shows a thumbnail, title, progress bar
 * and byte progress, plus either live speed or a status text. Button taps are wrapped in
 * PauseResumeClick and RemoveClick objects that forward to the adapter's listener, which the
 * fragment sets; until it is set, taps do nothing. Rows hold DownloadInfo items from the base
 * LoadMoreAdapter's items list, which DownloadListObserver replaces wholesale.
 */
package app.music.download.listdownloading;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ViewUtils;
import app.media.ImageLoader;
import app.media.download.model.DownloadInfo;
import app.ui.listadapter.ItemViewHolder;
import app.ui.listadapter.LoadMoreAdapter;
import ui.binding.AdapterDownloadingBinding;

import kotlin.jvm.internal.Intrinsics;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;

import nemxinh.music.R;

public final class DownloadingAdapter extends LoadMoreAdapter {
	/**
	 * Receiver for pause, resume and remove taps. It is read at tap time, so setting it after rows
	 * are bound still takes effect.
	 */
	public DownloadActionListener listener;

	public DownloadingAdapter() {
	}

	@Override // androidx.recyclerview.widget.RecyclerView.Adapter
	public long getItemId(int position) {
		// A null entry in items maps to id -1; otherwise the row id is the download id.
		DownloadInfo downloadInfo = (DownloadInfo) items.get(position);
		return downloadInfo == null ? -1L : (long) downloadInfo.id;
	}

	@Override // androidx.recyclerview.widget.RecyclerView.Adapter
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		Intrinsics.checkNotNullParameter(parent, "parent");
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_downloading, parent, false);
		// missingId always names the view looked up last, so when a lookup fails the exception
		// below reports exactly that view's resource name.
		int missingId = R.id.ivPauseOrResume;
		AppCompatImageView pauseOrResumeView = (AppCompatImageView) view.findViewById(R.id.ivPauseOrResume);
		if (pauseOrResumeView != null) {
			missingId = R.id.ivRemove;
			AppCompatImageView removeView = (AppCompatImageView) view.findViewById(R.id.ivRemove);
			if (removeView != null) {
				missingId = R.id.ivThumbnail;
				AppCompatImageView thumbnailView = (AppCompatImageView) view.findViewById(R.id.ivThumbnail);
				if (thumbnailView != null) {
					missingId = R.id.progressBar;
					ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
					if (progressBar != null) {
						missingId = R.id.tvFileName;
						TextView fileNameView = (TextView) view.findViewById(R.id.tvFileName);
						if (fileNameView != null) {
							missingId = R.id.tvProgress;
							TextView progressView = (TextView) view.findViewById(R.id.tvProgress);
							if (progressView != null) {
								missingId = R.id.tvStatusOrSpeed;
								TextView statusView = (TextView) view.findViewById(R.id.tvStatusOrSpeed);
								if (statusView != null) {
									// The layout root must be a LinearLayoutCompat; any other root
									// fails this cast.
									LinearLayoutCompat root = (LinearLayoutCompat) view;
									AdapterDownloadingBinding binding = new AdapterDownloadingBinding(root, pauseOrResumeView, removeView, thumbnailView, progressBar, fileNameView, progressView, statusView);
									Intrinsics.checkNotNullExpressionValue(binding, "inflate(\n               …      false\n            )");
									return new DownloadingViewHolder(binding);
								}
							}
						}
					}
				}
			}
		}
		// Reached only when one of the seven child views is absent from the inflated layout.
		String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
		throw new NullPointerException(message);
	}

	/**
	 * Actions a row can request. DownloadingFragment implements them by sending the matching
	 * command to the download service.
	 */
	public interface DownloadActionListener {

		void onPauseClick(DownloadInfo downloadInfo);

		void onResumeClick(DownloadInfo downloadInfo);

		void onRemoveClick(DownloadInfo downloadInfo);
	}

	/**
	 * Holds one row's binding. bindItem rewrites every view on each call, so a recycled holder
	 * shows nothing from its previous download.
	 */
	public final class DownloadingViewHolder extends ItemViewHolder {
		public AdapterDownloadingBinding binding;

		public DownloadingViewHolder(AdapterDownloadingBinding viewBinding) {
			super(viewBinding.root);
			Intrinsics.checkNotNullParameter(DownloadingAdapter.this, "this$0");
			Intrinsics.checkNotNullParameter(viewBinding, "viewBinding");
			Intrinsics.checkNotNullExpressionValue(viewBinding.root, "viewBinding.root");
			binding = viewBinding;
		}

		@Override // app.ui.listadapter.ItemViewHolder
		public void bindItem(int pos, Object data) {
			DownloadInfo downloadEntity = (DownloadInfo) data;
			Intrinsics.checkNotNullParameter(downloadEntity, "data");

			AdapterDownloadingBinding binding = this.binding;
			DownloadingAdapter adapter = DownloadingAdapter.this;
			AppCompatImageView ivThumbnail = binding.ivThumbnail;

			Context context = itemView.getContext();
			ImageLoader imageLoader = ImageLoader.instance;
			String thumbnailUrl = downloadEntity.songAvatarUrl;

			AppCompatImageView thumbnailView = binding.ivThumbnail;
			Context heightContext = itemView.getContext();
			Intrinsics.checkNotNullExpressionValue(heightContext, "itemView.context");
			// The thumbnail is requested at 50 x 50 dp, converted to pixels for this row's display
			// density.
			int thumbnailHeight = (int) ViewUtils.dpToPx(heightContext, 50.0f);

			Context widthContext = itemView.getContext();
			Intrinsics.checkNotNullExpressionValue(widthContext, "itemView.context");
			int thumbnailWidth = (int) ViewUtils.dpToPx(widthContext, 50.0f);

			Intrinsics.checkNotNullExpressionValue(thumbnailView, "ivThumbnail");
			// Loads the song's avatar URL into the thumbnail, passing i_thumb_default for both
			// drawable arguments. Both load callbacks do nothing.
			imageLoader.loadImage(
				context, 
				null, 
				thumbnailView, 
				thumbnailUrl,
				thumbnailWidth, 
				thumbnailHeight,
				R.drawable.i_thumb_default, 
				true, 
				false, 
				false, 
				(bitmap, fromCache) -> Unit.INSTANCE,
				(bitmap, fromCache, source) -> Unit.INSTANCE, 
				false, 
				R.drawable.i_thumb_default 
				);

			binding.tvFileName.setText(downloadEntity.songTitle);
			long totalBytes = downloadEntity.totalBytes;
			
			// Fall back to the expected size when the total is not known yet
			if (totalBytes <= 0) {
				totalBytes = downloadEntity.totalBytes;
			}
			// With no known size a running download shows an indeterminate bar, and a stopped one
			// shows none.
			if (totalBytes <= 0) {
				binding.progressBar.setIndeterminate(downloadEntity.isRunning());
				if (downloadEntity.isRunning()) {
					binding.progressBar.setProgress(10);
				} else {
					binding.progressBar.setProgress(0);
				}
			}
			else {
				binding.progressBar.setIndeterminate(false);
				// The percentage is computed in double and then truncated. For example, 512 of
				// 2048 bytes gives 0.25 * 100 = 25.
				binding.progressBar.setProgress((int) ((double) downloadEntity.downloadedBytes / totalBytes * 100));
			}

			// Shows downloaded bytes against total bytes, both formatted as sizes. The total may
			// be zero or negative here when the size is unknown.
			binding.tvProgress.setText(ViewUtils.formatFileSizeProgress(downloadEntity.downloadedBytes, totalBytes));
			AppCompatImageView ivPauseResume = binding.ivPauseOrResume;
			Intrinsics.checkNotNullExpressionValue(ivPauseResume, "viewBinding.ivPauseOrResume");	
			// The handler captures this DownloadInfo and picks pause or resume from its running
			// state when tapped.
			ViewUtils.setOnClick(ivPauseResume, new PauseResumeClick(downloadEntity, adapter));

			if (downloadEntity.isRunning()) {
				binding.ivPauseOrResume.setImageResource(R.drawable.i_pause_download);
				// Running rows show the pause icon and speed * 1000 formatted as a size with a /s
				// suffix.
				binding.tvStatusOrSpeed.setText(Intrinsics.stringPlus(ViewUtils.formatFileSize(downloadEntity.speed * 1000), "/s"));
			}
			else {
				TextView textView = binding.tvStatusOrSpeed;

				Context statusContext = itemView.getContext();
				Intrinsics.checkNotNullExpressionValue(statusContext, "itemView.context"); 

				Intrinsics.checkNotNullParameter(statusContext, "context");
				int ordinal = downloadEntity.status.ordinal();
				String string;
				
				// Maps the status ordinal to its text. Ordinal 0 still reads as downloading here,
				// even though isRunning is false on this path. An ordinal above 6 throws
				// NoWhenBranchMatchedException.
				switch (ordinal) {
					case 0: {
						string = statusContext.getString(R.string.download_status_downloading);
						Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri…nload_status_downloading)");
						break;
					}
					case 1: {
						string = statusContext.getString(R.string.download_status_pending);
						Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri….download_status_pending)");
						break;
					}
					case 2: {
						string = statusContext.getString(R.string.download_status_pause);
						Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.download_status_pause)");
						break;
					}
					case 3: {
						string = statusContext.getString(R.string.download_status_expired);
						Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri….download_status_expired)");
						break;
					}
					case 4: {
						string = statusContext.getString(R.string.download_status_network);
						Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri….download_status_network)");
						break;
					}
					case 5: {
						string = statusContext.getString(R.string.download_status_fail);
						Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.download_status_fail)");
						break;
					}
					case 6: {
						string = statusContext.getString(R.string.download_status_completed);
						Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri…ownload_status_completed)");
						break;
					}
					default:
					throw new NoWhenBranchMatchedException();
				}

				textView.setText(string);
				// Stopped rows of any status show the download icon, and PauseResumeClick turns a
				// tap on it into a resume request.
				binding.ivPauseOrResume.setImageResource(R.drawable.ic_download);
			}

			int statusOrdinal = downloadEntity.status.ordinal();
			// Ordinals 3, 4 and 5 (the expired, network and fail statuses above) get the error
			// color. All others, running rows included, use the subtitle color.
			if (statusOrdinal == 3 || statusOrdinal == 4 || statusOrdinal == 5) {
				binding.tvStatusOrSpeed.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.text_error_color));
			} else {
				binding.tvStatusOrSpeed.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.subtitle_dark_mode));
			}
			
			AppCompatImageView ivRemove = binding.ivRemove;
			Intrinsics.checkNotNullExpressionValue(ivRemove, "viewBinding.ivRemove");
			// Remove taps forward this item to the listener, which asks for confirmation before
			// deleting.
			ViewUtils.setOnClick(ivRemove, new RemoveClick(adapter, downloadEntity));
		}
	}
}
