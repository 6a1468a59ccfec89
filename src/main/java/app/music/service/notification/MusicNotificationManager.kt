/*
 * Builds an ExoPlayer notification tied to a media session and fills its title, text, tap intent
 * and large icon from the session's current metadata, read through a MediaControllerCompat. The
 * notification manager queries the inner adapter, and every title request also fires
 * newSongCallback. Icons load inside launchIO blocks, either with Glide from the display icon URI
 * or from artwork embedded in the media file. Each icon request returns the cached or default
 * bitmap at once and hands over the loaded one later through the BitmapCallback.
 * showNotificationForPlayer attaches a player so the notification can appear, and hideNotification
 * detaches it.
 */
package app.music.service.notification

import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import androidx.core.content.ContextCompat
import app.music.utils.extensions.launchIO
import app.music.utils.extensions.log
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import nemxinh.music.R

class MusicNotificationManager(
    private val appContext: Context,
    sessionToken: MediaSessionCompat.Token,
    notificationListener: PlayerNotificationManager.NotificationListener,
    private val newSongCallback: () -> Unit
) {
    inner class DescriptionAdapter(private val mediaController: MediaControllerCompat) :
        PlayerNotificationManager.MediaDescriptionAdapter {
        /**
         * lastIconUri and currentIcon persist across icon requests and are also written inside the
         * launchIO blocks below.
         */
        private var lastIconUri: String? = null
        private var currentIcon: Bitmap? = null
        /**
         * Decoded once per adapter and returned whenever no loaded bitmap is held.
         */
        private val defaultIcon = BitmapFactory.decodeResource(appContext.resources, R.drawable.ic_default)

        override fun getCurrentContentTitle(player: Player): CharSequence {
            // Runs on every call of this method rather than only on a song change, so the callback
            // must tolerate repeated calls for the same song.
            newSongCallback()
            return mediaController.metadata?.description?.title?.toString() ?: ""
        }

        override fun createCurrentContentIntent(player: Player): PendingIntent? =
                mediaController.sessionActivity

        override fun getCurrentContentText(player: Player) =
                mediaController.metadata?.description?.subtitle?.toString() ?: ""

        override fun getCurrentLargeIcon(player: Player, callback: PlayerNotificationManager.BitmapCallback): Bitmap? {
            // Until the session has metadata there is nothing to load an icon for.
            if (mediaController.metadata == null) return currentIcon ?: defaultIcon
            val iconUri = mediaController.metadata.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI) ?: ""
            // Reuse the cached bitmap only when the URI is unchanged, a bitmap exists and the URI
            // is non-blank; songs without an icon URI are therefore reloaded on every request.
            if (lastIconUri == iconUri && currentIcon != null && lastIconUri != null && lastIconUri!!.isNotBlank()) {
                return currentIcon ?: defaultIcon
            }
            // Recorded before the load starts, so a repeat request for the same URI while a bitmap
            // is still held returns that bitmap without loading again.
            lastIconUri = iconUri

            val mediaUri = mediaController.metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI) ?: ""
            // getLong yields 0 for an absent key, so only an explicit 1 marks the song as online.
            val isOnline = mediaController.metadata.getLong("android.media.metadata.METADATA_KEY_IS_ONLINE") == 1L
            // Online songs and songs with an icon URI load the icon with Glide; local songs without one use the embedded artwork
            if (mediaUri.startsWith("http") || isOnline || !mediaController.metadata.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI).isNullOrBlank()) {
                launchIO {
                    currentIcon = try {
                        Glide.with(appContext).applyDefaultRequestOptions(glideRequestDefaults).asBitmap().load(mediaController.metadata.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI) ?: "")
                                .submit(144, 144).get()
                    } catch (ex: Exception) {
                        "ex ${ex.message}".log()
                        // On failure currentIcon becomes null and the callback is skipped, leaving
                        // the notification with the bitmap returned synchronously.
                        null
                    }

                    currentIcon?.let { callback.onBitmap(it) }
                }
            } else {
                launchIO {
                    currentIcon = try {
                        val metaRetriever = MediaMetadataRetriever()
                        // The embedded picture is read from the file at the media URI; any
                        // exception, including a missing file, yields null.
                        metaRetriever.setDataSource(mediaController.metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI) ?: "")
                        val byteArray = metaRetriever.embeddedPicture
                        metaRetriever.release()
                        byteArray?.let {
                            val options = BitmapFactory.Options()
                            // A sample size of 1 decodes the artwork at full resolution.
                            options.inSampleSize = 1
                            BitmapFactory.decodeByteArray(byteArray, 0, it.size, options)
                        }
                    } catch (ex: Exception) {
                        null
                    }
                    // This branch always ends with a bitmap, so the callback fires even when the
                    // file has no artwork.
                    currentIcon = currentIcon ?: defaultIcon
                    currentIcon?.let { callback.onBitmap(it) }
                }
            }

            // Returned before the launched load finishes, so this is usually the previous icon or
            // the default.
            return currentIcon ?: defaultIcon
        }
    }


    private val playerNotificationManager: PlayerNotificationManager

    init {
        val mediaController = MediaControllerCompat(appContext, sessionToken)
        // The arguments are the context, the notification id 1 and the channel id "music".
        playerNotificationManager = PlayerNotificationManager.Builder(
            appContext,
            1,
            "music"
        ).apply {
            setMediaDescriptionAdapter(DescriptionAdapter(mediaController))
            setNotificationListener(notificationListener)
            setChannelNameResourceId(R.string.notification_channel_name)
            setChannelDescriptionResourceId(R.string.notification_channel_description)
            setNotificationListener(notificationListener)
        }.build()

        with(playerNotificationManager) {
            setSmallIcon(R.drawable.ic_notification_music)
            setColor(ContextCompat.getColor(appContext, R.color.primary_color))
            // Links the notification's media controls to the same session the adapter reads
            // metadata from.
            setMediaSessionToken(sessionToken)
            setUsePlayPauseActions(true)
            setUseNextAction(true)
            setUseStopAction(true)
        }
    }

    fun showNotificationForPlayer(player: Player) {
        // Attaching a player makes the manager post and update the notification for it.
        playerNotificationManager.setPlayer(player)
    }

    fun hideNotification() {
        playerNotificationManager.setPlayer(null)
    }
}

/**
 * Shared by every Glide icon load: the fallback drawable covers a null model, and DATA caches the
 * original source data on disk.
 */
private val glideRequestDefaults = RequestOptions()
    .fallback(R.drawable.ic_default)
    .diskCacheStrategy(DiskCacheStrategy.DATA)
