/*
 * Builds the app's notifications on top of a Context. Construction registers three channels on
 * Android O and later, and each builder method returns a NotificationCompat.Builder that the
 * caller finishes with build() and posts. The daily and top-music builders share
 * buildAutoNotification, which puts custom collapsed and expanded layouts on the daily channel;
 * the download builders use the download channel and the standard layout. Every builder stamps the
 * notification with timestamp and opens an activity through a PendingIntent. The
 * NotificationManager is looked up once and cached.
 */
package app.download.file

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.app.music.uidisplay.uidownload.LVDownloadActivity
import com.app.music.uidisplay.uimain.LVMainActivity
import kotlin.random.Random
import nemxinh.music.R

/**
 * Wraps the given context so that getString, getSystemService and the Intent targets resolve
 * against it.
 */
class NotificationHelper constructor(context: Context?) : ContextWrapper(context) {
    private var notificationManager: NotificationManager? = null
    /**
     * Built once per helper and reused by every progress notification, which always pairs it with
     * request code 0.
     */
    private val downloadIntent = Intent(this, LVDownloadActivity::class.java)
    /**
     * Set only on O and later when the helper is created, so below O every notification gets a
     * when of 0; it records when the helper was created, not when a notification is posted.
     */
    var timestamp = 0L

    init {
        if (SDK_INT >= VERSION_CODES.O) {
            timestamp = System.currentTimeMillis()
            // The download channel has low importance, so its notifications do not pop up as
            // heads-up; the null sound keeps progress updates quiet.
            val notificationChannel = NotificationChannel("com.music.DOWNLOAD_CHANNEL", CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW)
            notificationChannel.enableLights(true)
            notificationChannel.enableVibration(true)
            notificationChannel.lightColor = Color.GREEN
            notificationChannel.setSound(null, null)
            notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
            // Each helper re-registers its channels; for an id that already exists, Android keeps
            // the user's settings rather than resetting them.
            getNotificationManager().createNotificationChannel(notificationChannel)
        }

        if (SDK_INT >= VERSION_CODES.O) {
            timestamp = System.currentTimeMillis()
            val notificationChannel =
                NotificationChannel("com.music.NEW_MUSIC", "New music", NotificationManager.IMPORTANCE_HIGH)
            notificationChannel.enableLights(true)
            notificationChannel.enableVibration(true)
            notificationChannel.lightColor = Color.GREEN
            notificationChannel.setSound(null, null)
            notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            getNotificationManager().createNotificationChannel(notificationChannel)
        }

        // DAILY
        if (SDK_INT >= VERSION_CODES.O) {
            timestamp = System.currentTimeMillis()
            val notificationChannel = NotificationChannel("com.music.DAILY", "Daily", NotificationManager.IMPORTANCE_HIGH)
            notificationChannel.enableLights(true)
            notificationChannel.enableVibration(true)
            notificationChannel.lightColor = Color.GREEN
            notificationChannel.setSound(null, null)
            notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
            getNotificationManager().createNotificationChannel(notificationChannel)
        }
    }

    /** The daily notification for one top song: its artwork in place of the app icon. */
    fun buildTopMusicNotification(title: String, body: String, icon: Bitmap): NotificationCompat.Builder =
        buildAutoNotification(title, body, getString(R.string.text_letgo), icon)

