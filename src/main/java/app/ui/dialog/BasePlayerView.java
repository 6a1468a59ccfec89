/*
 * Abstract base for a player widget laid out as a LinearLayoutCompat. Subclasses draw the loading
 * and play states, while the base keeps the song being shown and the callback that receives user
 * actions. Callers pass a song through setSong, which stores it in currentSong, and register a
 * PlayerActionCallback for subclasses to notify. The callback's empty defaults let a listener
 * override only the events it cares about.
 */
package app.ui.dialog;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

import app.music.media.library.Song;

abstract public class BasePlayerView extends LinearLayoutCompat {

    public PlayerActionCallback playerAction;
    public Song currentSong;

    /**
     * Chains through the two-argument constructor with null attributes and style 0, so every way
     * of building the view ends in the same super call.
     */
    public BasePlayerView(Context context) {
        this(context,null);
    }

    public BasePlayerView( Context context, AttributeSet attrs) {
        this( context, attrs, 0 );
    }

    public BasePlayerView( Context context,
                                  AttributeSet attrs,
                                  int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    abstract public void setIsLoading( boolean isLoading );
    abstract public void setPlayState( boolean isPlaying );
    /**
     * Does nothing by default, so only subclasses that have a shuffle control need to override it.
     */
    public void setShuffleEnable( boolean isEnable ) {
    }

    @NonNull
    public final Song getCurrentSong() {
        return currentSong;
    }

    public final PlayerActionCallback getOnPlayerAction() {
        return this.playerAction;
    }
    public final void setCurrentSong( @NonNull Song currentSong ) {
        this.currentSong = currentSong;
    }

    public final void setOnPlayerAction( PlayerActionCallback playerAction ) {
        this.playerAction = playerAction;
    }

    /**
     * Overrides must call super so that currentSong stays in step with the song the subclass
     * displays.
     */
    @CallSuper
    public void setSong( @NonNull Song song ) {
        setCurrentSong( song );
    }

    public static abstract class PlayerActionCallback {
        public void onPreviousClicked() {
        }

        public void onNextClicked() {
        }

        public void onRepeatClicked() {
        }

        public void onSongSelected( @NonNull Song song ) {
        }

        public void onShuffleClicked() {
        }

        public void onSeekTo( long pos ) {
        }

        public void onStopPlayback() {
        }

        /**
         * By default play/pause is handled as selecting the song, so a listener that overrides
         * only onSongSelected still reacts to it.
         */
        public void onPlayOrPause( @NonNull Song song ) {
            onSongSelected( song );
        }

        /**
         * By default closing stops playback through onStopPlayback.
         */
        public void onClose() {
            onStopPlayback();
        }
    }


}
