/*
 * Full-screen now-playing screen that binds the player, the playlist panel and an ad slot to a
 * player view model. The view model, playback manager and ad manager are all created lazily; the
 * view model comes from the activity's ViewModelStore through a factory built on the process-wide
 * media browser connection. init sets up the ad, the rotating thumbnail animator and the toolbar
 * clicks, then observeData wires view model LiveData to observer classes. EventBus handlers close
 * the screen, reload the queue or sync the alarm and ad views, and the back key first collapses
 * the playlist panel.
 */
package com.app.music.uidisplay.uinowplaying;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.ComponentName;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelLazy;
import androidx.transition.Slide;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;
import androidx.viewbinding.ViewBinding;

import com.app.music.modules.ads.TYNativeAdMediumView;
import com.app.music.modules.service.exoplayer.media.MusicService;

import app.music.media.events.AdsOffEvent;
import app.ads.NativeAdManager;
import app.music.browser.MediaBrowserConnection;
import app.music.media.events.AlarmStateEvent;
import app.music.media.events.SongAddedToQueueEvent;
import app.music.media.events.ClearQueueEvent;
import app.music.media.events.MediaInsertedEvent;
import app.music.media.library.Song;
import app.prefs.AppPrefs;
import ui.binding.NowPlayingBinding;
import app.ui.dialog.AlarmDialogFragment;
import brivatro.dialog.BrivaTroDialog;
import app.ui.player.ThemedBindingActivity;
import app.music.nowplaying.actions.DetailPanelToggleAction;
import app.music.nowplaying.actions.DurationObserver;
import app.music.nowplaying.actions.LoadingObserver;
import app.music.nowplaying.actions.NowPlayingListener;
import app.music.nowplaying.actions.PlaybackStateObserver;
import app.music.nowplaying.actions.PlayerControlCallback;
import app.music.nowplaying.actions.PlaylistAddObserver;
import app.music.nowplaying.actions.QueueAddedObserver;
import app.music.nowplaying.actions.RepeatModeObserver;
import app.music.nowplaying.actions.ShuffleObserver;
import app.music.nowplaying.actions.SongActionsListener;
import app.music.nowplaying.actions.SongListSetObserver;
import app.music.nowplaying.actions.SongListUpdateObserver;
import app.music.nowplaying.actions.SongQueuedObserver;
import app.util.ViewUtils;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import nemxinh.music.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.koin.core.qualifier.Qualifier;

public final class LVDetailPlayingActivity extends ThemedBindingActivity<NowPlayingBinding> {

	/**
	 * Resolved on the first getViewModel call through ViewModelLazy, so the same instance survives
	 * configuration changes while the activity's store lives.
	 */
	public final Lazy viewModel;

	/**
	 * Thumbnail rotation animator, assigned in init; reading it before init gives null.
	 */
	public ObjectAnimator mAnimThumbnail;
	public final Lazy playbackManager;
	public final Lazy adManager;
	public static final Companion Companion = new Companion(null);
	public static final Companion companion = Companion;

	public final LVDetailPlayingActivityViewModel getViewModel() {
		return (LVDetailPlayingActivityViewModel) viewModel.getValue();
	}

	/**
	 * Slides the playlist panel in or out from the bottom over 300 ms. The main frame and the
	 * player's inline playing list show only while the panel is hidden, so just one of the two
	 * lists is on screen at a time.
	 */
	public final void setPlaylistVisible(boolean visible) {
		Transition trans = new Slide(Gravity.BOTTOM);
		trans.setDuration(300L);
		// Targeting only the panel keeps the other children of parentList from sliding with it.
		trans.addTarget(getBinding().viewPlaylist);
		TransitionManager.beginDelayedTransition(getBinding().parentList, trans);
		getBinding().viewPlaylist.setVisibility(visible ? View.VISIBLE : View.GONE);
		boolean normal = !visible;
		ConstraintLayout mainFrame = getBinding().mainFrame;
		Intrinsics.checkNotNullExpressionValue(mainFrame, "mViewBinding.mainFrame");
		ViewUtils.setVisibleOrGone(mainFrame, normal, 0, 2);
		// A separate default transition animates the inline list's change inside the player view.
		TransitionManager.beginDelayedTransition(getBinding().playerView);
		ViewGroup playingList = getBinding().playerView.mViewBinding.lnListPlaying;
		Intrinsics.checkNotNullExpressionValue(playingList, "mViewBinding.lnListPlaying");
		playingList.setVisibility(normal ? View.VISIBLE : View.GONE);
	}

