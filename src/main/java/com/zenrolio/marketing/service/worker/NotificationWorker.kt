/*
 * Runs in the background and turns the messaging service's input data into one system
 * notification. doWork checks the required keys and, for link messages, also requires the link,
 * tries to download a large icon, and adds the type and link as extras to the launch intent. Every
 * other type gets the plain launch intent. showNotification creates the marketing channel the
 * first time it is needed, wraps the intent in a PendingIntent, takes the small icon and color
 * from manifest metadata, and posts under a fixed id.
 */
package com.zenrolio.marketing.service.worker

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.content.res.ResourcesCompat
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters

import unnamed.AnalyticsHub
import unnamed.BaseApplication as ApplicationHolder

import channels.MarketingChannels

import intents.createLaunchIntentForNotification

import java.net.URL

class NotificationWorker(context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams) {
    override suspend fun doWork(): Result {
        // A missing type, body or title ends the work with failure and shows nothing.
        val type = inputData.getString(TYPE_KEY) ?: return Result.failure()
        val body = inputData.getString(BODY_KEY) ?: return Result.failure()
        val title = inputData.getString(TITLE_KEY) ?: return Result.failure()
        return when (type) {
            "open_link" -> {
                val clickLink = inputData.getString(CLICK_LINK_KEY) ?: return Result.failure()
                // Download or decode errors are logged and become null, so the notification still
                // appears without an image.
                val largeIcon = inputData.getString(IMAGE_NAME_KEY)?.let { imageName ->
                    runCatching { URL(imageName).openStream().use { BitmapFactory.decodeStream(it) } }
                        .onFailure { AnalyticsHub.instance.log("Notification image: $it") }
                        .getOrNull()
                }
                // These extras are what openNotificationLink reads when the tap starts the
                // activity.
                val intent = applicationContext.createLaunchIntentForNotification().apply {
                    putExtra(TYPE_KEY, "open_link")
                    putExtra(CLICK_LINK_KEY, clickLink)
                }
                showNotification(
                    title = title,
                    body = body,
                    intent = intent,
                    largeIcon = largeIcon,
                )
                Result.success()
            }
            "default" -> {
                showNotification(
                    title = title,
                    body = body,
                    intent = applicationContext.createLaunchIntentForNotification(),
                    largeIcon = null
                )
                Result.success()
            }
            else -> {
                showNotification(
                    title = title,
                    body = body,
                    intent = applicationContext.createLaunchIntentForNotification(),
                    largeIcon = null
                )
                Result.success()
            }
        }
    }

    fun showNotification(title: String, body: String, intent: Intent, largeIcon: Bitmap?) {
        val notificationManager =
            ApplicationHolder.getInstance().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        // The channel is created only on Android O and later, and only when getChannel finds none,
        // so the setup runs once per install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
            MarketingChannels.getChannel(notificationManager) == null
        ) {
            MarketingChannels.prepare()
            val channel = MarketingChannels.create()
            MarketingChannels.configure(channel)
            channel.setSound(
                soundUri, AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build()
            )
            notificationManager.createNotificationChannel(channel)
        }
        // Request code 0 with FLAG_UPDATE_CURRENT means a new notification's intent replaces the
        // extras held by the previous one. FLAG_ONE_SHOT allows the intent to be sent only once.
        // FLAG_IMMUTABLE is added only from Android M.
        val pendingIntent = PendingIntent.getActivity(
            ApplicationHolder.getInstance(),
            0,
            intent,
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT or
                (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else 0)
        )
        val notifyBuilder = NotificationCompat.Builder(ApplicationHolder.getInstance(), CHANNEL_ID)
        val ai: ApplicationInfo = applicationContext.packageManager.getApplicationInfo(
            applicationContext.packageName, PackageManager.GET_META_DATA
        )
        // getInt returns 0 when the key is absent, and the app's own icon is then used instead.
        var icon: Int = ai.metaData.getInt("com.google.firebase.messaging.default_notification_icon")
        icon = if (icon == 0) ai.icon else icon
        val metaColor: Int =
            applicationContext.packageManager.getApplicationInfo(
                applicationContext.packageName, PackageManager.GET_META_DATA
            ).metaData.getInt("com.google.firebase.messaging.default_notification_color")
        // The metadata holds a color resource id. 0 means none was set, so the color stays 0;
        // otherwise the id is resolved to an actual color value.
        val color: Int = if (metaColor == 0) {
            0
        } else {
            ResourcesCompat.getColor(applicationContext.resources, metaColor, null)
        }

        notifyBuilder
            .setSmallIcon(icon)
            .setColor(color)
            .setLargeIcon(largeIcon)
            .setContentTitle(title)
            .setContentText(body)
            .setAutoCancel(true)
            .setSound(soundUri)
            .setContentIntent(pendingIntent)
        val notificationBuilder = notifyBuilder.build()
        // The id is always 0, so each new notification replaces the previous one from this worker.
        notificationManager.notify(0, notificationBuilder)
    }

    companion object {
        /**
         * These keys are shared with NotificationPromotionService for the work input and for the
         * tap intent's extras.
         */
        const val TYPE_KEY = "type"
        const val BODY_KEY = "body"
        const val TITLE_KEY = "title"
        const val CLICK_LINK_KEY = "click_link"
        const val IMAGE_NAME_KEY = "image_name"
        private const val CHANNEL_ID = "marketing"
    }
}
