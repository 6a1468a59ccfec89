/*
 * Handles alarm broadcasts, branching on the int extra "EXTRA_ALARM". Id 5 clears the stored
 * pause-music setting and posts two EventBus events, one with false to report the alarm state and
 * one asking music to pause. Any other id shows a notification. It picks a random song from the
 * top list stored in prefs, loads its thumbnail off the main thread and posts the notification on
 * the main thread, falling back to a generic notification when no song is available. Each
 * notification path then schedules the daily alarms again.
 */
package com.app.music.modules.alarm

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import androidx.core.app.NotificationManagerCompat
import app.music.media.events.AlarmStateEvent
import app.music.media.events.PauseMusicByAlarmEvent
import app.download.file.NotificationHelper
import app.media.ImageLoader
import app.media.model.ItemDetail
import app.media.model.RecommendSong
import app.music.utils.extensions.launchIO
import app.music.utils.extensions.launchMain
import app.prefs.AppPrefs
import app.prefs.PrefsStore
import app.util.scheduleDailyAlarms
import nemxinh.music.R
import org.greenrobot.eventbus.EventBus
import kotlin.random.Random

class TYAlarmReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // Without a context no prefs, notification or alarm can be reached, so the broadcast is
        // dropped.
        if (context == null) return
        // A null intent gives null and a missing extra gives -1, so both fall through to the else
        // branch along with every id other than 5.
        val idAlarm = intent?.getIntExtra("EXTRA_ALARM", -1)
        // The debug message and the caller frame are built but not written anywhere
        "AlarmReceiverDev $idAlarm"
        Throwable().stackTrace[1]
        when (idAlarm) {
            5 -> {
                // This branch only stops playback; unlike the notification paths it does not call
                // scheduleDailyAlarms.
                AppPrefs.instance.setAlarmPauseMusic(0)
                EventBus.getDefault().post(AlarmStateEvent(false))
                EventBus.getDefault().post(PauseMusicByAlarmEvent())
            }
            else -> {
                var listTop: ArrayList<RecommendSong>? =
                    PrefsStore.getInstance()
                        .get(AppPrefs.KEY_MUSIC_TOP, ItemDetail::class.java)
                // A missing stored list is treated as empty, which leads to the generic
                // notification below.
                if (listTop == null) listTop = arrayListOf()
                if (listTop.isNotEmpty()) {
                    // nextInt(size) returns 0 to size-1, so with 4 songs the index is 0 to 3 and
                    // always in range.
                    val itemTop = listTop.getOrNull(Random.nextInt(listTop.size))

                    itemTop?.let { itemDetail ->
                        val pendingResult = goAsync()
                        launchIO {
                            val image = ImageLoader.fetchBitmap(context, itemDetail.thumbnail)

                            // If the thumbnail fetch gives null, the bundled app icon is decoded
                            // so the notification still has an image.
                            val itemIcon = image
                                ?: BitmapFactory.decodeResource(
                                    context.resources,
                                    R.drawable.icon_app_notifi
                                )
                            launchMain {
                                val notifications = NotificationHelper(context)
                                val builder = notifications.buildTopMusicNotification(
                                    itemDetail.title,
                                    itemDetail.channelTitle,
                                    itemIcon
                                )
                                with(NotificationManagerCompat.from(context)) {
                                    // notificationId is a unique int for each notification that you must define
                                    notify(10, builder.build())
                                    context.scheduleDailyAlarms()
                                }
                                pendingResult?.finish()
                            }
                        }

                    } ?: let {
                        val mBuilder = NotificationHelper(context)
                            .buildAutoNotification(
                                context.getString(R.string.title_auto_notification),
                                context.getString(R.string.body_auto_notification),
                                context.getString(R.string.text_letgo)
                            )
                        with(NotificationManagerCompat.from(context)) {
                            notify(10, mBuilder.build())
                            context.scheduleDailyAlarms()
                        }
                    }
                } else {
                    val mBuilder = NotificationHelper(context).buildAutoNotification(
                        context.getString(R.string.title_auto_notification),
                        context.getString(R.string.body_auto_notification),
                        context.getString(R.string.text_letgo)
                    )
                    with(NotificationManagerCompat.from(context)) {
                        notify(10, mBuilder.build())
                        context.scheduleDailyAlarms()
                    }
                }
            }
        }
    }
}