	@Override
	public FrameLayout getAdContainer() {
		return getBinding().frameAds;
	}

	/**
	 * Runs setup that needs the binding. It requests the native ad into frameAds with a callback
	 * that hides the disk frame, prepares the thumbnail animator and hooks up the toolbar buttons.
	 */
	@Override
	public void init() {
		((NativeAdManager) adManager.getValue()).loadNativeAd(getBinding().frameAds, this, "YOUR_AD_UNIT_ID", new LVDetailPlayingActivity.HideDiskFrameAction());
		// One full turn every 15000 ms. With infinite repeats and a linear interpolator the speed
		// stays constant across each loop, where the default accelerate-decelerate easing would
		// slow at every turn.
		ObjectAnimator anim = ObjectAnimator.ofFloat(getBinding().ivThumbnail, View.ROTATION, 0f, 360f).setDuration(15000L);
		Intrinsics.checkNotNullExpressionValue(anim, "ofFloat(mViewBinding.ivT…      .setDuration(15000)");
		mAnimThumbnail = anim;
		if (anim == null) {
			Intrinsics.throwUninitializedPropertyAccessException("mAnimThumbnail");
		}
		anim.setRepeatCount(ValueAnimator.INFINITE);
		ObjectAnimator anim2 = mAnimThumbnail;
		if (anim2 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("mAnimThumbnail");
		}
		anim2.setInterpolator(new LinearInterpolator());
		getBinding().tvTitle.setSelected(true);
		AppCompatImageView ivBack = getBinding().ivBack;
		Intrinsics.checkNotNullExpressionValue(ivBack, "mViewBinding.ivBack");
		// Back closes the screen.
		ViewUtils.setOnSafeClickListener(ivBack, new LVDetailPlayingActivity.FinishOnClickListener());
		AppCompatImageView ivAlarm = getBinding().ivAlarm;
		Intrinsics.checkNotNullExpressionValue(ivAlarm, "mViewBinding.ivAlarm");
		ViewUtils.setOnSafeClickListener(ivAlarm, new LVDetailPlayingActivity.AlarmClickListener());
		// The alarm icon starts selected only when the stored pause time is still in the future: a
		// pause at now plus 600000 ms is selected, one from an hour ago is not.
		getBinding().ivAlarm.setSelected(AppPrefs.instance.getAlarmPauseMusic() > System.currentTimeMillis());
		AppCompatImageView ivMore = getBinding().ivMore;
		Intrinsics.checkNotNullExpressionValue(ivMore, "mViewBinding.ivMore");
		ViewUtils.setOnSafeClickListener(ivMore, new LVDetailPlayingActivity.OptionMenuClickListener());
	}

	/**
	 * Starts the now-playing load, then observes each view model stream with this activity as
	 * lifecycle owner, so updates stop when the activity is destroyed.
	 */
	@Override
	public void observeData() {
		getBinding().viewPlaylist.setOnOptionMenuClick(new NowPlayingListener(this));
		getViewModel().loadAllSongNowPlaying();
		getViewModel().songsResult.observe(this, new SongListUpdateObserver(this));
		getViewModel().playingSongsResult.observe(this, new SongListSetObserver(this));
		getViewModel().playlistSavedState.observe(this, new PlaylistAddObserver(this));
		// Shows the last stored song at once, so the player view has content before the first
		// metadata update arrives; with no stored song it stays as inflated.
		Song recentSong = AppPrefs.instance.getRecentSong();
		if (recentSong != null) {
			getBinding().playerView.setSong(recentSong);
		}

		getBinding().playerView.setOnShowPlaying(new DetailPanelToggleAction(this));
		getBinding().playerView.setOnPlayerAction(new PlayerControlCallback(this));
		getViewModel().linkLoadingLiveData.observe(this, new LoadingObserver(this));
		getViewModel().metadataLiveData.observe(this, new PlaybackStateObserver(this));
		getViewModel().shuffleModeLiveData.observe(this, new ShuffleObserver(this));
		getViewModel().repeatModeLiveData.observe(this, new RepeatModeObserver(this));
		getViewModel().positionLiveData.observe(this, new DurationObserver(this));
		getViewModel().selectedSongLiveData.observe(this, new SongQueuedObserver(this));
		getViewModel().currentSongState.observe(this, new QueueAddedObserver(this));
	}