    /**
     * Uses the daily channel, so on O and later it relies on the channel created in init. A
     * non-null icon replaces the default app icon in both views; textLetGo sets the play text,
     * which appears only in the expanded layout.
     */
    fun buildAutoNotification(title: String, body: String, textLetGo: String, icon: Bitmap? = null): NotificationCompat.Builder {
        val collapseView = RemoteViews(packageName, R.layout.notification_small)
        collapseView.setImageViewResource(R.id.ivIcon, R.drawable.icon_app_notifi)
        icon?.let { collapseView.setImageViewBitmap(R.id.ivIcon, it) }
        collapseView.setImageViewResource(R.id.ivNew, R.drawable.i_resource_new)
        collapseView.setTextViewText(R.id.tvTitle, title)
        collapseView.setTextViewText(R.id.tvBody, body)
        val expandView = RemoteViews(packageName, R.layout.notification_large)
        expandView.setImageViewResource(R.id.ivIcon, R.drawable.icon_app_notifi)
        icon?.let { expandView.setImageViewBitmap(R.id.ivIcon, it) }
        expandView.setImageViewResource(R.id.ivNew, R.drawable.i_resource_new)
        expandView.setTextViewText(R.id.tvTitle, title)
        expandView.setTextViewText(R.id.tvBody, body)
        expandView.setTextViewText(R.id.tvPlay, textLetGo)

        val builder = NotificationCompat.Builder(applicationContext, "com.music.DAILY")
            .setContentText(body)
            .setColor(ContextCompat.getColor(this@NotificationHelper, R.color.primary_color))
            .setSmallIcon(R.drawable.ic_notification_music)
            .setContentTitle(title)
            .setCustomContentView(collapseView)
            .setCustomBigContentView(expandView)
            .setAutoCancel(true)
            .setWhen(timestamp)
            .setGroupSummary(true)
            .setGroup("Daily")

        // A random request code gives each daily notification its own PendingIntent, since the
        // system treats intents with the same request code and target as one and would reuse it.
        val randomNumber = Random.nextInt()
        val activityIntent = Intent(this, LVMainActivity::class.java).apply {
            putExtra("extra_status", "STATUS_TOP_MUSIC")
        }

        return builder.setContentIntent(
            PendingIntent.getActivity(
                this, randomNumber,
                activityIntent,
                if (SDK_INT >= VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
            )
        )
    }

    fun buildDownloadDoneNotification(title: String, body: String): NotificationCompat.Builder {
        val builder = NotificationCompat.Builder(applicationContext, "com.music.DOWNLOAD_CHANNEL")
            .setSound(null)
            .setContentText(body)
            .setContentTitle(title)
            .setSmallIcon(R.drawable.ic_download_done)
            .setColor(ContextCompat.getColor(this@NotificationHelper, R.color.primary_color))
            .setAutoCancel(true)
            .setWhen(timestamp)
            .setGroupSummary(true)
            .setGroup("Downloader")

        val randomNumber = Random.nextInt()
        val activityIntent = Intent(this, LVMainActivity::class.java).apply {
            // Only the extra differs from the daily builder's intent: STATUS_DOWNLOADED here,
            // STATUS_TOP_MUSIC there.
            putExtra("extra_status", "STATUS_DOWNLOADED")
        }
        return builder.setContentIntent(
            PendingIntent.getActivity(
                this, randomNumber, activityIntent,
                if (SDK_INT >= VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
            )
        )
    }

    fun buildDownloadProgressNotification(title: String, body: String): NotificationCompat.Builder {
        // Below S the flag is 0, and with the fixed request code 0 every progress notification
        // shares one PendingIntent that opens LVDownloadActivity.
        val flag = if (SDK_INT >= VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0

        return NotificationCompat.Builder(applicationContext, "com.music.DOWNLOAD_CHANNEL")
            .setSound(null)
            .setContentText(body)
            .setContentTitle(title)
            .setSmallIcon(R.drawable.ic_download)
            .setAutoCancel(true)
            .setWhen(timestamp)
            .setGroup("Downloader")
            .setGroupSummary(true)
            .setContentIntent(PendingIntent.getActivity(this, 0, downloadIntent, flag))
    }

    /**
     * Fetched on the first call and cached; on O and later init calls it before any builder runs,
     * so the manager is set during construction.
     */
    fun getNotificationManager(): NotificationManager {
        if (notificationManager == null) {
            notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        }
        return notificationManager as NotificationManager
    }

    companion object {
        /**
         * User-visible name of the download channel; the download builders' group key is the same
         * text written separately.
         */
        private const val CHANNEL_NAME = "Downloader"
    }
}
