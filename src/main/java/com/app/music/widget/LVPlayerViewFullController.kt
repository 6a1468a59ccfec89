/*
 * A full-screen player control bar that inflates its own layout. Clicks on shuffle, previous,
 * play/pause, next and repeat go to onPlayerAction, and a click on the playing-list row goes to
 * onShowPlaying. The seek bar counts whole seconds: showDuration sets its max from a duration in
 * milliseconds, and updateProgress moves it from a position in milliseconds. The seeking flag is
 * set when a touch starts and cleared shortly after it stops, so incoming playback updates do not
 * fight the user's drag. The shuffle and repeat icons start from AppPrefs, and callers can change
 * them later through setShuffleEnable and setRepeatMode.
 */
package com.app.music.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.SeekBar
import app.util.onDebounceClickView
import app.util.setVisibilityOr
import app.util.formatDuration
import app.prefs.AppPrefs
import app.core.base.databinding.ViewPlayFullControllerBinding
import app.music.utils.extensions.launchIO
import app.ui.dialog.BasePlayerView
import kotlinx.coroutines.delay
import nemxinh.music.R
import kotlin.math.min

class LVPlayerViewFullController @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : BasePlayerView(context, attrs, defStyle) {

    @JvmField val mViewBinding: ViewPlayFullControllerBinding

    // True while the user drags the seek bar, so playback updates do not move it
    private var seeking = false
    var onShowPlaying: (() -> Unit)? = null

    init {
        val inflater = LayoutInflater.from(context)
        val containerView = inflater.inflate(R.layout.view_play_full_controller, this, false)
        addView(containerView)
        mViewBinding = ViewPlayFullControllerBinding.bind(containerView)
        // This max of 100 only holds until showDuration replaces it with the track length in
        // seconds.
        mViewBinding.seekBarPlayer.max = 100
        mViewBinding.seekBarPlayer.progress = 0

        mViewBinding.ivShuffle.onDebounceClickView {
            onPlayerAction?.onShuffleClicked()
        }

        mViewBinding.lnListPlaying.onDebounceClickView {
            onShowPlaying?.invoke()
        }

        mViewBinding.ivPrevious.onDebounceClickView { onPlayerAction?.onPreviousClicked() }
        // Play/pause does not call a separate toggle; it re-sends currentSong through
        // onSongSelected.
        mViewBinding.ivPlayOrPause.onDebounceClickView { onPlayerAction?.onSongSelected(currentSong) }
        mViewBinding.ivNext.onDebounceClickView { onPlayerAction?.onNextClicked() }
        mViewBinding.ivRepeat.onDebounceClickView { onPlayerAction?.onRepeatClicked() }

        // Initial icon state comes from the stored preferences, before any player callback
        // arrives.
        setShuffleEnable(AppPrefs.instance.isShuffleMode)
        setRepeatMode(AppPrefs.instance.repeatMode.repeatValue)

        mViewBinding.seekBarPlayer.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    // Progress is in seconds, so it is multiplied by 1000 for formatDuration. For
                    // example, a drag to 75 shows the time for 75000 ms.
                    mViewBinding.tvProgressTime.text = formatDuration(progress.toLong().times(1000))
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                seeking = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                seekBar?.let {
                    // The target is clamped to max - 1 so a seek never lands on the very end. For
                    // a 200 s track dragged to 200, it seeks to 199000 ms.
                    onPlayerAction?.onSeekTo(min(it.max - 1, seekBar.progress).toLong() * 1000)
                    launchIO {
                        // Keep ignoring progress updates briefly after the seek
                        delay(50)
                        seeking = false
                    }
                }
            }
        })
    }

    fun showDuration(duration: Long) {
        // Integer division drops the remainder. For example, 245300 ms gives a max of 245, while
        // tvDuration still shows the full 245300 ms.
        mViewBinding.seekBarPlayer.max = duration.div(1000).toInt()
        mViewBinding.tvDuration.text = formatDuration(duration)
    }

    fun updateProgress(position: Long) {
        if (!seeking) {
            // Skipped while seeking is true. Otherwise, 61999 ms puts the thumb at 61.
            mViewBinding.seekBarPlayer.progress = position.div(1000).toInt()
            mViewBinding.tvProgressTime.text = formatDuration(position)
        }
    }

    override fun setIsLoading(isLoading: Boolean) {
        if (isLoading) {
            mViewBinding.progressLoading.playAnimation()
        } else {
            mViewBinding.progressLoading.pauseAnimation()
        }
        // The loader and the play/pause button get opposite flags, so they take turns on screen.
        mViewBinding.progressLoading.setVisibilityOr(isLoading)
        mViewBinding.ivPlayOrPause.setVisibilityOr(!isLoading)
    }

    override fun setPlayState(isPlaying: Boolean) {
        mViewBinding.ivPlayOrPause.setImageResource(
            if (isPlaying) {
                R.drawable.i_pause_in_nowplaying
            } else {
                R.drawable.i_play_in_nowplaying
            }
        )
    }


    fun setRepeatMode(repeatValue: Int) {
        // Any value other than REPEAT_ONE or REPEAT_ALL gets the plain repeat icon.
        val icon: Int = when (repeatValue) {
            AppPrefs.RepeatMode.REPEAT_ONE.repeatValue -> {
                R.drawable.i_repeat_one
            }
            AppPrefs.RepeatMode.REPEAT_ALL.repeatValue -> {
                R.drawable.i_repeat_all
            }
            else -> {
                R.drawable.i_repeat
            }
        }
        mViewBinding.ivRepeat.setImageResource(icon)
    }

    override fun setShuffleEnable(isEnable: Boolean) {
        // Shuffle state is shown only through the selected state of the icon.
        mViewBinding.ivShuffle.isSelected = isEnable
    }

}