	/**
	 * Back first leaves the playlist panel. The panel is hidden only when switchToSingleMode
	 * returns true; if it returns false the key is consumed and the screen stays. With the panel
	 * gone, the default back behaviour runs.
	 */
	@Override
	public void onBackPressed() {
		boolean visible;
		View viewPlaylist = getBinding().viewPlaylist;
		Intrinsics.checkNotNullExpressionValue(viewPlaylist, "mViewBinding.viewPlaylist");
		if (viewPlaylist.getVisibility() == View.VISIBLE) {
			visible = true;
		} else {
			visible = false;
		}

		if (visible) {
			if (getBinding().viewPlaylist.switchToSingleMode()) {
				this.setPlaylistVisible(false);
			}
		} else {
			super.onBackPressed();
		}

	}

	/**
	 * EventBus delivers these handlers on the main thread because each one touches views or the
	 * view model; this one hides the native ad view when ads are switched off.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public final void onOffAds(AdsOffEvent event) {
		Intrinsics.checkNotNullParameter(event, "event");
		TYNativeAdMediumView nativeAd = getBinding().nativeAd;
		Intrinsics.checkNotNullExpressionValue(nativeAd, "mViewBinding.nativeAd");
		ViewUtils.gone(nativeAd);
	}

	@Override
	public NowPlayingBinding inflateBinding(LayoutInflater inflater) {
		Intrinsics.checkNotNullParameter(inflater, "inflater");
		NowPlayingBinding mViewBinding = NowPlayingBinding.inflate(inflater);
		Intrinsics.checkNotNullExpressionValue(mViewBinding, "inflate(inflater)");
		return mViewBinding;
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_nowplaying;
	}

	@Override
	public boolean isFullscreen() {
		return true;
	}

	@Override
	public AppCompatImageView getBackgroundView() {
		return null;
	}

	@Override
	public AppCompatImageView getOverlayView() {
		return null;
	}

	/**
	 * A cleared queue leaves nothing to show, so the screen closes.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public final void onStopAnRelease(ClearQueueEvent event) {
		Intrinsics.checkNotNullParameter(event, "event");
		this.finish();
	}

	/**
	 * Inserted media may change the queue, so the now-playing list is reloaded.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public final void updateAfterDownload(MediaInsertedEvent event) {
		Intrinsics.checkNotNullParameter(event, "event");
		getViewModel().loadAllSongNowPlaying();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public final void updateAlarmState(AlarmStateEvent event) {
		Intrinsics.checkNotNullParameter(event, "event");
		// The top bar icon and the playlist panel's icon both mirror the event so they never
		// disagree.
		getBinding().ivAlarm.setSelected(event.active);
		getBinding().viewPlaylist.getMViewBinding().ivAlarm.setSelected(event.active);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public final void updateAutoPlay(SongAddedToQueueEvent event) {
		Intrinsics.checkNotNullParameter(event, "event");
		getViewModel().loadAllSongNowPlaying();
	}

	/**
	 * Only builds the lazy holders; nothing is resolved until first access, when the activity can
	 * supply its store and its Koin container.
	 */
	public LVDetailPlayingActivity() {
		NowPlayingViewModelFactory factoryProducer = new LVDetailPlayingActivity.NowPlayingViewModelFactory();
		this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(LVDetailPlayingActivityViewModel.class), new ActivityViewModelStoreProvider(this), factoryProducer);
		// The default lazy mode locks around newInstance, so it runs once even if two threads
		// reach it first at the same time.
		this.playbackManager = LazyKt.lazy(PlaybackManagerFactory.instance);
		// NONE adds no locking, so the first read of adManager must not race across threads.
		this.adManager = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ComponentDependencyResolver(this, null, null));
	}


	public static final class Companion {
		public Companion() {
		}

		public Companion(DefaultConstructorMarker marker) {
		}

	}

	/**
	 * Supplies ViewModelLazy's factory: it gets or creates the process-wide MediaBrowserConnection
	 * to MusicService and wraps it in the view model's factory.
	 */
	final class NowPlayingViewModelFactory extends Lambda implements Function0 {
		NowPlayingViewModelFactory() {
			super(0);
		}

		@Override
		public Object invoke() {
			Context context = LVDetailPlayingActivity.this;
			// The application context keeps the shared connection from holding on to this activity
			// after it finishes.
			Context applicationContext = context.getApplicationContext();
			Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
			MediaBrowserConnection.Companion companion = MediaBrowserConnection.Companion;
			ComponentName serviceComponent = new ComponentName(applicationContext, MusicService.class);
			// Shared connection, created once under the companion's lock
			MediaBrowserConnection connection = MediaBrowserConnection.instance;
			if (connection == null) {
				synchronized (companion) {
					// Re-read under the lock because another thread may have created the
					// connection between the first check and taking the lock; without this, two
					// connections could be built.
					connection = MediaBrowserConnection.instance;
					if (connection == null) {
						connection = new MediaBrowserConnection(applicationContext, serviceComponent);
						MediaBrowserConnection.instance = connection;
					}
				}
			}
			return new LVDetailPlayingActivityViewModel.MusicViewModelFactory(connection);
		}
	}

	/**
	 * Callback handed to loadNativeAd; when NativeAdManager invokes it, the disk frame is hidden.
	 */
	final class HideDiskFrameAction extends Lambda implements Function0 {
		HideDiskFrameAction() {
			super(0);
		}

		@Override
		public Object invoke() {
			FrameLayout frameDisk = LVDetailPlayingActivity.this.getBinding().frameDisk;
			Intrinsics.checkNotNullExpressionValue(frameDisk, "mViewBinding.frameDisk");
			ViewUtils.gone(frameDisk);
			return Unit.INSTANCE;
		}
	}

	final class FinishOnClickListener extends Lambda implements Function1 {
		FinishOnClickListener() {
			super(1);
		}

		@Override
		public Object invoke(Object it) {
			Intrinsics.checkNotNullParameter(it, "it");
			LVDetailPlayingActivity.this.finish();
			return Unit.INSTANCE;
		}
	}

	/**
	 * Opens the alarm dialog under the tag SetAlarm.
	 */
	final class AlarmClickListener extends Lambda implements Function1 {
		AlarmClickListener() {
			super(1);
		}

		@Override
		public Object invoke(Object it) {
			Intrinsics.checkNotNullParameter(it, "it");
			FragmentActivity activity = LVDetailPlayingActivity.this;
			new AlarmDialogFragment().show(activity.getSupportFragmentManager(), "SetAlarm");
			return Unit.INSTANCE;
		}
	}

	/**
	 * Opens the song options dialog for the playlist panel's selected song, tagged as coming from
	 * now playing; with no selection the click does nothing.
	 */
	final class OptionMenuClickListener extends Lambda implements Function1 {
		OptionMenuClickListener() {
			super(1);
		}

		@Override
		public Object invoke(Object it) {
			Intrinsics.checkNotNullParameter(it, "it");
			Song songSelected = LVDetailPlayingActivity.this.getBinding().viewPlaylist.getSongSelected();
			if (songSelected != null) {
				LVDetailPlayingActivity activity = LVDetailPlayingActivity.this;
				BrivaTroDialog dialog = BrivaTroDialog.factory.newInstance(songSelected, "FROM_NOW_PLAYING");
				// The listener is set before show so the dialog's actions reach this activity from
				// the start.
				dialog.listener = new SongActionsListener(activity, dialog);
				dialog.show(activity.getSupportFragmentManager(), "Option");
			}
			return Unit.INSTANCE;
		}
	}

}
